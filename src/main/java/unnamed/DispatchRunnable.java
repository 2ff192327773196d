/*
 * Lets one Runnable type stand in for eight different static calls, each passed the stored target
 * and int. The mode chosen at construction decides which call run makes.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.inmobi.media.A2;
import com.tiktok.appevents.TTAppEventLogger;

// Runs one of several library callbacks with an int argument, selected by mode.
public final class DispatchRunnable implements Runnable {

   public final int mode;
   public final Object target;
   public final int arg;

   /**
    * Parameters come in the order target, arg, mode, which differs from the field order. The
    * target must be an instance of the class its mode casts to, or run throws ClassCastException.
    */
   public DispatchRunnable(Object target, int arg, int mode) {
      this.mode = mode;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final void run() {
      int arg = this.arg;
      Object target = this.target;
      switch(this.mode) {
      case 0:
         A2.a((A2)target, arg);
         break;
      case 1:
         MaxAdPlacer.a((MaxAdPlacer)target, arg);
         break;
      case 2:
         ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback)target, arg);
         break;
      case 3:
         TTAppEventLogger.a((TTAppEventLogger)target, arg);
         break;
      case 4:
         com.applovin.impl.adview.a.q((com.applovin.impl.adview.a)target, arg);
         break;
      case 5:
         com.applovin.impl.sdk.j.b((com.applovin.impl.sdk.j.a)target, arg);
         break;
      case 6:
         com.applovin.impl.r2.d((com.applovin.impl.r2)target, arg);
         break;
      // Every mode outside 0 to 6, negatives included, ends up here.
      default:
         com.inmobi.media.ub.a((com.inmobi.media.ub)target, arg);
      }
   }
}
