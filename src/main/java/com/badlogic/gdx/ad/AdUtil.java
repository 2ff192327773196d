/*
 * Picks full-screen promo ads in turn from AdLoader.fullAds, keeping the next start index in
 * preferences, and logs ad clicks.
 */
package com.badlogic.gdx.ad;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.util.LLU;

/**
 * 自家推广广告的选择与点击
 */
public class AdUtil {
	private static final String SK_FULL_INDEX = "fullAdIndex";

	/**
	 * 轮流取下一个全屏广告; onlyLoaded 时跳过本地没有图片的. 没有时为 null
	 */
	public static String getFullAd(boolean onlyLoaded) {
		String[] ads = AdLoader.fullAds;
		if (ads == null || ads.length == 0) return null;
		int index = MainGame.instance.getMyPreferences().getInteger(SK_FULL_INDEX, 0);
		// Example: 3 ads, saved index 2, onlyLoaded, ads[2] missing and ads[0] present: returns
		// ads[0] and saves 1.
		for (int i = 0; i < ads.length; i++) {
			String ad = ads[(index + i) % ads.length];
			if (!onlyLoaded || AdImageLoader.fileExist(ad, AdType.fullAd)) {
				MainGame.instance.getMyPreferences().putInteger(SK_FULL_INDEX, (index + i + 1) % ads.length).flush();
				return ad;
			}
		}
		return null;
	}

	/** 记录一次广告点击; 商店页由调用者打开 */
	public static void clickAd(String adName, String adType, String placement) {
		LLU.v("AdUtil", "clickAd", adName, adType, placement);
	}
}
