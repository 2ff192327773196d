/*
 * Wraps an AppLovin MAX banner view. loadAD builds the view once from the helper's activity and
 * view group, showAD attaches it to the bottom of that view group, and hideADBanner removes it
 * again. The view is asked to load its ad only on the first show, because isAdLoading then stays
 * true and the empty setAdLoading override ignores outside updates. A BannerMaxAdListener bound to
 * this object receives both ad and revenue events.
 */
package com.evvebex.lib.adhelper.funcs;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.evvebex.lib.adhelper.ADHelper;
import com.bellelio.marble.blast.R;
import com.evvebex.lib.adhelper.data.ADType;
import com.evvebex.lib.adhelper.data.BannerMaxAdListener;
import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.base.log.ApiBaseLog;

public class ADFuncBanner extends ADFuncs {
    public static final String TAG = "ADFuncBanner";
    protected String adId;
    protected MaxAdView adView;
    protected Activity context;
    protected ViewGroup viewGroup;
    protected BannerMaxAdListener adListener;
    /**
     * Static, so one height in pixels is shared by every banner instance; showAD uses it as the
     * layout height, and the default 0 gives a zero-height layout until it is set.
     */
    public static int limitBannerHeight = 0;

    public ADFuncBanner(ADHelper adHelper, String adId) {
        super(adHelper);
        ApiBaseLog.v(TAG, "创建Banner广告对象[", this, "] ID[", this.adId = adId, "]");
    }

    public ADFuncBanner(String adId) {
        ApiBaseLog.v(TAG, "创建Banner广告对象[", this, "] ID[", this.adId = adId, "]");
    }

    @Override
    public ADType getADType() {
        return ADType.Banner;
    }

    @Override
    public boolean isAdReady() {
        return adView != null;
    }

    public ADFuncBanner() {
    }

    @Override
    public void loadAD() {
        if (adId == null || adId.isEmpty()) {
            ApiBaseLog.v(TAG, "广告ID没有配置,不进行加载");
            return;
        }
        if (adHelper == null || adHelper.getActivity() == null) {
            ApiBaseLog.v(TAG, "Banner所需View未更新,不进行本次载入");
            return;
        }
        // A view that already exists means an earlier loadAD got this far, so returning keeps a
        // single MaxAdView per object.
        if (adView != null) return;
        // The activity and view group are kept in fields and reused by showAD and hideADBanner, so
        // those two depend on loadAD having reached this point.
        context = adHelper.getActivity();
        viewGroup = adHelper.getViewGroup();
        if (context == null || viewGroup == null) {
            ApiBaseLog.e(TAG, "Banner所需ViewGroup未配置! 跳过载入.");
            return;
        }
        // Always true here, because the earlier check already returned when adView was set.
        if (adView == null) {
            adView = new MaxAdView(adId, context);
            adView.setListener(adListener = new BannerMaxAdListener(this));
            adView.setRevenueListener(adListener);
            ApiBaseLog.v(TAG, "Banner adView构建完成,loadBanner..");
        }
    }

    /**
     * Empty, so callers cannot reset isAdLoading; once showAD has started the load, later shows
     * re-attach the same view without calling loadAd again.
     */
    @Override
    public void setAdLoading(boolean adLoading) {
    }

    @Override
    public void showAD(ApiBaseCallBackArg<Boolean> callBackArg) {
        if (adView == null) {
            ApiBaseLog.v(TAG, "ShowBanner:", this, " FAILED! No adView!");
            return;
        }
        if (isAdShowing) {
            ApiBaseLog.v(TAG, "ShowBanner:", this, " is already showed.");
            return;
        }
        ApiBaseLog.v(TAG, "ShowBanner:", this);
        // Full width, fixed height, pinned to the bottom of the view group; for example, a
        // limitBannerHeight of 150 gives a 150-pixel strip along the bottom edge.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                limitBannerHeight);
        layoutParams.gravity = Gravity.BOTTOM;
        viewGroup.addView(adView, layoutParams);
        isAdShowing = true;
        // Only the first successful show triggers loadAd, because the flag is never cleared in
        // this class.
        if (!isAdLoading) {
            isAdLoading = true;
            adView.loadAd();
        }
    }

    /**
     * The view is kept rather than destroyed, so a later showAD can re-add it without building or
     * loading it again.
     */
    public void hideADBanner() {
        if (adView == null) return;
        ApiBaseLog.v(TAG, "HideBanner:", this);
        viewGroup.removeView(adView);
        isAdShowing = false;
    }

    @Override
    public void adEndCall() {

    }

    @Override
    public String toString() {
        return "ADFuncBanner{@" + adId + '}';
    }


    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }


    /**
     * Reads the banner_height dimension resource and converts it to whole pixels for the
     * activity's screen density.
     */
    public static int getAdHeight(Activity context) {
        return context.getResources().getDimensionPixelSize(R.dimen.banner_height);
    }
}
