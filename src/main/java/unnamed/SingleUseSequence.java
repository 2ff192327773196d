/*
 * Wraps a TraversalSpec so it hands out one iterator: the first iterator() call takes the wrapped
 * source, and later calls go to Checks.fail.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleUseSequence implements TraversalSpec {
    public final AtomicReference<TraversalSpec> source;

    public SingleUseSequence(TraversalSpec traversal) {
        this.source = new AtomicReference<>(traversal);
    }

    @Override
    public final Iterator iterator() {
        Iterator iterator = null;
        // getAndSet clears the source in one atomic step, so even with concurrent callers at most
        // one receives the wrapped iterator.
        TraversalSpec iteratorProvider = source.getAndSet(null);
        if (iteratorProvider != null) {
            iterator = iteratorProvider.iterator();
        } else {
            Checks.fail("This sequence can be consumed only once.");
        }
        return iterator;
    }
}
