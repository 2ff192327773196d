/*
 * Adapts one of two static WebViewAdPlayer handlers to the BuilderAction interface, and the kind
 * field chooses which handler invoke forwards to.
 */
package unnamed;

import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.services.core.device.StorageEventInfo;

public final class AdPlayerCallback implements BuilderAction {
    public final int kind;
    public final WebViewAdPlayer player;

    public AdPlayerCallback(WebViewAdPlayer webViewAdPlayer, int n2) {
        this.kind = n2;
        this.player = webViewAdPlayer;
    }

    @Override
    public final Object invoke(Object object) {
        int n2 = this.kind;
        WebViewAdPlayer webViewAdPlayer = this.player;
        // Kind 0 expects a Throwable and any other kind expects a StorageEventInfo; an argument of
        // the wrong type fails with ClassCastException.
        switch (n2) {
            case 0: {
                return WebViewAdPlayer.b(webViewAdPlayer, (Throwable)object);
            }
            default: {
                return WebViewAdPlayer.h(webViewAdPlayer, (StorageEventInfo)object);
            }
        }
    }
}
