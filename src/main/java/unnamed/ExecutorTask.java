/*
 * Runnable that applies one of four static calls to a fixed executor j object, picked by the
 * action code.
 */
package unnamed;

import com.vungle.ads.internal.AnalyticsClient;

public final class ExecutorTask implements Runnable {
    public final int action;
    public final com.vungle.ads.internal.executor.j target;

    public ExecutorTask(com.vungle.ads.internal.executor.j target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Action 0 passes the target to AnalyticsClient.a, 1 to j.c and 2 to j.a; any other value
        // goes to j.b.
        switch (this.action) {
            case 0:
                AnalyticsClient.a(this.target);
                return;
            case 1:
                com.vungle.ads.internal.executor.j.c(this.target);
                return;
            case 2:
                com.vungle.ads.internal.executor.j.a(this.target);
                return;
            default:
                com.vungle.ads.internal.executor.j.b(this.target);
                return;
        }
    }
}
