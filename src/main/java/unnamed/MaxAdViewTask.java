/*
 * Runnable holding a MaxAdViewImpl and a kind: when run, kind 0 calls MaxAdViewImpl.k on it and
 * any other kind calls MaxAdViewImpl.o.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public final class MaxAdViewTask
implements Runnable {
    public final int kind;
    public final MaxAdViewImpl adView;

    public MaxAdViewTask(MaxAdViewImpl maxAdViewImpl, int kind) {
        this.kind = kind;
        this.adView = maxAdViewImpl;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MaxAdViewImpl.k(this.adView);
                break;
            }
            default:
                MaxAdViewImpl.o(this.adView);
        }
    }
}
