/*
 * Runs a callable for an output future and hands the outcome to that future. An AsyncCallable
 * yields a future that the output adopts through setFuture, while a plain Callable yields a value
 * passed to set. runTask, setResult and pendingToString all pick their cast from state, so it must
 * match the callable the constructor stored. Failures are unwrapped before they are stored on the
 * output.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class AsyncCallableTask extends AbstractTask {
   // 0: callable is an AsyncCallable, otherwise a plain Callable
   public int state;
   public OutputFuture pending;
   public Object callable;
   public final OutputFuture outputFuture;
   public final Executor executor;

   /**
    * Async form: state 0 with the caller's executor; a null callable fails here, before any run.
    */
   public AsyncCallableTask(OutputFuture outputFuture, AsyncCallable callable, Executor executor) {
      this(outputFuture, executor);
      this.state = 0;
      this.pending = outputFuture;
      Objects.requireNonNull(callable);
      this.callable = callable;
   }

   /**
    * Detaches the task from the output first. The cause of an ExecutionException is stored, a
    * CancellationException becomes a cancel without interrupt, and any other throwable is stored
    * as is.
    */
   @Override
   public final void setException(Throwable previousFailure) {
      OutputFuture future = this.outputFuture;
      future.task = null;
      if (previousFailure instanceof ExecutionException) {
         future.setException(((ExecutionException)previousFailure).getCause());
      } else if (previousFailure instanceof CancellationException) {
         future.cancel(false);
      } else {
         future.setException(previousFailure);
      }

   }

   @Override
   public final void setResult(Object result) {
      // The output drops its task link before it completes, whichever kind of result arrives.
      this.outputFuture.task = null;
      switch (this.state) {
         case 0:
            this.pending.setFuture((ListenableFuture)result);
            break;
         default:
            this.pending.set(result);
      }

   }

   @Override
   public final boolean isOutputDone() {
      return this.outputFuture.isDone();
   }

   /**
    * Calls the held callable once. An AsyncCallable that returns null fails the null check instead
    * of yielding a future. Any throwable, checked or not, propagates unchanged through
    * sneakyThrow.
    */
   @Override
   public final Object runTask() {
      try {
         int currentState = this.state;
         Object localCallable = this.callable;
         switch (currentState) {
            case 0:
               AsyncCallable callStatement = (AsyncCallable)localCallable;
               ListenableFuture result = callStatement.call();
               GameContext.checkNotNull(result, "AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", callStatement);
               return result;
            default:
               Callable asyncCallable = (Callable)localCallable;
               Object value = asyncCallable.call();
               return value;
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public final String pendingToString() {
      switch (this.state) {
         case 0:
            return ((AsyncCallable)this.callable).toString();
         default:
            return ((Callable)this.callable).toString();
      }
   }

   public AsyncCallableTask(OutputFuture outputFuture, Executor executor) {
      super();
      this.outputFuture = outputFuture;
      Objects.requireNonNull(executor);
      this.executor = executor;
   }

   /**
    * Plain form: state 1, with DirectExecutor.INSTANCE taking the place of a caller's executor.
    */
   public AsyncCallableTask(OutputFuture outputFuture, Callable callable) {
      this(outputFuture, DirectExecutor.INSTANCE);
      this.state = 1;
      this.pending = outputFuture;
      this.callable = callable;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
