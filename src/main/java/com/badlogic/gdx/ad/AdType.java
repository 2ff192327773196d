/*
 * String constants for the ad kinds, used as subfolder names in AdImageLoader paths.
 */
package com.badlogic.gdx.ad;

/**
 * 自家推广广告的种类, 也是其图片所在的子目录名
 */
public class AdType {
	public static final String fullAd = "full";
	public static final String iconAd = "icon";
	public static final String bannerAd = "banner";
	public static final String nativeAd = "native";
}
