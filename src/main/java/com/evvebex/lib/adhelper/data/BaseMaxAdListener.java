package com.evvebex.lib.adhelper.data;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.evvebex.lib.adhelper.funcs.ADFuncs;
import com.evvebex.lib.base.log.ApiBaseLog;

/**
 * MAX events of a full screen ad, handed on to its slot: a load ends the loading state, a closed (or
 * failed) show ends the show and loads the next ad.
 */
public class BaseMaxAdListener implements MaxAdListener, MaxAdRevenueListener {
    public static final String TAG = "MaxAdListener";
    protected final ADFuncs adFunc;

    public BaseMaxAdListener(ADFuncs adFunc) {
        this.adFunc = adFunc;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        ApiBaseLog.v(TAG, "[", adFunc, "]广告载入完成");
        adFunc.setAdLoading(false);
    }

    /**
     * No retry here: the next loadADs tries again.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        ApiBaseLog.v(TAG, "[", adFunc, "]广告载入失败 code[", error.getCode(), "] ", error.getMessage());
        adFunc.setAdLoading(false);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        ApiBaseLog.v(TAG, "[", adFunc, "]广告显示");
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        ApiBaseLog.v(TAG, "[", adFunc, "]广告显示失败 code[", error.getCode(), "] ", error.getMessage());
        adFunc.adEndCall();
        adFunc.loadAD();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        ApiBaseLog.v(TAG, "[", adFunc, "]广告关闭");
        adFunc.adEndCall();
        adFunc.loadAD();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        ApiBaseLog.v(TAG, "[", adFunc, "]广告点击");
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        ApiBaseLog.v(TAG, "[", adFunc, "]广告收益 ", ad.getNetworkName(), " ", ad.getRevenue());
    }
}
