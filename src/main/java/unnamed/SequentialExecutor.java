/*
 * Executor that funnels tasks into one queue, guarded by the queue's own monitor, and hands a
 * single shared runner to the delegate executor. state takes the values 1 to 4. execute only
 * enqueues while state is 3 or 4; otherwise it wraps the task, sets state 2 and submits the runner
 * outside the lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SequentialExecutor implements Executor
{
    public static final TaskLogger logger;
    public final TaskRunnable runner;
    public final ArrayDeque queue;
    public int state;
    public long runCount;
    public final Executor delegate;
    
    public SequentialExecutor(final Executor executor) {
        this.queue = new ArrayDeque();
        this.state = 1;
        this.runCount = 0L;
        this.runner = new TaskRunnable(this);
        executor.getClass();
        this.delegate = executor;
    }
    
    @Override
    public final void execute(final Runnable runnable) {
        runnable.getClass();
        long runCount = 0L;
        QueuedRunnable e = null;
        synchronized (this.queue) {
            // In states 3 and 4 the runner has already been submitted, so the bare task is only
            // queued.
            if (this.state == 4 || this.state == 3) {
                this.queue.add(runnable);
                return;
            }
            runCount = this.runCount;
            e = new QueuedRunnable(runnable, 2);
            this.queue.add(e);
            this.state = 2;
        }
        try {
            this.delegate.execute(this.runner);
        }
        catch (final Throwable ex) {
            boolean b = false;
            synchronized (this.queue) {
                if ((this.state == 1 || this.state == 2) && this.queue.removeLastOccurrence(e)) {
                    b = true;
                }
                // A rejection is swallowed only when the wrapped task could not be removed from
                // the queue. Any other error, or a rejection after the task was removed, reaches
                // the caller.
                if (!(ex instanceof RejectedExecutionException) || b) {
                    throw ex;
                }
                return;
            }
        }
        // State moves from 2 to 3 only if runCount still equals the snapshot taken when the task
        // was queued; if it has changed in the meantime, the state is left as it is.
        if (this.state == 2) {
            synchronized (this.queue) {
                if (this.runCount == runCount && this.state == 2) {
                    this.state = 3;
                }
            }
        }
    }
    
    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }
    
    static {
        logger = new TaskLogger(SequentialExecutor.class);
    }
}
