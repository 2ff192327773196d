/*
 * Routes one system back-invocation to one of four handlers, chosen by the int given at
 * construction. The stored target is cast to the type its case expects, so a mismatched pair
 * throws ClassCastException only when back is invoked.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class BackInvokeDispatcher implements OnBackInvokedCallback {
    public final int type;
    public final Object target;

    public BackInvokeDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void onBackInvoked() {
        switch (this.type) {
            case 0:
                InMobiAdActivity.a((InMobiAdActivity) this.target);
                return;
            case 1:
                OnBackPressedDispatcher.Api33Impl.a((Supplier) this.target);
                return;
            case 2:
                ((com.mbridge.msdk.config.activity.backdispatcher.b) this.target).a();
                return;
            // Every type other than 0, 1 and 2 lands here, not only 3.
            default:
                com.vungle.ads.internal.ui.l.b((com.vungle.ads.internal.ui.l) this.target);
                return;
        }
    }
}
