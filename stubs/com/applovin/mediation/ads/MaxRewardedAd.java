// Stand-in for AppLovin MAX's MaxRewardedAd (com.applovin:applovin-sdk, not served here): never ready;
// a load fails with "no fill", a show fails to display, so no reward is ever granted.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** One instance per ad unit, as in the SDK. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) instances.put(adUnitId, ad = new MaxRewardedAd(adUnitId));
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        NoAdService.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoadFailed(adUnitId, NoAdService.noFill());
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        NoAdService.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdDisplayFailed(NoAdService.ad(adUnitId), NoAdService.noFill());
            }
        });
    }
}
