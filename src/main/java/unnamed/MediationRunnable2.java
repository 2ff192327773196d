/*
 * Defers one of two MediationServiceImpl static calls so it can run later as a Runnable. Each
 * constructor fixes kind and parks its arguments in shared Object slots. run reads the slots,
 * casts them back to the types that constructor took, and passes them to MediationServiceImpl.b
 * for kind 0 or MediationServiceImpl.h for kind 1. The arguments go in the same order the
 * constructor received them.
 */
package unnamed;

import android.app.Activity;

import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.MediationServiceImpl;

import java.util.Map;

public final class MediationRunnable2 implements Runnable {
    /**
     * Set only by the constructors: 0 by the one taking a String, 1 by the one taking two Maps.
     */
    public final int kind;
    public final MediationServiceImpl service;
    /**
     * firstArg, secondArg and thirdArg hold different types per kind: for 0, a String, a
     * MaxAdapterParametersImpl and a c3; for 1, a g3 and two Maps.
     */
    public final Object firstArg;
    public final com.applovin.impl.mediation.h listener;
    public final Activity activity;
    public final com.applovin.impl.mediation.ads.a.a_2 adUnit;
    public final Object secondArg;
    public final Object thirdArg;

    public MediationRunnable2(MediationServiceImpl service, com.applovin.impl.g3 firstArg, com.applovin.impl.mediation.h listener, Activity activity, com.applovin.impl.mediation.ads.a.a_2 adUnit, Map secondArg, Map thirdArg) {
        this.kind = 1;
        this.service = service;
        this.firstArg = firstArg;
        this.listener = listener;
        this.activity = activity;
        this.adUnit = adUnit;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    public MediationRunnable2(MediationServiceImpl service, com.applovin.impl.mediation.h listener, String firstArg, MaxAdapterParametersImpl secondArg, com.applovin.impl.c3 thirdArg, Activity activity, com.applovin.impl.mediation.ads.a.a_2 adUnit) {
        this.kind = 0;
        this.service = service;
        this.listener = listener;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.activity = activity;
        this.adUnit = adUnit;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        // The fields are final and each constructor sets kind together with matching argument
        // types, so the casts in each branch match what was stored.
        switch (kind) {
            case 0 -> {
                String adUnitId = (String) first;
                MaxAdapterParametersImpl parameters = (MaxAdapterParametersImpl) second;
                com.applovin.impl.c3 adapterListener = (com.applovin.impl.c3) third;
                Activity activity = this.activity;
                com.applovin.impl.mediation.ads.a.a_2 adUnit = this.adUnit;
                MediationServiceImpl.b(this.service, this.listener, adUnitId, parameters, adapterListener, activity, adUnit);
            }
            default -> {
                com.applovin.impl.g3 ad = (com.applovin.impl.g3) first;
                Map firstMap = (Map) second;
                Map secondMap = (Map) third;
                MediationServiceImpl.h(this.service, ad, this.listener, this.activity, this.adUnit, firstMap, secondMap);
            }
        }
    }
}
