/*
 * Joins a listenable future with a scheduled future: the result, listeners, completion and
 * cancellation state come from the listenable one, while the delay and ordering come from the
 * scheduled one. The listenable future is also what delegate returns. cancel works on both futures
 * in a set order.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledListenableFuture extends DelegatingObject implements ScheduledFuture, ListenableFuture, Future {
    public final ListenableFutureBase listenableFuture;
    public final ScheduledFuture scheduledFuture;

    public ScheduledListenableFuture(ListenableFutureBase listenableFuture, ScheduledFuture scheduledFuture) {
        this.listenableFuture = listenableFuture;
        this.scheduledFuture = scheduledFuture;
    }

    public final boolean cancelDelegate(boolean mayInterruptIfRunning) {
        return listenableFuture.cancel(mayInterruptIfRunning);
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        listenableFuture.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The listenable future is cancelled first, and the scheduled one only if that succeeded,
        // with the same interrupt flag; the result reflects the listenable future alone.
        boolean cancelled = this.cancelDelegate(mayInterruptIfRunning);
        if (cancelled) {
            scheduledFuture.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    @Override
    public final int compareTo(Object o) {
        // The argument must be a Delayed, or the cast throws ClassCastException.
        return scheduledFuture.compareTo((Delayed) o);
    }

    @Override
    public final Object delegate() {
        return listenableFuture;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        // Blocks on the listenable future, not the scheduled one.
        return listenableFuture.get();
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return scheduledFuture.getDelay(unit);
    }

    @Override
    public final boolean isCancelled() {
        return listenableFuture.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return listenableFuture.isDone();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return listenableFuture.get(timeout, unit);
    }
}
