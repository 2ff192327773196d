/*
 * Walks a keyed collection in the order of a separate key list and hands out one reused entry
 * whose key and value are refreshed on each next call. reset must run first to put the cursor at 0
 * and set hasNext from the collection size. remove needs the position that next records in
 * lastIndex.
 */
package unnamed;

public final class ArrayElementIterator extends BaseIterator {
   public final ActorList elements;

   public ArrayElementIterator(IteratorConfig config) {
      super(config);
      this.elements = config.orderedKeys;
   }

   @Override
   public final void reset() {
      // -1 means nothing has been returned yet, so remove fails until next is called.
      this.lastIndex = -1;
      this.index = 0;
      this.hasNext = this.collection.size > 0;
   }

   @Override
   public final KeyValuePair next() {
      if (this.hasNext) {
         if (this.allowNested) {
            int current = this.index;
            this.lastIndex = current;
            Object key = this.elements.get(current);
            // The same entry object is returned every time, so a caller that keeps an earlier
            // result sees it overwritten.
            KeyValuePair entry = this.entry;
            entry.key = key;
            entry.value = this.collection.getValue(key);
            ++this.index;
            this.hasNext = this.index < this.collection.size;
            return entry;
         } else {
            MediaFactoryAdapter.throwUnsupported("#iterator() cannot be used nested.");
            return null;
         }
      } else {
         ThrowHelper3.throwNoSuchElement();
         return null;
      }
   }

   @Override
   public final void remove() {
      if (this.lastIndex >= 0) {
         Object key = this.entry.key;
         this.collection.removeKey(key);
         // Stepping back by one makes the following next read this position again, and clearing
         // lastIndex blocks a second remove.
         --this.index;
         this.lastIndex = -1;
      } else {
         Checks.failOrder("next must be called before remove.");
      }

   }
}
