/*
 * Runs submitted tasks one after another. Each submit puts its own link in the atomic state as the
 * newest entry. It then attaches its task as a listener on the previous entry's future through a
 * context that holds the executor, so the work starts only after the earlier submission finishes.
 * One callback, run on the direct executor, is attached to both the returned future and the task.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskChain {
   public final AtomicReference state = new AtomicReference<>(TaskSentinel.INITIAL);
   public TaskQueue queue = new TaskQueue(4);

   public final ListenableFuture submit(FutureProvider provider, Executor executor) {
      // The getClass calls reject a null provider or executor before any chain state changes.
      provider.getClass();
      executor.getClass();
      ChainContext context = new ChainContext(ChainState.NOT_RUN);
      context.executor = executor;
      context.chain = this;
      TaskWorker worker = new TaskWorker(15, context, provider);
      ChainLink link = new ChainLink();
      // getAndSet swaps atomically, so concurrent submits each get a distinct predecessor and
      // still form a single chain.
      ListenableFuture previous = (ListenableFuture)this.state.getAndSet(link);
      ListenerTask task = new ListenerTask();
      task.runnable = new DelegateRunnable(task, worker);
      previous.addListener(task, context);
      ListenableFuture future = FutureUtil.wrap(task);
      ChainCallback callback = new ChainCallback(task, link, previous, future, context, 2);
      DirectExecutor directExecutor = DirectExecutor.INSTANCE;
      future.addListener(callback, directExecutor);
      task.addListener(callback, directExecutor);
      return future;
   }
}
