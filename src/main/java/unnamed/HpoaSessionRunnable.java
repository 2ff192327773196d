/*
 * Sends the extras bundle to a bound remote service. Kind 0 issues transaction code 2 and any
 * other kind issues code 3. Each call goes through a Parcel obtained from the proxy and filled by
 * zzc.zzc. A RemoteException is logged with the call's name, and other failures propagate.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;

public final class HpoaSessionRunnable implements Runnable {

  public final int kind;
  public final HpoaClient service;
  public final Bundle extras;

  public HpoaSessionRunnable(HpoaClient service, Bundle extras, int kind) {
    this.kind = kind;
    this.service = service;
    this.extras = extras;
  }

  @Override
  public final void run() {
    var k = kind;
    var e = extras;
    var s = service;
    switch (k) {
      case 0:
        try {
          HpoaServiceConnection hpoaService = s.connection;
          // A missing connection throws NullPointerException, which the RemoteException handler
          // does not catch; a connection with no bound service skips the call silently.
          if(hpoaService == null)
            throw null;
          HpoaService remote = (HpoaService) hpoaService.service;
          if (remote != null) {
            zza proxy = (HpoaServiceProxy) remote;
            Parcel data = proxy.zza();
            zzc.zzc(data, e);
            proxy.zzb(2, data);
          }
        } catch(RemoteException re) {
          Log.e("HpoaClientImpl", "Failed to call hpoaService.show", re);
        }
        return;
      default:
        try {
          HpoaServiceConnection hpoaService = s.connection;
          if(hpoaService == null)
            throw null;
          HpoaService remote = (HpoaService) hpoaService.service;
          if (remote != null) {
            zza proxy = (HpoaServiceProxy) remote;
            Parcel data = proxy.zza();
            zzc.zzc(data, e);
            proxy.zzb(3, data);
          }
        } catch(RemoteException re) {
          Log.e("HpoaClientImpl", "Failed to call hpoaService.endSession", re);
        }
        return;
    }
  }

}
