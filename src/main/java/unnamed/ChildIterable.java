/*
 * Iterable over a RewardEntryCollection; each iterator() call starts a fresh ChildIterator over
 * the same source.
 */
package unnamed;

import java.util.Iterator;

public final class ChildIterable extends BaseIterable {
    public final RewardEntryCollection source;

    public ChildIterable(final RewardEntryCollection source) {
        super(source, 2);
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new ChildIterator(this.source);
    }
}
