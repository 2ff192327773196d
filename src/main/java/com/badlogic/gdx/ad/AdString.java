package com.badlogic.gdx.ad;

/**
 * Default ad lists: the first four "****" sections of adimages/adConfig.txt (icon, full, banner,
 * native), read by AdLoader.loadConfigFromTxt. Each is "name:version" lines; empty until read.
 */
public class AdString {
	public static String iconAdList = "";
	public static String fullAdList = "";
	public static String bannerAdList = "";
	public static String nativeAdList = "";
}
