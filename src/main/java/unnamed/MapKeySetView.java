/*
 * Live key set of a multimap whose backing map holds a value collection for each key. Queries read
 * the backing map directly. Removing a key also lowers the owner's totalSize by the number of
 * values dropped, so the multimap's element count stays in step with the map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class MapKeySetView extends MultisetKeySet {
    public final Map backingMap;
    public final MultimapBase sourceForest;

    public MapKeySetView(MultimapBase owner, Map map) {
        this.sourceForest = owner;
        this.backingMap = (Map) Objects.requireNonNull(map);
    }

    @Override
    public final void clear() {
        // Keys are removed one at a time through the iterator's remove rather than by clearing the
        // map, so whatever that remove does runs for every key.
        Iterator it = iterator();
        while (true) {
            KeySetIterator keyIterator = (KeySetIterator) it;
            if (keyIterator.hasNext()) {
                keyIterator.next();
                keyIterator.remove();
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backingMap.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.backingMap.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to itself or to whatever the backing key set equals, so comparison follows
        // ordinary Set rules by keys.
        if (this != obj && !this.backingMap.keySet().equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.backingMap.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Iterates map entries rather than bare keys, giving KeySetIterator access to each key's
        // value collection as well as this view.
        return new KeySetIterator(this, this.backingMap.entrySet().iterator());
    }

    @Override
    public final boolean remove(Object obj) {
        int removed;
        // The removed key's collection is detached, cleared, and its size subtracted from
        // totalSize. For example, a key holding 3 values lowers totalSize by 3 and returns true. A
        // missing key, or one mapped to an empty collection, returns false.
        Collection collection = (Collection) this.backingMap.remove(obj);
        if (collection != null) {
            removed = collection.size();
            collection.clear();
            this.sourceForest.totalSize -= removed;
        } else {
            removed = 0;
        }
        return removed > 0;
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }
}
