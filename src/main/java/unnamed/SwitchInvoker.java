/*
 * Supplier that calls one static method chosen by kind and returns its result. It casts the two
 * stored arguments to that method's parameter types. Kinds 0 to 9 each pick a fixed method, and
 * any other kind falls to the default. An argument of the wrong type for its kind fails with
 * ClassCastException when invoke runs, not at construction.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Gp;
import com.inmobi.media.Hp;
import com.inmobi.media.Nq;
import com.inmobi.media.Oq;
import com.inmobi.media.V5;
import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.data.model.LoadResult;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.ads.core.domain.LegacyLoadUseCase;
import com.unity3d.ads.core.domain.attribution.AndroidAttribution;
import com.unity3d.services.core.di.UnityAdsModule;

public final class SwitchInvoker implements Supplier {

    public final int kind;
    public final Object secondArg;
    public final Object firstArg;

    public SwitchInvoker(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        var k = kind;
        var f = firstArg;
        var s = secondArg;
        switch (k) {
            case 0:
                return AndroidAttribution.a((AndroidAttribution) f, (Context) s);
            case 1:
                return CommonInitAwaitingGetHeaderBiddingToken.a((CommonInitAwaitingGetHeaderBiddingToken) f, (String) s);
            case 2:
                return Hp.a((View) f, (Gp) s);
            case 3:
                return InMobiBanner.a((InMobiBanner) f, (byte[]) s);
            case 4:
                return LegacyLoadUseCase.b((LegacyLoadUseCase) f, (AdObject) s);
            case 5:
                return LegacyLoadUseCase.a((LegacyLoadUseCase) f, (LoadResult.Failure) s);
            case 6:
                return MaxAdRevenueListener.b((MaxAdRevenueListener) f, (Bundle) s);
            case 7:
                return Oq.a((View) f, (Nq) s);
            case 8:
                // Here and in the default case, the Context is the second stored argument and is
                // passed first, with the first argument after it.
                return UnityAdsModule.c((Context) s, (String) f);
            case 9:
                return com.inmobi.media.c.a((com.inmobi.media.c) f, (V5) s);
            default:
                return com.inmobi.media.r.a((Context) s, (com.inmobi.media.l) f);
        }
    }


    /**
     * Fills the same fields as the other constructor but takes the Context before the other
     * argument, storing it as secondArg; this matches kind 8 and the default case, which read
     * secondArg as a Context.
     */
    public SwitchInvoker(int kind, Context secondArg, Object firstArg) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

}
