/*
 * Wraps one ResultCallback in an immutable holder whose toString shows that callback.
 */
package unnamed;

public final class WaiterHolder {

   public final ResultCallback waiter;

   public WaiterHolder(ResultCallback waiter) {
      this.waiter = waiter;
   }

   @Override
   public final String toString() {
      return "WaiterEB(" + this.waiter + ")";
   }
}
