/*
 * Shared main-thread Handler and a small background pool with one core thread, at most two threads
 * and a five-slot queue; OverflowHandler gets the tasks that arrive once both threads are busy and
 * the queue is full.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1,
            2,
            30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(5), new CountingThreadFactory(1), new OverflowHandler()
    );

    static {
        // Even the core thread ends after 30 idle seconds.
        executor.allowCoreThreadTimeOut(true);
    }
}
