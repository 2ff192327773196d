/*
 * Runnable that passes two stored strings to one of six static methods on the target class, chosen
 * by opcode. Opcodes 0 through 4 each pick their own method and any other value picks the last.
 * Every call gets the target, then the first string, then the second.
 */
package unnamed;

public final class UbTask implements Runnable {
   public final int opcode;
   public final com.inmobi.media.ub target;
   public final String arg1;
   public final String arg2;

   public UbTask(com.inmobi.media.ub target, String arg1, String arg2, int opcode) {
      this.opcode = opcode;
      this.target = target;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   @Override
   public final void run() {
      int op = this.opcode;
      String second = this.arg2;
      String first = this.arg1;
      com.inmobi.media.ub ub = this.target;
      switch (op) {
         case 0:
            com.inmobi.media.ub.a(ub, first, second);
            return;
         case 1:
            com.inmobi.media.ub.c(ub, first, second);
            return;
         case 2:
            com.inmobi.media.ub.b(ub, first, second);
            return;
         case 3:
            com.inmobi.media.ub.d(ub, first, second);
            return;
         case 4:
            com.inmobi.media.ub.e(ub, first, second);
            return;
         default:
            com.inmobi.media.ub.f(ub, first, second);
      }
   }
}
