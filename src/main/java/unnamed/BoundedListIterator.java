/*
 * A read-only ListIterator over positions 0 to size, with subclasses supplying each element
 * through elementAt. A single cursor, index, is read and then moved up by next, and moved down and
 * then read by previous; add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class BoundedListIterator extends ReadOnlyIterator implements ListIterator {

    public final int size;

    /**
     * Cursor sits between elements. With size 3 and index 0, next returns elementAt(0) and leaves
     * index 1, and a following previous returns elementAt(0) again and leaves index 0.
     */
    public int index;

    public BoundedListIterator(int listSize, int location) {
        GameContext.checkIndex(location, listSize);
        size = listSize;
        index = location;
    }


    /**
     * Not supported.
     */
    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return this.elementAt(index++);
        }
        ThrowHelper3.throwNoSuchElement();
        // Reached only if the helper returns, since the compiler needs a value after it.
        return null;
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return this.elementAt(--index);
        }
        ThrowHelper3.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return index - 1;
    }

    /**
     * Not supported.
     */
    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }

    public abstract Object elementAt(int index);
}
