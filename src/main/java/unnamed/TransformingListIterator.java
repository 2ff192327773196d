/*
 * Read-only ListIterator that maps each element through a function held by its source list: kind 0
 * takes the function from a MappingList source, and any other kind from a TransformingList.
 * Position and index queries go straight to the wrapped iterator, previous() maps its result
 * through transform, and add and set throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class TransformingListIterator
extends IteratorWrapper<Object, Object>
implements ListIterator<Object> {
    public final int kind;
    public final AbstractList source;

    public TransformingListIterator(AbstractList source, ListIterator listIterator, int kind) {
        super(listIterator);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object transform(Object object) {
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException if the source type does not match the kind.
                MappingList mappingList = (MappingList)this.source;
                return mappingList.function.apply(object);
            }
        }
        TransformingList transformingList = (TransformingList)this.source;
        return transformingList.function.apply(object);
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator)iterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator)iterator).nextIndex();
    }

    @Override
    public final Object previous() {
        return this.transform(((ListIterator)iterator).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator)iterator).previousIndex();
    }

    @Override
    public final void set(Object object) {
        throw new UnsupportedOperationException();
    }
}
