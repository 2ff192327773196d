/*
 * Updates an AggregateState's shared fields while holding its lock. setSeenExceptions stores the
 * set only if none is stored yet, so the first caller's set wins. decrementRemaining lowers
 * remaining by one and returns the new value, for example 3 becomes 2.
 */
package unnamed;

import java.util.Set;

public final class ParallelismChecks extends FutureStateHelper {
    @Override
    public final void setSeenExceptions(AggregateState node, Set set) {
        synchronized (node) {
            if (node.seenExceptions == null) {
                node.seenExceptions = set;
            }
        }
    }

    @Override
    public final int decrementRemaining(AggregateState node) {
        int remaining;
        synchronized (node) {
            int decremented = node.remaining - 1;
            node.remaining = decremented;
            remaining = decremented;
        }
        return remaining;
    }
}
