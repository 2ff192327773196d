/*
 * Logs the MAX events of one banner slot, each line tagged with that slot; unlike
 * BaseMaxAdListener it never changes the slot's loading state or calls its end or load methods.
 */
package com.evvebex.lib.adhelper.data;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.evvebex.lib.adhelper.funcs.ADFuncBanner;
import com.evvebex.lib.base.log.ApiBaseLog;

/**
 * MAX events of a banner. The view refreshes itself, so the events are only logged.
 */
public class BannerMaxAdListener implements MaxAdViewAdListener, MaxAdRevenueListener {
    public static final String TAG = "MaxAdListener";
    /**
     * The slot named in every log line; here only its string form is used.
     */
    protected final ADFuncBanner adFunc;

    public BannerMaxAdListener(ADFuncBanner adFunc) {
        this.adFunc = adFunc;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        ApiBaseLog.v(TAG, "[", adFunc, "]Banner载入完成");
    }

    /**
     * A failed load is logged only; nothing here asks for another load.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        ApiBaseLog.v(TAG, "[", adFunc, "]Banner载入失败 code[", error.getCode(), "] ", error.getMessage());
    }

    /**
     * Display and hide need no record for a banner, so these stay empty.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        ApiBaseLog.v(TAG, "[", adFunc, "]Banner显示失败 code[", error.getCode(), "] ", error.getMessage());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        ApiBaseLog.v(TAG, "[", adFunc, "]Banner点击");
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Logs the serving network and the revenue that MAX reports for this ad.
        ApiBaseLog.v(TAG, "[", adFunc, "]Banner收益 ", ad.getNetworkName(), " ", ad.getRevenue());
    }
}
