/*
 * Pairs a Task with an owner thread kept by AbstractOwnableSynchronizer. setOwnerThread records
 * the thread, which can then be read through getExclusiveOwnerThread, and toString shows the
 * wrapped task.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class ThreadOwnedTask extends AbstractOwnableSynchronizer implements Runnable {
    public final Task task;

    public ThreadOwnedTask(Task task) {
        this.task = task;
    }

    public final void setOwnerThread(Thread ownerThread) {
        setExclusiveOwnerThread(ownerThread);
    }

    @Override
    public final void run() {

    }

    @Override
    public final String toString() {
        return task.toString();
    }
}
