// Stand-in for AppLovin MAX's MaxInterstitialAd (com.applovin:applovin-sdk, not served here): never
// ready; a load fails with "no fill", a show fails to display.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Unlike the SDK, which shows ads in the given activity and reports paid impressions to the
 * revenue listener, this stub ignores both.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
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
