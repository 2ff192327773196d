package com.evvebex.lib.adhelper;

import android.app.Activity;
import android.view.ViewGroup;

import com.evvebex.lib.adhelper.data.ADType;
import com.evvebex.lib.adhelper.funcs.ADFuncs;
import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.base.log.ApiBaseLog;

import java.util.ArrayList;

/**
 * Hub of the ad library: the host activity and the view group banners attach to, and the ad slots
 * (ADFuncs) added to it, loaded and shown by type.
 */
public class ADHelper {
    public static final String TAG = "ADHelper";
    protected final Activity activity;
    protected final ViewGroup viewGroup;
    protected final ArrayList<ADFuncs> adFuncs = new ArrayList<>();

    public ADHelper(Activity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.viewGroup = viewGroup;
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    /**
     * Binds the slot to this helper; slots of one type are shown in the order they were added.
     */
    public ADHelper addADFunc(ADFuncs adFunc) {
        adFunc.setAdHelper(this);
        adFuncs.add(adFunc);
        return this;
    }

    /**
     * Asks every slot to load; a slot that is ready or still loading keeps what it has.
     */
    public void loadADs() {
        for (ADFuncs adFunc : adFuncs) {
            adFunc.loadAD();
        }
    }

    public boolean isFullScreenAdLoaded() {
        return getReadyAD(ADType.FullScreen) != null;
    }

    public boolean isVideoAdLoaded() {
        return getReadyAD(ADType.Video) != null;
    }

    /**
     * The callback gets true when the ad was watched; false at once when none is ready.
     */
    public void showFullScreeAd(ApiBaseCallBackArg<Boolean> callBack) {
        showAD(ADType.FullScreen, callBack);
    }

    /**
     * The callback gets whether a reward was earned; false at once when no video is ready.
     */
    public void showVideoAd(ApiBaseCallBackArg<Boolean> callBack) {
        showAD(ADType.Video, callBack);
    }

    private void showAD(ADType type, ApiBaseCallBackArg<Boolean> callBack) {
        ADFuncs adFunc = getReadyAD(type);
        if (adFunc == null) {
            ApiBaseLog.v(TAG, "没有可显示的广告[", type, "]");
            if (callBack != null) callBack.call(false);
            return;
        }
        adFunc.showAD(callBack);
    }

    private ADFuncs getReadyAD(ADType type) {
        for (ADFuncs adFunc : adFuncs) {
            if (adFunc.getADType() == type && adFunc.isAdReady()) return adFunc;
        }
        return null;
    }
}
