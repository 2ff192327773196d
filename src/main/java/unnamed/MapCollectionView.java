/*
 * Live collection view over a MapBacking whose map holds a collection of values per key. Mode 0
 * acts as an entry view, testing and removing Map.Entry pairs against a key's value collection,
 * while any other mode acts as a key view. Both modes iterate through BackingIterator, clear the
 * whole backing and report backing.size.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class MapCollectionView extends AbstractCollection {

    public final int mode;
    public final MapBacking backing;

    public MapCollectionView(MapBacking map, int i) {
        this.mode = i;
        this.backing = map;
    }

    @Override
    public final void clear() {
        switch (mode) {
            case 0:
                backing.clearAll();
                return;
            default:
                backing.clearAll();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        int i = 0;
        switch (mode) {
            case 0:
                // An entry counts as present only when its key has a value collection containing
                // its value; non-entries and unknown keys give false.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Collection collection = (Collection) backing.getMap().get(key);
                    if (collection != null) {
                        if (collection.contains(value)) {
                            i = 1;
                        } else {
                            return false;
                        }
                    }
                    return i != 0;
                }
                return false;
            default:
                return backing.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (mode) {
            case 0:
                return new BackingIterator(backing, 1);
            default:
                return new BackingIterator(backing, 0);
        }
    }

    @Override
    public boolean remove(Object obj) {
        boolean removed = false;
        switch (mode) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // Removal goes straight to the backing by key and value; anything that is not
                    // a Map.Entry is left alone and false is returned.
                    removed = backing.remove(key, value);
                }
                return removed;
            default:
                // AbstractCollection.remove scans this view's iterator for an equal element and
                // removes it through Iterator.remove, so key removal depends on BackingIterator
                // supporting remove.
                return super.remove(obj);
        }
    }

    @Override
    public final int size() {
        switch (mode) {
            case 0:
                return backing.size;
            default:
                return backing.size;
        }
    }
}
