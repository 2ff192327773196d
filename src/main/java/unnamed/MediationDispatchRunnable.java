/*
 * Captures a mediator, adapter response parameters, an activity and an index. When run, it passes
 * the first three to one of four static methods on com.applovin.impl.mediation.h, chosen by the
 * index.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public final class MediationDispatchRunnable implements Runnable {
    public final Activity activity;
    public final int index;
    public final MaxAdapterResponseParameters parameters;
    public final com.applovin.impl.mediation.h mediator;

    public MediationDispatchRunnable(com.applovin.impl.mediation.h mediator, MaxAdapterResponseParameters parameters, Activity activity, int i) {
        this.index = i;
        this.mediator = mediator;
        this.parameters = parameters;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        Activity activity = this.activity;
        MaxAdapterResponseParameters parameters = this.parameters;
        com.applovin.impl.mediation.h mediator = this.mediator;
        // 0, 1 and 2 pick r, l and b; every other index, negatives included, picks m.
        switch (i) {
            case 0:
                com.applovin.impl.mediation.h.r(mediator, parameters, activity);
                return;
            case 1:
                com.applovin.impl.mediation.h.l(mediator, parameters, activity);
                return;
            case 2:
                com.applovin.impl.mediation.h.b(mediator, parameters, activity);
                return;
            default:
                com.applovin.impl.mediation.h.m(mediator, parameters, activity);
                return;
        }
    }
}
