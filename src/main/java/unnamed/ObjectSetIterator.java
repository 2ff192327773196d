/*
 * Iterates the keys of an open-addressing HashObjectSet and is its own Iterable. It walks keyTable
 * in index order, skipping null slots. nextIndex always points at the next occupied slot, so
 * hasMore is known before each next call. remove deletes the last key returned and pulls later
 * keys of the same probe run back so that lookups still find them. When valid is false, hasNext
 * and next report a nested-use error.
 */
package unnamed;

import java.util.Iterator;

public final class ObjectSetIterator implements Iterable, Iterator {
    public final HashObjectSet set;
    public int currentIndex;
    public int nextIndex;
    public boolean valid = true;
    public boolean hasMore;

    public ObjectSetIterator(HashObjectSet set) {
        this.set = set;
        this.currentIndex = -1;
        this.nextIndex = -1;
        Object[] keyTable = set.keyTable;
        int length = keyTable.length;
        // Finds the first occupied slot, and an empty table leaves hasMore false. For example,
        // keys only in slots 2 and 5 of 8 start nextIndex at 2.
        do {
            int i = this.nextIndex + 1;
            this.nextIndex = i;
            if (i >= length) {
                this.hasMore = false;
                return;
            }
        } while (keyTable[this.nextIndex] == null);
        this.hasMore = true;
    }

    @Override
    public final boolean hasNext() {
        if (this.valid) {
            return this.hasMore;
        }
        MediaFactoryAdapter.runtimeError("#iterator() cannot be used nested.");
        return false;
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final Object next() {
        if (this.hasMore) {
            if (this.valid) {
                Object[] keyTable = this.set.keyTable;
                int index = this.nextIndex;
                Object key = keyTable[index];
                this.currentIndex = index;
                // After taking the key, nextIndex moves on to the next non-null slot, from 2 to 5
                // in that example, or past the end, which sets hasMore false.
                this.nextIndex = index + 1;
                int length = keyTable.length;
                while (true) {
                    int next = this.nextIndex;
                    if (next >= length) {
                        this.hasMore = false;
                        break;
                    } else if (keyTable[next] != null) {
                        this.hasMore = true;
                        break;
                    } else {
                        this.nextIndex = next + 1;
                    }
                }
                return key;
            }
            MediaFactoryAdapter.runtimeError("#iterator() cannot be used nested.");
            return null;
        }
        CollectionErrors.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        int i = this.currentIndex;
        // currentIndex is -1 before the first next and after each remove, so remove works at most
        // once per next.
        if (i >= 0) {
            HashObjectSet set = this.set;
            Object[] keyTable = set.keyTable;
            int mask = set.mask;
            // Backward-shift deletion scans the run of keys after the hole, wrapping with mask. A
            // key moves into the hole when its distance from its ideal slot exceeds the hole's
            // distance from that slot, so no empty slot is left between the key and its ideal
            // position.
            int next = i + 1;
            while (true) {
                Object key = keyTable[next & mask];
                if (key == null) {
                    break;
                }
                // slot the key hashes to
                int ideal = (int) (key.hashCode() * -7046029254386353131L >>> set.shift);
                // For example, with the hole at 3 and a key at 4 whose ideal slot is 3, the key's
                // distance 1 exceeds the hole's 0, so the key moves to 3 and the hole becomes 4.
                if (((next - ideal) & mask) > ((i - ideal) & mask)) {
                    keyTable[i] = key;
                    i = next & mask;
                }
                next++;
            }
            keyTable[i] = null;
            set.size--;
            // When keys were shifted back, the scan position steps back one slot to allow for the
            // move.
            if (i != this.currentIndex) {
                this.nextIndex--;
            }
            this.currentIndex = -1;
            return;
        }
        StateErrors.fail("next must be called before remove.");
    }
}
