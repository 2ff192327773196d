/*
 * Min-heap of HeapNode items held in a growable array, where each node records its own slot and
 * its owning heap so it can be removed in place. The size is a volatile field read and written
 * through Unsafe at the offset the static block looks up once. offer and poll restore the order by
 * moving nodes through swap, which keeps every node's index equal to its slot.
 */
package unnamed;

import java.util.Arrays;

public abstract class BinaryHeap {
   public HeapNode[] heap;
   /**
    * Accessed only through sizeOffset; its name must match the reflective lookup in the static
    * block.
    */
   private volatile int _size$volatile;
   public static final long sizeOffset;

   public final int size() {
      return UnsafeHolder.unsafe.getIntVolatile(this, sizeOffset);
   }

   // Removes the node at index i and restores the heap order
   public final HeapNode poll(int i) {
      HeapNode[] heap = this.heap;
      heap.getClass();

      // The size is lowered first, so size() now names the last occupied slot, which holds both
      // the node moved into slot i and, after the swap, the removed node.
      UnsafeHolder.unsafe.putIntVolatile(this, sizeOffset, this.size() - 1);
      reorder: {
         // Removing the last slot needs no reordering. Otherwise the last node fills slot i and
         // either sifts up, when it is smaller than its parent, or sifts down.
         if (i < this.size()) {
            this.swap(i, this.size());
            int parent = (i - 1) / 2;
            if (i > 0) {
               HeapNode item = heap[i];
               item.getClass();
               HeapNode parentItem = heap[parent];
               parentItem.getClass();
               if (item.compareTo(parentItem) < 0) {
                  this.swap(i, parent);
                  this.siftUp(parent);
                  break reorder;
               }
            }

            while(true) {
               // The children of i are 2i+1 and 2i+2; i=1 compares slots 3 and 4, takes the
               // smaller, and the loop stops once i has no child within the size.
               int left = 2 * i;
               int minChild = left + 1;
               if (minChild >= this.size()) {
                  break;
               }

               HeapNode[] h = this.heap;
               h.getClass();
               left += 2;
               if (left < this.size()) {
                  HeapNode leftItem = h[left];
                  leftItem.getClass();
                  HeapNode rightItem = h[minChild];
                  rightItem.getClass();
                  if (leftItem.compareTo(rightItem) < 0) {
                     minChild = left;
                  }
               }

               HeapNode item = h[i];
               item.getClass();
               HeapNode childItem = h[minChild];
               childItem.getClass();
               if (item.compareTo(childItem) <= 0) {
                  break;
               }

               this.swap(i, minChild);
               i = minChild;
            }
         }
      }

      // The removed node is unlinked from the heap, marked with index -1, and its slot is cleared.
      HeapNode removed = heap[this.size()];
      removed.getClass();
      removed.setHeap((TimestampedState)null);
      removed.index = -1;
      heap[this.size()] = null;
      return removed;
   }

   public final void offer(HeapNode node) {
      node.setHeap((TimestampedState) this);
      HeapNode[] heap = this.heap;
      if (heap == null) {
         heap = new HeapNode[4];
         this.heap = heap;
      } else if (this.size() >= heap.length) {
         // Grows by doubling the current size, so 4 full slots become 8; the first offer allocates
         // 4 slots.
         heap = (HeapNode[])Arrays.copyOf(heap, 2 * this.size());
         this.heap = heap;
      }

      int index = this.size();
      UnsafeHolder.unsafe.putIntVolatile(this, sizeOffset, index + 1);
      heap[index] = node;
      node.index = index;
      this.siftUp(index);
   }

   /**
    * Climbs while the parent compares greater; an equal key stops the climb, so equal items keep
    * their places.
    */
   public final void siftUp(int i) {
      while(i > 0) {
         HeapNode[] heap = this.heap;
         heap.getClass();
         int parent = (i - 1) / 2;
         Comparable ppend = heap[parent];
         ppend.getClass();
         Comparable pend = heap[i];
         pend.getClass();
         if (ppend.compareTo(pend) <= 0) {
            break;
         }

         this.swap(i, parent);
         i = parent;
      }

   }

   /**
    * Exchanges two slots and rewrites both index fields; every move in the heap goes through here
    * so the indices stay correct.
    */
   public final void swap(int aIndex, int bIndex) {
      HeapNode[] heap = this.heap;
      heap.getClass();
      HeapNode a = heap[bIndex];
      a.getClass();
      HeapNode b = heap[aIndex];
      b.getClass();
      heap[aIndex] = a;
      heap[bIndex] = b;
      a.index = aIndex;
      b.index = bIndex;
   }

   static {
      try {
         java.lang.reflect.Field sizeField = BinaryHeap.class.getDeclaredField("_size$volatile");
         long offset = UnsafeHolder.unsafe.objectFieldOffset(sizeField);
         sizeOffset = offset;
      } catch (Throwable ex) {
         throw sneakyThrow(ex);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
