/*
 * Runs asynchronous calls under a global cap and a per-host cap. Calls wait in readyAsyncCalls,
 * and promoteAndExecute moves those that fit into runningAsyncCalls while holding the lock. It
 * then starts them on a lazily built thread pool after the lock is released. When a call ends,
 * asyncCallFinished lowers its host count, and finish removes the call and promotes again, so
 * freed slots are refilled.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CallDispatcher {
    public final ArrayDeque readyAsyncCalls = new ArrayDeque();
    public final ArrayDeque runningAsyncCalls = new ArrayDeque();
    public final ArrayDeque runningSyncCalls = new ArrayDeque();
    public int maxRequests = 64;
    public int maxRequestsPerHost = 5;
    public ExecutorService executorService;

    /**
     * A call missing from the deque, such as one finished twice, raises AssertionError and nothing
     * is promoted.
     */
    public final void finish(ArrayDeque deque, Object call) {
        synchronized (this) {
            if (!deque.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
            synchronized (this) {
            }
        }
        promoteAndExecute();
    }

    public final void promoteAndExecute() {
        int size;
        byte[] sharedBytes = NetUtil.SHARED_BYTES;
        ArrayList executableCalls = new ArrayList();
        // Move ready calls to running while the global and per-host limits allow it
        synchronized (this) {
            Iterator it = this.readyAsyncCalls.iterator();
            while (it.hasNext()) {
                QueuedCall queuedCall = (QueuedCall) it.next();
                int runningCount = this.runningAsyncCalls.size();
                synchronized (this) {
                    size = this.maxRequests;
                }
                // Reaching the global cap ends the scan, since no later call could start either.
                if (runningCount >= size) {
                    break;
                }
                // A call whose host is at its cap stays queued while the scan continues. With the
                // default of 5, a sixth call to one host waits while later calls to other hosts go
                // ahead.
                if (queuedCall.callsPerHost.get() < this.maxRequestsPerHost) {
                    it.remove();
                    queuedCall.callsPerHost.incrementAndGet();
                    executableCalls.add(queuedCall);
                    this.runningAsyncCalls.add(queuedCall);
                }
            }
            synchronized (this) {
                this.runningAsyncCalls.size();
                this.runningSyncCalls.size();
            }
        }
        int callCount = executableCalls.size();
        for (int i = 0; i < callCount; i++) {
            QueuedCall queuedCall = (QueuedCall) executableCalls.get(i);
            ExecutorService executor;
            synchronized (this) {
                if (this.executorService == null) {
                    // No core threads, no thread limit, a 60-second idle timeout and a
                    // SynchronousQueue, so each task goes straight to an idle thread or to a newly
                    // started one.
                    this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory(1, TextHelper.concat(" Dispatcher", NetUtil.clientName), false));
                }
                executor = this.executorService;
            }
            RemoteCall call = queuedCall.call;
            CallDispatcher dispatcher = call.client.dispatcher;
            byte[] sharedBytes2 = NetUtil.SHARED_BYTES;
            try {
                try {
                    executor.execute(queuedCall);
                    continue;
                } catch (RejectedExecutionException e) {
                    InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
                    interruptedIOException.initCause(e);
                    call.failWith(interruptedIOException);
                    queuedCall.callback.onFailure(call, interruptedIOException);
                }
            } catch (Throwable e) {
                call.client.dispatcher.asyncCallFinished(queuedCall);
                throw e;
            }
            call.client.dispatcher.asyncCallFinished(queuedCall);
        }
    }

    /**
     * The host count drops before removal, so the promotion that finish runs already sees the
     * freed host slot.
     */
    public final void asyncCallFinished(QueuedCall queuedCall) {
        queuedCall.callsPerHost.decrementAndGet();
        finish(this.runningAsyncCalls, queuedCall);
    }
}
