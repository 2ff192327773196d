/*
 * Base dispatcher that keeps a token count and a lazily created task queue. acquireTokens and
 * releaseTokens adjust the count, and shutdown runs once the count drops to zero or below after
 * closed has been set. runOneTask drains the queue one task at a time on the caller's thread.
 */
package unnamed;

public abstract class DispatcherBase extends CoroutineDispatcher {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public long tokens;
    public boolean closed;
    public TaskQueue queue;

    public DispatcherBase() {
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        ParallelismChecks.checkParallelism(parallelism);
        return name != null ? new DelegatingDispatcher(this, name) : this;
    }

    public final void releaseTokens(boolean isBlockingTask) {
        // Blocking tasks weigh 2^32 and others weigh 1, so the two counts share one long in its
        // high and low 32 bits; e.g. one of each gives 4294967297.
        this.tokens = this.tokens - (isBlockingTask ? 4294967296L : 1L);
        if (this.tokens <= 0L && this.closed) {
            this.shutdown();
        }
    }

    public final void enqueue(CoroutineDispatchedTask task) {
        TaskQueue queue = this.queue;
        if (queue == null) {
            queue = new TaskQueue();
            this.queue = queue;
        }

        queue.addLast(task);
    }

    public final void acquireTokens(boolean isBlockingTask) {
        this.tokens += isBlockingTask ? 4294967296L : 1L;
        if (!isBlockingTask) {
            this.closed = true;
        }

    }

    public final boolean runOneTask() {
        TaskQueue queue = this.queue;
        if (queue == null) {
            return false;
        }

        CoroutineDispatchedTask task = (CoroutineDispatchedTask) (queue.isEmpty() ? null : queue.removeFirst());
        if (task == null) {
            return false;
        }

        task.run();
        return true;
    }

    public abstract void shutdown();

    public abstract long processNextEvent();
}
