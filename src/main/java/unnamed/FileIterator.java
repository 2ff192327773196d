/*
 * Iterates either over the files under a root or over the elements of a source that pass a
 * predicate, and `kind` (0 or 1) picks the mode for the object's lifetime. In walk mode (`kind`
 * 0), `current` holds a stack of traversal nodes, and `findNextFile` fills `file` with the next
 * entry. In filter mode (`kind` 1), `file` holds the source iterator and `current` holds the
 * pending match, which `advanceFiltered` fills. `hasNext` and `next` compute lazily, using `state`
 * to record whether an element is ready, the source is exhausted, or a search is under way.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Objects;

public final class FileIterator implements Iterator, ReadOnlyMarker {
    /**
     * Walk mode: the file found by the last search. Filter mode: the source iterator.
     */
    public Object file;
    /**
     * Walk mode codes: 0 means not yet searched, 1 means ready, 2 means done, 3 means searching.
     * Filter mode codes: -1 means must advance, 1 means ready, 0 means exhausted.
     */
    public int state = 0;
    public final ElementSequence options;
    /**
     * Walk mode: the ArrayDeque of traversal nodes. Filter mode: the matched element that `next`
     * has not yet returned.
     */
    public Object current;
    public final int kind;

    public FileIterator(WalkOptions options) {
        kind = 0;
        this.options = options;
        ArrayDeque stack = new ArrayDeque<>();
        // The deque is shared through `current`, so `findNextFile` works on the same stack that is
        // seeded here.
        this.current = stack;
        File root = (File) options.file;

        // A directory root is wrapped by `createNode` according to the walk mode. A plain file
        // becomes a single-file node. A root that is neither, such as a missing path, sets state 2
        // so that `hasNext` is false at once.
        if (root.isDirectory()) {
            stack.push(createNode(root));
        } else if (root.isFile()) {
            File f = Objects.requireNonNull(root);
            stack.push(new SingleFileNode(f));
        } else {
            state = 2;
        }
    }

    public FileIterator(FilteredIterable filtered) {
        kind = 1;
        this.options = filtered;
        this.file = filtered.source.iterator();
        // State -1 defers the first predicate scan until the first call to `hasNext` or `next`.
        state = -1;
    }

    /**
     * Pulls from the source until the predicate's Boolean equals `sendWhen`; with `sendWhen`
     * false, for example, only elements the predicate rejects are kept. A match goes into
     * `current` with state 1. Running out sets state 0.
     */
    public void advanceFiltered() {
        FilteredIterable ctx = (FilteredIterable) options;
        java.util.Iterator it = (java.util.Iterator) file;
        while (it.hasNext()) {
            Object next = it.next();
            Boolean result = (Boolean) ctx.predicate.invoke(next);
            if (result.booleanValue() == ctx.sendWhen) {
                current = next;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    /**
     * Searches depth-first from the top of the stack. A node whose `getFile` returns null is
     * exhausted and popped. A node yielding its own file, or a non-directory, ends the search. Any
     * other directory gets a new node pushed and the loop continues inside it. State 3 during the
     * search makes a re-entrant `hasNext` fail.
     */
    public boolean findNextFile() {
        state = 3;
        ArrayDeque stack = (ArrayDeque) current;
        File result = null;

        while (true) {
            TraversalNode node = (TraversalNode) stack.peek();
            if (node == null) {
                break;
            }
            File f = node.getFile();
            if (f == null) {
                stack.pop();
            } else if (f.equals(node.file)) {
                result = f;
                break;
            } else if (!f.isDirectory()) {
                result = f;
                break;
            } else if (stack.size() >= Integer.MAX_VALUE) {
                result = f;
                break;
            } else {
                stack.push(createNode(f));
            }
        }

        if (result != null) {
            this.file = result;
            state = 1;
            return true;
        } else {
            state = 2;
            return false;
        }
    }

    /**
     * Maps the walk mode's ordinal to a node type: 0 gives a TopDownNode and 1 gives a
     * BottomUpNode. Any other ordinal goes to `Assertions.fail`.
     */
    public DirectoryNode createNode(File dir) {
        WalkOptions opts = (WalkOptions) options;
        TraversalMode mode = (TraversalMode) opts.mode;
        switch (mode.ordinal()) {
            case 0:
                File f = Objects.requireNonNull(dir);
                return new TopDownNode(f);
            case 1:
                File f2 = Objects.requireNonNull(dir);
                return new BottomUpNode(f2);
            default:
                Assertions.fail();
                return null;
        }
    }

    /**
     * Walk mode: returns true for a ready element, false when done, runs a search when state is 0,
     * and fails when called mid-search. Filter mode: advances only when state is -1, so repeated
     * calls do not skip elements.
     */
    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0: {
                int currentState = this.state;
                if (currentState != 0) {
                    if (currentState != 1) {
                        if (currentState == 2) {
                            return false;
                        }
                        Checks.fail("hasNext called when the iterator is in the FAILED state.");
                        return false;
                    }
                    return true;
                }
                return findNextFile();
            }
            default:
                if (state == -1) {
                    advanceFiltered();
                }
                return state == 1;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0: {
                int currentState = this.state;
                File result;
                // A ready file is consumed, and state goes back to 0 so that the following call
                // searches again.
                if (currentState == 1) {
                    this.state = 0;
                    result = (File) this.file;
                } else if (currentState == 2 || !findNextFile()) {
                    ThrowHelper3.throwNoSuchElement();
                    result = null;
                } else {
                    this.state = 0;
                    result = (File) this.file;
                }
                return result;
            }
            default:
                if (state == -1) {
                    advanceFiltered();
                }
                Object result;
                if (state == 0) {
                    ThrowHelper3.throwNoSuchElement();
                    result = null;
                } else {
                    result = current;
                    // Clearing `current` and resetting state to -1 releases the returned element
                    // and forces a new scan on the next call.
                    current = null;
                    state = -1;
                }
                return result;
        }
    }

    /**
     * Both modes reject removal.
     */
    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
