/*
 * Wraps one deferred call so that a single Runnable type can carry many different calls. The
 * constructor stores an operation number and two untyped arguments. run() switches on that number,
 * casts both arguments to the parameter types of the chosen static method and forwards them.
 * Nothing is checked when the object is built, so a mismatched argument fails with a
 * ClassCastException only when run() executes. Each branch makes exactly one call and then
 * returns, and no state is kept between runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Ej;
import com.vungle.ads.BidTokenCallback;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch in run(). The values 0 to 28 have their own cases, and every other value,
     * including negative ones, reaches the default branch.
     */
    public final int operationId;
    /**
     * Passed as the first parameter of the selected call. Depending on the branch it must be an
     * Integer, a LinkedHashMap, a String, a WebView, one of several listener or callback types, or
     * an instance of the class whose static method is called, so callers must pair it with the
     * matching operation number.
     */
    public final Object firstArgument;
    /**
     * Passed as the second parameter. Its required type also changes per branch: Context in case
     * 0, MaxErrorImpl in case 1, Long in case 10, and so on.
     */
    public final Object secondArgument;

    public CallbackRunnable(int operationId, Object firstArgument, Object secondArgument) {
        this.operationId = operationId;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override
    public final void run() {
        switch(this.operationId) {
            case 0: {
                // Cases 0 and 2 call the same method name, and the cast on the first argument
                // (Integer here, LinkedHashMap in case 2) is what picks the overload at compile
                // time.
                com.inmobi.media.k6.a((Integer)this.firstArgument, (Context)this.secondArgument);
                return;
            }
            case 1: {
                com.applovin.impl.k6.e(((com.applovin.impl.k6)this.firstArgument), ((MaxErrorImpl)this.secondArgument));
                return;
            }
            case 2: {
            	com.inmobi.media.k6.a((LinkedHashMap)this.firstArgument, (Context)this.secondArgument);
                return;
            }
            case 3: {
            	com.applovin.impl.sdk.l.n(((com.applovin.impl.sdk.l)this.firstArgument), ((AppLovinSdkInitializationConfiguration)this.secondArgument));
                return;
            }
            case 4: {
            	com.applovin.impl.sdk.l.m(((com.applovin.impl.sdk.l)this.firstArgument), ((String)this.secondArgument));
                return;
            }
            case 5: {
            	com.applovin.impl.l6.f(((com.applovin.impl.l6)this.firstArgument), ((MaxErrorImpl)this.secondArgument));
                return;
            }
            case 6: {
            	com.applovin.impl.sdk.m.c(((com.applovin.impl.sdk.m)this.firstArgument), ((AppLovinBidTokenCollectionListener)this.secondArgument));
                return;
            }
            case 7: {
            	com.applovin.impl.m8.b(((com.applovin.impl.m8)this.firstArgument), ((WeakReference)this.secondArgument));
                return;
            }
            case 8: {
                // Cases 8 and 9 likewise reach different overloads through the static type that
                // the second argument is cast to.
                com.inmobi.media.n1.a(((com.inmobi.media.n1)this.firstArgument), ((Ej)this.secondArgument));
                return;
            }
            case 9: {
                com.inmobi.media.n1.a(((com.inmobi.media.n1)this.firstArgument), ((com.inmobi.media.sm)this.secondArgument));
                return;
            }
            case 10: {
                com.applovin.impl.sdk.o.b(((com.applovin.impl.sdk.o)this.firstArgument), ((Long)this.secondArgument));
                return;
            }
            case 11: {
                // The second argument goes through two casts in a row, so the stored object must
                // satisfy both types.
                com.vungle.ads.internal.util.p_2.a(((String)this.firstArgument), ((AdCallback)(com.vungle.ads.internal.f1)this.secondArgument));
                return;
            }
            case 12: {
                com.inmobi.media.p2.a(((com.inmobi.media.p2)this.firstArgument), ((InMobiAudio)this.secondArgument));
                return;
            }
            case 13: {
            	com.applovin.impl.p5.e(((com.applovin.impl.p5)this.firstArgument), ((com.applovin.impl.o3)this.secondArgument));
                return;
            }
            case 14: {
            	com.applovin.impl.q3.b(((com.applovin.impl.q3)this.firstArgument), ((Context)this.secondArgument));
                return;
            }
            case 15: {
            	com.applovin.impl.q5.e(((com.applovin.impl.q5)this.firstArgument), ((AppLovinAdLoadListener)this.secondArgument));
                return;
            }
            case 16: {
            	com.applovin.impl.r2.a(((com.applovin.impl.r2)this.firstArgument), ((Context)this.secondArgument));
                return;
            }
            case 17: {
            	com.applovin.impl.r2.e(((com.applovin.impl.r2)this.firstArgument), ((AppLovinAd)this.secondArgument));
                return;
            }
            case 18: {
            	com.applovin.impl.r2.b(((com.applovin.impl.r2)this.firstArgument), ((com.applovin.impl.sdk.ad.b)this.secondArgument));
                return;
            }
            case 19: {
            	com.applovin.impl.r8.d(((com.applovin.impl.r8)this.firstArgument), ((WebView)this.secondArgument));
                return;
            }
            case 20: {
            	com.applovin.impl.r8.a(((com.applovin.impl.r8)this.firstArgument), ((String)this.secondArgument));
                return;
            }
            case 21: {
            	// Here and in cases 23 to 28 and the default, neither argument is an instance of
            	// the called class; the arguments are views, strings, listeners or callbacks.
            	com.applovin.impl.t8.e(((WebView)this.firstArgument), ((String)this.secondArgument));
                return;
            }
            case 22: {
            	com.applovin.impl.v0.c(((com.applovin.impl.v0)this.firstArgument), ((Activity)this.secondArgument));
                return;
            }
            case 23: {
            	com.vungle.ads.internal.w2.a(((BidTokenCallback)this.firstArgument), ((TokenRequest)this.secondArgument));
                return;
            }
            case 24: {
            	com.vungle.ads.internal.ui.x.a(((com.vungle.ads.internal.ui.view.n)this.firstArgument), ((String)this.secondArgument));
                return;
            }
            case 25: {
            	com.applovin.impl.x2.c(((AppLovinAdClickListener)this.firstArgument), ((AppLovinAd)this.secondArgument));
                return;
            }
            case 26: {
            	com.applovin.impl.x2.e(((AppLovinNativeAdLoadListener)this.firstArgument), ((AppLovinError)this.secondArgument));
                return;
            }
            case 27: {
            	com.applovin.impl.x2.B(((AppLovinPostbackListener)this.firstArgument), ((String)this.secondArgument));
                return;
            }
            case 28: {
            	com.applovin.impl.x2.o(((AppLovinNativeAdEventListener)this.firstArgument), ((AppLovinNativeAd)this.secondArgument));
                return;
            }
            // Any unmatched operation number lands here instead of being ignored, so its arguments
            // must fit these casts.
            default: {
            	com.applovin.impl.x2.n(((com.applovin.impl.p2)this.firstArgument), ((String)this.secondArgument));
                return;
            }
        }
    }
}
