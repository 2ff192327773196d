/*
 * Drives one AppLovin MAX interstitial. loadAD creates a MaxInterstitialAd with a
 * BaseMaxAdListener bound to this object and starts loading it; showAD displays it once it is
 * ready and stores the caller's callback; adEndCall delivers true to that callback on the libGDX
 * render thread. Nothing in this class clears isAdLoading, so another load can start only after
 * setAdLoading(false) is called from outside.
 */
package com.evvebex.lib.adhelper.funcs;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.evvebex.lib.adhelper.ADHelper;
import com.evvebex.lib.adhelper.data.ADType;
import com.evvebex.lib.adhelper.data.BaseMaxAdListener;
import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.base.log.ApiBaseLog;

import com.badlogic.gdx.Gdx;

public class ADFuncFullScreen extends ADFuncs {
    public static final String TAG = "ADFuncFullScreen";
    protected String adId;
    protected MaxInterstitialAd adRes;
    protected BaseMaxAdListener adListener;

    public ADFuncFullScreen(ADHelper adHelper, String adId) {
        super(adHelper);
        ApiBaseLog.v(TAG, "创建广告对象[", this, "] ID[", this.adId = adId, "]");
    }

    public ADFuncFullScreen(String adId) {
        ApiBaseLog.v(TAG, "创建广告对象[", this, "] ID[", this.adId = adId, "]");
    }

    @Override
    public ADType getADType() {
        return ADType.FullScreen;
    }

    @Override
    public boolean isAdReady() {
        return adRes != null && adRes.isReady();
    }

    public ADFuncFullScreen() {
    }

    @Override
    public void loadAD() {
        // Blocks overlapping loads while an earlier request is still in flight.
        if (isAdLoading) {
            return;
        }
        if (adId == null || adId.isEmpty()) {
            ApiBaseLog.v(TAG, "广告ID没有配置,不进行加载");
            return;
        }
        // An ad that is already loaded is kept rather than replaced by a fresh request.
        if (adRes != null && adRes.isReady()) {
            return;
        }
        if (adHelper == null) {
            ApiBaseLog.v(TAG, "adHelper 没有配置,不进行加载");
            return;
        }
        ApiBaseLog.v(TAG, "[", this, "]加载广告...");
        isAdLoading = true;
        // Each load creates a new listener and a new ad object, replacing any earlier ones held in
        // these fields.
        adListener = new BaseMaxAdListener(this);
        adRes = new MaxInterstitialAd(adId, adHelper.getActivity());
        adRes.setListener(adListener);
        adRes.setRevenueListener(adListener);
        adRes.loadAd();
    }


    @Override
    public void showAD(ApiBaseCallBackArg<Boolean> callBackArg) {
        // A missing ad, one that is not ready, or one already on screen makes showAD report false
        // at once, synchronously on the caller's thread, so the caller is not left waiting.
        if (adRes == null || !adRes.isReady() || isAdShowing) {
            ApiBaseLog.v(TAG, "[", this, "]没有广告[", adRes == null, "]或者正在显示[", isAdShowing, "]! 但是被调用显示,直接进行回调.");
            if (callBackArg != null) callBackArg.call(false);
            return;
        }
        ApiBaseLog.v(TAG, "[", this, "] 显示广告>");
        // Marks the ad as showing before showAd, so a second showAD during display fails fast, and
        // stores the callback for adEndCall.
        initADStatusStartShow(callBackArg);
        adRes.showAd();
    }

    @Override
    public void adEndCall() {
        // Only the first end call after a show fires the callback; repeated calls find isAdShowing
        // false and do nothing.
        if (isAdShowing) {
            ApiBaseLog.v(TAG, "AdClosed END CALL");
            ApiBaseCallBackArg<Boolean> rewardCallBack;
            // The callback is copied into a local first, because the posted runnable runs later on
            // the render thread, after the field below has been cleared; interstitials always
            // report true.
            if ((rewardCallBack = adWatchDoneCallBack) != null) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        rewardCallBack.call(true);
                    }
                });
            }
            adWatchDoneCallBack = null;
            isAdShowing = false;
        }
    }

    @Override
    public String toString() {
        return "ADFuncFullScreen{@" + adId + '}';
    }
}
