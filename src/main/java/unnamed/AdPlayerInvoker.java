/*
 * Supplier that passes the stored boolean to one of three static WebViewAdPlayer methods.
 */
package unnamed;

import com.unity3d.ads.adplayer.WebViewAdPlayer;

public final class AdPlayerInvoker implements Supplier {
    public final int mode;
    public final boolean flag;

    public AdPlayerInvoker(final boolean flag, final int mode) {
        this.mode = mode;
        this.flag = flag;
    }

    // mode selects which WebViewAdPlayer call receives the flag
    @Override
    public final Object invoke() {
        // Mode 0 calls a, mode 1 calls k, and every other value, negative ones included, calls d.
        return mode != 0 ? (mode != 1 ? WebViewAdPlayer.d(flag) : WebViewAdPlayer.k(flag)) : WebViewAdPlayer.a(flag);
    }
}
