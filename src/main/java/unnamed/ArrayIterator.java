/*
 * Iterates the parallel keys and values arrays of a ListenerList, yielding keys when kind is 0 and
 * values for any other kind. The position state (nextIndex, currentIndex, hasMore, valid) lives in
 * EntryIteratorBase, and advance() there moves the position on. iterator() returns this same
 * object, so one instance serves one loop at a time. When valid is false, hasNext and next report
 * the nested-use error through ExceptionHelper.
 */
package unnamed;

import java.util.Iterator;

public class ArrayIterator extends EntryIteratorBase {
    public final int kind;

    public ArrayIterator(ListenerList map, final int kind) {
        super(map);
        this.kind = kind;
    }

    /**
     * Collects only what remains from the current position, so entries already taken by next() are
     * not included; the list is presized with map.size.
     */
    public ActorList collectAll() {
        return collectInto(new ActorList(true, map.size));
    }

    /**
     * Loops on the hasMore field rather than hasNext(), so the valid check happens only inside
     * next(); the same list is returned so calls can be chained.
     */
    public ActorList collectInto(final ActorList out) {
        while (hasMore) {
            out.add(next());
        }
        return out;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0: {
                if (valid) {
                    return hasMore;
                }
                ExceptionHelper.throwUnsupported("#iterator() cannot be used nested.");
                return false;
            }
            default: {
                if (valid) {
                    return hasMore;
                }
                ExceptionHelper.throwUnsupported("#iterator() cannot be used nested.");
                return false;
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0: {
                return this;
            }
            default: {
                return this;
            }
        }
    }

    public Object next() {
        switch (this.kind) {
            case 0: {
                Object key = null;
                // An exhausted iterator raises the no-such-element error first; only while entries
                // remain is the nested-use check made.
                if (hasMore) {
                    if (valid) {
                        key = map.keys[nextIndex];
                        // currentIndex is set before advance(), so afterwards it still names the
                        // entry that was just returned.
                        currentIndex = nextIndex;
                        advance();
                    } else {
                        ExceptionHelper.throwUnsupported("#iterator() cannot be used nested.");
                    }
                } else {
                    IterationErrors.throwNoSuchElement();
                }
                return key;
            }
            default: {
                Object value = null;
                if (hasMore) {
                    if (valid) {
                        value = map.values[nextIndex];
                        currentIndex = nextIndex;
                        advance();
                    } else {
                        ExceptionHelper.throwUnsupported("#iterator() cannot be used nested.");
                    }
                } else {
                    IterationErrors.throwNoSuchElement();
                }
                return value;
            }
        }
    }
}
