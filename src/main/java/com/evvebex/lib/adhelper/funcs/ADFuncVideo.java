/*
 * Drives one AppLovin MAX rewarded ad, following the same load, show and end-call flow as the
 * interstitial wrapper but using a RewardMaxAdListener. On close, adEndCall passes the caller
 * whether a reward was earned. That value comes from isRewardValid, which initADStatusStartShow
 * resets to false at each show and setRewardValid can set to true. The result is posted to the
 * libGDX render thread.
 */
package com.evvebex.lib.adhelper.funcs;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.evvebex.lib.adhelper.ADHelper;
import com.evvebex.lib.adhelper.data.ADType;
import com.evvebex.lib.adhelper.data.RewardMaxAdListener;
import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.base.log.ApiBaseLog;

import com.badlogic.gdx.Gdx;

public class ADFuncVideo extends ADFuncs {
    public static final String TAG = "ADFuncVideo";
    protected String adId;
    protected MaxRewardedAd adRes;
    protected RewardMaxAdListener adListener;

    public ADFuncVideo(ADHelper adHelper, String adId) {
        super(adHelper);
        ApiBaseLog.v(TAG, "创建广告对象[", this, "] ID[", this.adId = adId, "]");
    }

    public ADFuncVideo(String adId) {
        ApiBaseLog.v(TAG, "创建广告对象[", this, "] ID[", this.adId = adId, "]");
    }

    @Override
    public ADType getADType() {
        return ADType.Video;
    }

    @Override
    public boolean isAdReady() {
        return adRes != null && adRes.isReady();
    }

    public ADFuncVideo() {
    }

    @Override
    public void loadAD() {
        // Prevents a second request while one is pending; isAdLoading is cleared only through
        // setAdLoading.
        if (isAdLoading) {
            return;
        }
        if (adId == null || adId.isEmpty()) {
            ApiBaseLog.v(TAG, "广告ID没有配置,不进行加载");
            return;
        }
        if (adRes != null && adRes.isReady()) {
            return;
        }
        if (adHelper == null) {
            ApiBaseLog.v(TAG, "adHelper 没有配置,不进行加载");
            return;
        }
        ApiBaseLog.v(TAG, "[", this, "]加载广告...");
        isAdLoading = true;
        adListener = new RewardMaxAdListener(this);
        // getInstance returns the SDK's shared rewarded ad for this ad id, so the listeners set
        // below replace any set earlier on that same instance.
        adRes = MaxRewardedAd.getInstance(adId, adHelper.getActivity());
        adRes.setListener(adListener);
        adRes.setRevenueListener(adListener);
        adRes.loadAd();
    }

    @Override
    public void showAD(ApiBaseCallBackArg<Boolean> callBackArg) {
        // Reports false at once when there is nothing ready to show, or when an ad is already on
        // screen.
        if (adRes == null || !adRes.isReady() || isAdShowing) {
            ApiBaseLog.v(TAG, "[", this, "]没有广告[", adRes == null, "]或者正在显示[", isAdShowing, "]! 但是被调用显示,直接进行回调.");
            if (callBackArg != null) callBackArg.call(false);
            return;
        }
        ApiBaseLog.v(TAG, "[", this, "] 显示广告>");
        initADStatusStartShow(callBackArg);
        adRes.showAd();
    }

    @Override
    public void adEndCall() {
        if (isAdShowing) {
            ApiBaseLog.v(TAG, "AdClosed END CALL isRewarded[", isRewardValid, "]");
            ApiBaseCallBackArg<Boolean> rewardCallBack;
            // The reward flag is copied before the state is cleared, so a later showAD that resets
            // isRewardValid to false cannot change what this close reports; for example, a reward
            // sets true, the close copies true, and a new show before the runnable runs still
            // leaves true delivered.
            boolean isRewarded = this.isRewardValid;
            if ((rewardCallBack = adWatchDoneCallBack) != null) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        rewardCallBack.call(isRewarded);
                    }
                });
            }
            // Clearing the callback and the showing flag makes any further end call a no-op until
            // the next show.
            adWatchDoneCallBack = null;
            isAdShowing = false;
        }
    }

    @Override
    public String toString() {
        return "ADFuncVideo{@" + adId + '}';
    }
}
