/*
 * Holds the state shared by the banner, interstitial and rewarded wrappers: the loading, showing
 * and reward flags, the helper that supplies the activity, the caller callback stored at show
 * time, and an opaque group tag. Subclasses call initADStatusStartShow just before displaying an
 * ad and report closure through adEndCall. adEndCallBackCall provides a second close path that
 * posts the reward flag to the render thread.
 */
package com.evvebex.lib.adhelper.funcs;

import com.evvebex.lib.adhelper.ADHelper;
import com.evvebex.lib.adhelper.data.ADType;
import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.base.log.ApiBaseLog;

import com.badlogic.gdx.Gdx;

public abstract class ADFuncs {
    /**
     * isRewardValid is read as the watch result by the rewarded wrapper and by adEndCallBackCall;
     * it is reset only by initADStatusStartShow.
     */
    protected boolean isAdShowing, isAdLoading, isRewardValid;
    protected ApiBaseCallBackArg<Boolean> adWatchDoneCallBack;
    protected ADHelper adHelper;
    /**
     * Only stored and returned here; its meaning is left to callers.
     */
    protected Object adGroupTag;

    public ADFuncs(ADHelper adHelper) {
        this.adHelper = adHelper;
    }

    public ADFuncs() {
    }

    public Object getAdGroupTag() {
        return adGroupTag;
    }

    public void setAdGroupTag(Object adGroupTag) {
        this.adGroupTag = adGroupTag;
    }

    public boolean isAdShowing() {
        return isAdShowing;
    }

    public void setAdShowing(boolean adShowing) {
        isAdShowing = adShowing;
    }


    public void setRewardValid(boolean rewardValid) {
        isRewardValid = rewardValid;
    }

    public ADHelper getAdHelper() {
        return adHelper;
    }

    public void setAdHelper(ADHelper adHelper) {
        this.adHelper = adHelper;
    }

    /**
     * Ignores isDone and leaves adWatchDoneCallBack set; the runnable reads both the field and
     * isRewardValid when it runs, not when the ad closes.
     */
    protected ApiBaseCallBackArg<Boolean> adEndCallBackCall = new ApiBaseCallBackArg<Boolean>() {
        @Override
        public void call(Boolean isDone) {
            ApiBaseLog.v(":ADFuncs", "[", getADType(), "]当前广告被关闭.回调后续.");
            isAdShowing = false;
            if (adWatchDoneCallBack != null) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        adWatchDoneCallBack.call(isRewardValid);
                    }
                });
            }
        }
    };

    /**
     * Resets the reward flag to false, so a reward from an earlier show never carries into this
     * one.
     */
    public void initADStatusStartShow(ApiBaseCallBackArg<Boolean> adWatchDoneCallBack) {
        isAdShowing = true;
        isRewardValid = false;
        this.adWatchDoneCallBack = adWatchDoneCallBack;
    }

    /**
     * Subclasses may override this; the banner overrides it with an empty body.
     */
    public void setAdLoading(boolean adLoading) {
        isAdLoading = adLoading;
    }

    public abstract ADType getADType();

    public abstract boolean isAdReady();

    public abstract void loadAD();

    public abstract void showAD(ApiBaseCallBackArg<Boolean> callBackArg);

    public abstract void adEndCall();
}
