/*
 * Defers handing a bid token to a token collection listener: run passes the stored listener and
 * token to one of two static helpers, kind 0 selecting the first and any other kind the second.
 */
package unnamed;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public final class BidTokenCallback2 implements Runnable {

    public final int kind;
    public final AppLovinBidTokenCollectionListener listener;
    public final String token;

    public BidTokenCallback2(AppLovinBidTokenCollectionListener listener, String str, int i) {
        kind = i;
        this.listener = listener;
        token = str;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                com.applovin.impl.x2.i(listener, token);
                return;
            default:
                com.applovin.impl.x2.x(listener, token);
        }
    }
}
