/*
 * Lazy slice of another traversal. drop and take merge further slicing into a single slice where
 * the counts allow, so chained calls do not stack wrappers. The count must be zero or more.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceSlice implements TraversalSpec, PairedSource {

    public final TraversalSpec sequence;
    public final int count;
    // 0 skips the first count elements, 1 keeps only the first count elements
    public final int kind;

    public SequenceSlice(TraversalSpec sequence, int count, int kind) {
        this.kind = kind;
        this.sequence = sequence;
        this.count = count;
        // A negative count fails through ArgumentErrors before any traversal happens.
        if (count < 0) {
            ArgumentErrors.failWithValue(count, "count must be non-negative, but was ");
            throw null;
        }
    }

    @Override
    public final TraversalSpec drop(int n) {
        int kind = this.kind;
        TraversalSpec source = this.sequence;
        int current = this.count;
        switch (kind) {
            case 0:
                // Skipping current and then dropping n skips current+n of the source; for example,
                // skip 3 then drop 4 is skip 7.
                int total = current + n;
                // on overflow wrap this slice instead of merging the counts
                return total < 0 ? new SequenceSlice(this, n, 0) : new SequenceSlice(source, total, 0);
            default:
                // Dropping n from the first current elements leaves a sub-traversal bounded by n
                // and current. When n is at least current, nothing is left; for example, take 5
                // then drop 5 is empty.
                return n >= current ? EmptyTraversal.INSTANCE : new SubTraversal(source, n, current);
        }
    }

    @Override
    public final TraversalSpec take(int n) {
        int kind = this.kind;
        TraversalSpec source = this.sequence;
        int current = this.count;
        switch (kind) {
            case 0:
                // Skipping current and then taking n spans source positions current to current+n;
                // for example, skip 3 then take 4 spans 3 to 7. If the sum overflows, this slice
                // is wrapped instead.
                int total = current + n;
                if (total < 0) {
                    return new SequenceSlice(this, n, 1);
                }
                return new SubTraversal(source, current, total);
            default:
                // Taking n from a take of current keeps the smaller bound: take 5 then take 2 is
                // take 2, and take 5 then take 8 returns this slice unchanged.
                if (n >= current) {
                    return this;
                }
                return new SequenceSlice(source, n, 1);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new SliceIterator(this);
            default:
                return new SliceIterator(this, (byte) 0);
        }
    }
}
