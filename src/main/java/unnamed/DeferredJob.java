/*
 * Bridges a job's lifecycle to a TaskQueue that acts as its channel. Cancellation and completion
 * callbacks close or cancel the queue, and receive, await, select and resume calls are passed
 * straight to it. invokeOnClose keeps a single close handler in the queue's handler slot. That
 * slot is changed only by compare-and-swap, so a registration that races with closing ends in
 * exactly one outcome.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;

public final class DeferredJob extends CompletionCallback implements ProducerChannel, ReceiveSource {
    public final TaskQueue jobState;

    public DeferredJob(CoroutineContextHolder parentContext, TaskQueue jobState) {
        super(parentContext, true);
        this.jobState = jobState;
    }

    @Override
    public void onCancelled(Throwable cause, boolean handled) {
        if (!this.jobState.closeOrCancel(cause, false) && !handled)
            CoroutineExceptions.handleException(context, cause);
    }

    @Override
    public void onCompleted(Object state) {
        UnitValue unit = (UnitValue) state;
        // Normal completion closes the queue by passing a null cause to its completeExceptionally.
        jobState.completeExceptionally(null);
    }

    @Override

    public Object await(Continuation completion) {
        Object value = jobState.await(completion);
        return value;
    }

    public void invokeOnClose(CloseHandler handler) {
        TaskQueue jobState = this.jobState;
        // getClass() throws NullPointerException here if the queue is null.
        jobState.getClass();
        long j = TaskQueue.closeHandlerOffset;
        Unsafe unsafe;
        // The first attempt installs the handler into an empty slot. The loop retries only while
        // the slot still reads null, so a lost race falls through to inspect whatever value won.
        do {
            unsafe = UnsafeHolder.unsafe;
            if (unsafe.compareAndSwapObject(jobState, TaskQueue.closeHandlerOffset, null, handler))
                return;
        } while (unsafe.getObjectVolatile(jobState, j) == null);
        Object current;
        // If the slot holds the closed marker, it is swapped to the invoked marker and the handler
        // runs at once with the close cause. Only one swap from closed to invoked can succeed, so
        // the handler is not run twice. If the swap fails and the slot has changed, the outer loop
        // reads it again.
        while (true) {
            current = UnsafeHolder.unsafe.getObjectVolatile(jobState, j);
            DescriptorState old = SegmentConstants.closeHandlerClosed;
            if (current != old)
                break;
            DescriptorState invoked = SegmentConstants.closeHandlerInvoked;
            do {
                unsafe = UnsafeHolder.unsafe;
                if (unsafe.compareAndSwapObject(jobState, TaskQueue.closeHandlerOffset, old, invoked)) {
                    handler.invoke(jobState.getCloseCause());
                    return;
                }
            } while (unsafe.getObjectVolatile(jobState, j) == old);
        }
        // Any other slot value means a handler is already registered. The invoked marker is
        // reported through Checks.fail, and anything else through throwIllegalState with that
        // value.
        if (current == SegmentConstants.closeHandlerInvoked) {
            Checks.fail("Another handler was already registered and successfully invoked");
            return;
        }
        ThrowHelper3.throwIllegalState(current, "Another handler is already registered: ");
    }

    @Override
    public Object tryComplete(Object object) {
        return jobState.tryComplete(object);
    }

    @Override
    public ReceiveIterator iterator() {
        TaskQueue jobState = this.jobState;
        jobState.getClass();
        return new TaskQueueIterator(jobState);
    }

    @Override
    public Object selectAwait(ContinuationFrame clause) {
        TaskQueue jobState = this.jobState;
        jobState.getClass();
        return TaskQueue.selectAwaitImpl(jobState, clause);
    }

    @Override
    public Object getCompletedValue() {
        return this.jobState.getCompletedValue();
    }

    @Override
    public Object tryResume(Continuation continuation, Object object) {
        return this.jobState.tryResume(continuation, object);
    }

    @Override
    public boolean completeExceptionally(Throwable cause) {
        return this.jobState.closeOrCancel(cause, false);
    }

    @Override
    public void cancelInternal(CancellationException cause) {
        // The queue is cancelled before the coroutine itself, passing true where
        // completeExceptionally passes false.
        this.jobState.closeOrCancel(cause, true);
        cancelCoroutine(cause);
    }

    @Override
    public void cancel(CancellationException cause) {
        if (isCancelled())
            return;
        // A missing cause is replaced by a JobCancelledException carrying this job and its
        // cancellation message.
        if (cause == null)
            cause = new JobCancelledException(cancellationMessage(), null, this);
        cancelInternal(cause);
    }
}
