/*
 * Scoped coroutine that, when run, cancels itself with a TimeoutCancellationException naming the
 * time limit. Its context comes from the given continuation, and its name has timeMillis appended.
 */
package unnamed;

public final class TimeoutCoroutine extends ScopedCoroutine implements Runnable {
   public final long timeMillis;

   public TimeoutCoroutine(long timeMillis, InterceptedContinuation continuation) {
      super(continuation, continuation.getContext());
      this.timeMillis = timeMillis;
   }

   @Override
   public final String nameString() {
      StringBuilder builder = new StringBuilder();
      builder.append(super.nameString());
      // Appends (timeMillis=N) to the base name, for example base(timeMillis=500).
      builder.append("(timeMillis=");
      builder.append(this.timeMillis);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final void run() {
      Globals.resolveDelay(this.context);
      StringBuilder builder = new StringBuilder();
      builder.append("Timed out waiting for ");
      builder.append(this.timeMillis);
      builder.append(" ms");
      // The message reads, for example, "Timed out waiting for 500 ms", and the exception carries
      // this coroutine.
      this.cancelWith(new TimeoutCancellationException(builder.toString(), this));
   }
}
