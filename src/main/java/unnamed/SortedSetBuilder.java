/*
 * Collects elements through the base set builder. build sorts them with the comparator, drops
 * elements that compare equal, and wraps the result as a sorted set. It then updates the builder's
 * size and marks the contents as shared.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public final class SortedSetBuilder extends SetBuilder
{
    public final Comparator comparator;
    
    public SortedSetBuilder(final Comparator comparator) {
        super(4);
        // A null comparator throws NullPointerException here through getClass.
        comparator.getClass();
        this.comparator = comparator;
    }
    
    @Override
    public final CollectionBuilder add(final Object o) {
        super.addElement(o);
        return this;
    }
    
    @Override
    public final SetBuilder addElement(final Object o) {
        super.addElement(o);
        return this;
    }
    
    public final SortedArraySet build() {
        final Object[] array = (Object[])this.contents;
        final int count = this.size;
        final Comparator comparator = this.comparator;
        SortedArraySet result;
        // With no elements, build returns the empty set for this comparator.
        if (count == 0) {
            result = SortedFixedSet.emptyOf(comparator);
        }
        else {
            final int marker = SortedFixedSet.initMarker;
            AbstractSequence.requireNonNullElements(count, array);
            Arrays.sort(array, 0, count, comparator);
            // Drop neighbours that compare equal, keeping the first of each run.
            int unique = 1;
            for (int i = 1; i < count; ++i) {
                final Object o = array[i];
                if (comparator.compare(o, array[unique - 1]) != 0) {
                    array[unique++] = o;
                }
            }
            // Clears the leftover tail, for example [a, a, b] keeps two elements and nulls index
            // 2.
            Arrays.fill(array, unique, count, null);
            Object[] copyOf = array;
            // Copies to an exact-size array only when less than half is used; otherwise the longer
            // array is passed to the set.
            if (unique < array.length / 2) {
                copyOf = Arrays.copyOf(array, unique);
            }
            result = new SortedArraySet(FixedList.wrap(unique, copyOf), comparator);
        }
        // Size now matches the number of unique elements.
        this.size = result.elements.size();
        this.shared = true;
        return result;
    }
    
    @Override
    public final FixedSet buildSet() {
        throw null;
    }
}
