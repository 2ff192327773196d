/*
 * Runnable that captures an AppLovin view event listener, an ad and a view, and on run forwards
 * all three to one of three static x2 methods picked by the action code.
 */
package unnamed;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

public final class AdViewEventTask implements Runnable {
    public final int action;
    public final AppLovinAdViewEventListener listener;
    public final AppLovinAd ad;
    public final AppLovinAdView view;

    public AdViewEventTask(AppLovinAdViewEventListener appLovinAdViewEventListener, AppLovinAd appLovinAd, AppLovinAdView appLovinAdView, int action) {
        this.action = action;
        this.listener = appLovinAdViewEventListener;
        this.ad = appLovinAd;
        this.view = appLovinAdView;
    }

    @Override
    public final void run() {
        // Action 0 goes to x2.s and 1 goes to x2.N; any other code, including out-of-range ones,
        // goes to x2.j.
        switch (this.action) {
            case 0:
                com.applovin.impl.x2.s(this.listener, this.ad, this.view);
                return;
            case 1:
                com.applovin.impl.x2.N(this.listener, this.ad, this.view);
                return;
            default:
                com.applovin.impl.x2.j(this.listener, this.ad, this.view);
                return;
        }
    }
}
