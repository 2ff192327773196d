/*
 * Background timer thread that runs Task3 items and follows the application's pause and resume.
 * The constructor registers as a lifecycle listener, calls resume() and starts a daemon thread
 * executing run(). Each pass of run(), under Task3.lock, threads a wait time, starting at 5000 ms,
 * through every task's schedule call, then waits that long. pause() records the pause time and
 * resume() shifts every task by the paused duration; both notify the lock so the waiting thread
 * re-checks at once. The loop ends, calling dispose(), once Task3.timer is no longer this instance
 * or Gdx.files has changed.
 */
package unnamed;

public final class TaskTimer implements Runnable, LifecycleListener {
    public Task3 task;
    public final ActorList tasks;
    public final ActorList pendingTasks;
    public final ActorList removedTasks;
    public final SwitchRunnable wakeTimer;
    public final AppHolder app;
    public final Application application;
    public long pausedAt;

    public TaskTimer() {
        this.tasks = new ActorList(true, 1);
        this.pendingTasks = new ActorList(true, 2);
        this.removedTasks = new ActorList(true, 2);
        this.wakeTimer = new SwitchRunnable(this, 19);
        this.app = Gdx.files;
        this.application = Gdx.app;
        this.application.addLifecycleListener(this);
        // The task list is still empty here, so this resume() only resets pausedAt to 0, which
        // run() treats as not paused.
        resume();

        Thread t = new Thread(this, "Timer");
        // As a daemon, this thread does not keep the JVM running on its own.
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void dispose() {
        Object object = Task3.lock;
        synchronized (object) {
            // pendingTasks has its own monitor, taken while Task3.lock is already held.
            synchronized (this.pendingTasks) {
                this.pendingTasks.clear();
            }
            // The shared Task3.timer is cleared only while it still points to this instance, so a
            // newer timer is left in place.
            if (Task3.timer == this) Task3.timer = null;
            tasks.clear();
            object.notifyAll();
        }
        application.removeLifecycleListener(this);
    }

    @Override
    public void pause() {
        Object object = Task3.lock;
        synchronized (object) {
            // Milliseconds from nanoTime; a nonzero pausedAt makes run() skip the task pass until
            // resume() clears it.
            this.pausedAt = System.nanoTime() / 1_000_000L;
            object.notifyAll();
        }
    }

    @Override public void resume() {
        Object object = Task3.lock;
        synchronized (object) {
            // Paused at 10000 ms and resumed at 13000 ms gives a 3000 ms shift for each task.
            long pauseDuration = (System.nanoTime() / 1_000_000L) - this.pausedAt;
            int n = this.tasks.size;
            for (int i = 0; i < n; ++i) {
                Task3 task = (Task3)this.tasks.get(i);
                task.shift(pauseDuration);
            }
            this.pausedAt = 0L;
            Task3.lock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (true) {
            Object object = Task3.lock;
            //if timer is not this thread, exit
            synchronized (object) {
                if (Task3.timer != this || this.app != Gdx.files) break;
                long pauseStart = this.pausedAt;
                // Starting wait time, passed into each schedule call and replaced by that call's
                // return value.
                long lastTime = 5000L;

                if (pauseStart == 0L) {
                    long lastFullTime = System.nanoTime() / 1_000_000L;
                    int count = this.tasks.size;
                    for (int i = 0; i < count; ++i) {
                        try {
                            Task3 task = (Task3)this.tasks.get(i);
                            lastTime = task.schedule(this, lastFullTime, lastTime);
                        }
                        catch (Throwable t) {
                            // A failing task is rethrown wrapped with its class name and leaves
                            // run(), ending the thread without reaching dispose().
                            throw new TaskException("Task failed: " + ((Task3)this.tasks.get(i)).getClass().getName(), t);
                        }
                    }
                }
                if (Task3.timer == this && this.app == Gdx.files) {
                    // A non-positive wait skips waiting and starts the next pass at once.
                    if (lastTime <= 0L) continue;
                    try {
                        object.wait(lastTime);
                    }
                    catch (InterruptedException interruptedException) {
                        // An interrupt simply starts another pass.
                        continue;
                    }
                }
            }
        }
        // Reached only through the break above, when this timer has been replaced or Gdx.files has
        // changed.
        dispose();
    }

}
