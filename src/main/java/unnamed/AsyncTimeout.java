/*
 * Tracks a timeout node in a shared queue guarded by one static lock. enter marks the node queued
 * and hands it to CryptoUtil.schedule, and exit takes it back out and reports whether it had
 * already timed out. Calls must alternate enter then exit; a second enter before exit throws.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class AsyncTimeout extends QueueNodeBase {
    /**
     * Both constants describe the same 60 second span, in milliseconds and in nanoseconds.
     */
    public static final long IDLE_TIMEOUT_MILLIS = 60000L;
    public static final long IDLE_TIMEOUT_NANOS = 60000000000L;
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    /**
     * exit never unlinks head itself, since its scan only removes nodes that follow it.
     */
    public static AsyncTimeout head;
    /**
     * 0 means idle and 1 means queued; exit returns true only when it finds 2.
     */
    public int state;
    public AsyncTimeout next;
    public long timeoutAt;

    public void timedOut() {
    }

    public final void enter() {
        long j = this.timeoutNanos;
        boolean z = this.hasDeadline;
        // With no timeout and no deadline the node is never queued and state stays 0, so a later
        // exit returns false.
        if (j != 0 || z) {
            lock.lock();
            try {
                if (this.state != 0) {
                    throw new IllegalStateException("Unbalanced enter/exit");
                }
                this.state = 1;
                CryptoUtil.schedule(this, j, z);
            } finally {
                lock.unlock();
            }
        }
    }

    public final boolean exit() {
        lock.lock();
        int i = this.state;
        try {
            this.state = 0;
            if (i != 1) {
                return i == 2;
            }
            AsyncTimeout asyncTimeout = head;
            while (true) {
                // Reaching the end of the list while state was 1 means the queue and the state
                // disagree.
                if (asyncTimeout == null) {
                    throw new IllegalStateException("node was not found in the queue");
                } else if (asyncTimeout.next == this) {
                    asyncTimeout.next = this.next;
                    this.next = null;
                    break;
                } else {
                    asyncTimeout = asyncTimeout.next;
                }
            }
            // still queued, so it had not timed out
            return false;
        } finally {
            lock.unlock();
        }
    }
}
