/*
 * Fixed-size segment of slots for a lock-free task structure. Each slot has an element and a state
 * held in one AtomicReferenceArray. cancel moves a live slot to CANCELLED or TAKEN with
 * compare-and-set, may report the slot's global position to the TaskQueue, and then calls cleanup.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class Segment2 extends Segment {
    /**
     * Interleaved storage: slot i keeps its element at 2*i and its state at 2*i+1, hence twice
     * SEGMENT_SIZE entries.
     */
    public final AtomicReferenceArray states;
    public final TaskQueue queue;

    @Override
    public final void cancel(int index, CoroutineContextHolder cause) {
        int this_seg_size = SegmentConstants.SEGMENT_SIZE;
        // An index at or above SEGMENT_SIZE encodes a cancel coming from a waiter. For example,
        // with size S, index S+3 targets slot 3, with its element at 6 and its state at 7.
        boolean isCancelFromWaiter = index >= this_seg_size;
        Object state;
        if (isCancelFromWaiter) {
            index -= this_seg_size;
        }
        this.states.get(index * 2);

        while (true) {
            state = this.getState(index);
            // Only a slot holding a ResultCallback or a WaiterHolder is claimed by the
            // compare-and-set below; every other state is handled here.
            if (!(state instanceof ResultCallback) && !(state instanceof WaiterHolder)) {
                // Already cancelled or taken: only the element reference is cleared.
                if (state == SegmentConstants.CANCELLED || state == SegmentConstants.TAKEN) {
                    this.setElement(index, null);
                    if (isCancelFromWaiter) {
                        this.queue.getClass();
                        return;
                    }

                    return;
                }

                // Transient states: the loop spins and re-reads until the slot settles.
                if (state == SegmentConstants.IN_FLIGHT || state == SegmentConstants.SKIPPED) {
                    continue;
                }

                // These states leave the slot untouched and end the cancel.
                if (state == SegmentConstants.FINISHED || state == SegmentConstants.WAITING || state == SegmentConstants.LOCKED) {
                    break;
                }

                ThrowHelper3.throwIllegalState(state, "unexpected state: ");
                return;
            }

            if (this.compareAndSetState(index,
                    state,
                    isCancelFromWaiter ? SegmentConstants.CANCELLED : SegmentConstants.TAKEN)) {
                this.setElement(index, null);

                // The queue is notified only when the cancel did not come from a waiter.
                this.completeSegment(index, isCancelFromWaiter ^ true);

                if (isCancelFromWaiter) {
                    this.queue.getClass();
                    return;
                }

                return;
            }
        }
    }

    public final boolean compareAndSetState(int index, Object expected, Object update) {
        int newIndex = (index * 2) + 1;
        // Retries while the slot still holds expected, compared by reference, and returns false as
        // soon as another value is seen.
        while (!this.states.compareAndSet(newIndex, expected, update)) {
            if (this.states.get(newIndex) != expected) {
                return false;
            }
        }

        return true;
    }

    public final Object getState(int index) {
        return this.states.get((index * 2) + 1);
    }

    @Override
    public final int getSegmentSize() {
        return SegmentConstants.SEGMENT_SIZE;
    }

    public final void completeSegment(int index, boolean _new) {
        if (_new) {
            TaskQueue ref = this.queue;
            ref.getClass();

            // Computed in long so that id times SEGMENT_SIZE cannot overflow int; the result is
            // the slot's global position.
            ref.enqueue(((long) this.id * (long) SegmentConstants.SEGMENT_SIZE) + (long) index);
        }

        // cleanup runs whether or not a position was enqueued.
        this.cleanup();
    }

    public final void setElement(int index, Object value) {
        this.states.set(index * 2, value);
    }

    public final void setState(int index, Object state) {
        this.states.set((index * 2) + 1, state);
    }

    public Segment2(long id, Segment2 prev, TaskQueue taskQueue, int state) {
        super(id, prev, state);
        this.queue = taskQueue;
        this.states = new AtomicReferenceArray(SegmentConstants.SEGMENT_SIZE * 2);
    }
}
