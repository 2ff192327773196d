/*
 * On completion, wakes waitingThread with LockSupport.unpark. The wake-up is skipped when
 * completion runs on that same thread, which then isn't parked.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class UnparkingCallback extends CoroutineBase {
   public final Thread waitingThread;
   public final LoopDispatcher eventLoop;

   public UnparkingCallback(ExecutionContext context, Thread waitingThread, LoopDispatcher eventLoop) {
      super(context, true);
      this.waitingThread = waitingThread;
      this.eventLoop = eventLoop;
   }

   @Override
   public final void onCompleted(Object result) {
      if (!Checks.areEqual(Thread.currentThread(), this.waitingThread)) {
         LockSupport.unpark(this.waitingThread);
      }
   }
}
