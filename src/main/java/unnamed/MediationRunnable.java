/*
 * Runnable that carries an AppLovin mediation object h together with a ViewGroup, Lifecycle and
 * Activity. When run, it calls one of two static methods of h with all four, chosen by kind: e for
 * kind 0 and a for every other value.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

public final class MediationRunnable implements Runnable {

    public final int kind;
    public final com.applovin.impl.mediation.h host;
    public final ViewGroup viewGroup;
    public final Lifecycle lifecycle;
    public final Activity activity;

    public MediationRunnable(com.applovin.impl.mediation.h host, ViewGroup viewGroup, Lifecycle lifecycle, Activity activity, int kind) {
        this.kind = kind;
        this.host = host;
        this.viewGroup = viewGroup;
        this.lifecycle = lifecycle;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Activity activity = this.activity;
        Lifecycle lifecycle = this.lifecycle;
        ViewGroup viewGroup = this.viewGroup;
        com.applovin.impl.mediation.h host = this.host;
        // Both branches pass the same four values in the same order: host, view group, lifecycle,
        // activity.
        switch (kind) {
            case 0:
                com.applovin.impl.mediation.h.e(host, viewGroup, lifecycle, activity);
                return;
            default:
                com.applovin.impl.mediation.h.a(host, viewGroup, lifecycle, activity);
                return;
        }
    }
}
