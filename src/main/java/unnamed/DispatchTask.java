/*
 * Runnable that passes its Invoker and ad view to one of three static handlers chosen by kind: 0
 * goes to Bi.a, 1 to Fi.b and any other value to Fi.a.
 */
package unnamed;

import com.inmobi.media.Bi;
import com.inmobi.media.Fi;

public final class DispatchTask implements Runnable {
   public final int kind;
   public final Invoker target;
   public final Fi adView;

   public DispatchTask(int kind, Invoker target, Fi adView) {
      this.kind = kind;
      this.target = target;
      this.adView = adView;
   }

   public final void run() {
	   switch(this.kind) {
	   case 0:
		   Bi.a(this.target, this.adView);
		   break;
	   case 1:
		   Fi.b(this.target, this.adView);
		   break;
	   default:
		   Fi.a(this.target, this.adView);
		   break;
	   }

   }
}
