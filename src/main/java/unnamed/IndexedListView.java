/*
 * Iterator over a BackingList: the superclass gets the list's size, taken at construction,
 * together with i, and elements are read from the list by index.
 */
package unnamed;

public final class IndexedListView extends BoundedListIterator {
    public final BackingList list;

    public IndexedListView(int i, BackingList list) {
        super(list.size(), i);
        this.list = list;
    }

    @Override
    public final Object elementAt(int i) {
        return this.list.get(i);
    }
}
