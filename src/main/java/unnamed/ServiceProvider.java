/*
 * ValueFactory whose id picks what invoke builds from the stored context. Ids 0 and 1 call two
 * UnityAdsModule factories, and any other id calls com.inmobi.media.r.a.
 */
package unnamed;

import android.content.Context;

import com.unity3d.services.core.di.UnityAdsModule;

public final class ServiceProvider implements ValueFactory {
   public final int id;
   public final Context context;

   public ServiceProvider(Context context, int id) {
      this.id = id;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      switch(this.id) {
      case 0:
         return UnityAdsModule.a(this.context);
      case 1:
         return UnityAdsModule.d(this.context);
      default:
         return com.inmobi.media.r.a(this.context);
      }
   }
}
