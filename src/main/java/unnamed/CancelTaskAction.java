/*
 * Timeout task that cancels its pending call when the timeout fires.
 */
package unnamed;

public final class CancelTaskAction extends TimeoutTask {
    public final PendingCall task;

    public CancelTaskAction(PendingCall task) {
        this.task = task;
    }

    @Override
    public final void timedOut() {
        this.task.cancel();
    }
}
