package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Only RejectedExecutionException is caught; any other exception thrown by the delegate still
 * reaches the caller.
 */
public final class SafeExecutor implements Executor {
   public final Executor delegate;
   public final ResultFuture future;

   public SafeExecutor(Executor delegate, ResultFuture future) {
      this.delegate = delegate;
      this.future = future;
   }

   @Override
   public final void execute(Runnable command) {
      try {
         this.delegate.execute(command);
      } catch (RejectedExecutionException e) {
         // a rejected task fails the future instead of throwing to the caller
         this.future.setException(e);
      }

   }
}
