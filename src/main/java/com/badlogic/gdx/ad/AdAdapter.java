/*
 * Declares what a platform layer supplies for ads: closing interstitial and rewarded-video ads,
 * reporting native and banner clicks, and giving image paths, Android layout parameters and name
 * lists for native and banner ads.
 */
package com.badlogic.gdx.ad;

import android.widget.RelativeLayout;

public interface AdAdapter {
    public void closeMainInterstitalAd();
    public void closeInterstitalAd();
    public void closeRewardedVideoAd(boolean hasWatch);

    public void clickNativeAd(String now, String pkgName);
    public void clickBannerAd(String now, String pkgName);

    public String getNativeAdImagePath(String theName);

    public String getBannerAdImagePath(String theName);

    public RelativeLayout.LayoutParams getNativeAdParams();
    public RelativeLayout.LayoutParams getBannerAdParams();

    public String[] getNativeAds();
    public String[] getBannerAds();

    public String getBannerAd(boolean followOld);
    public String getNativeAd(boolean followOld);
}
