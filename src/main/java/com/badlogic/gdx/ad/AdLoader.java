/*
 * Loads four ad lists (icon, full, banner, native) and ad switches on background threads, either
 * from a server or from a bundled text file. The text is split on "****" into sections in that
 * order; the server reply has a fifth section of "key:value" lines stored in the game's
 * preferences. Each list line is "name:version". The load*Ad methods store the list in preferences
 * with newlines turned into "#", fetch or copy images, and return the names that fill the public
 * arrays. The isShow* checks read the stored switches.
 */
package com.badlogic.gdx.ad;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.util.HttpUtil;
import com.badlogic.gdx.util.StringUtil;

import java.util.HashMap;

public class AdLoader {
	/**
	 * These arrays stay null until a load succeeds and are assigned from background threads.
	 */
	public static String[] iconAds;
	public static String[] fullAds;
	public static String[] bannerAds;
	public static String[] nativeAds;//原生广告列表
	/**
	 * Time of the last network load that was let through, used to drop repeat calls.
	 */
	private static long lastTime;
	public static boolean test;


	public static int getOverAdCount() {
		return loseShowAdCount;
	}
	/**
	 * Returned by getOverAdCount; starts at 3.
	 */
	public static int loseShowAdCount = 3;

	public static int getWatchAdCount(){
		// Reads the "WaACotXd" preference as an int; 50 is the default both for a missing key and
		// as convertInt's fallback.
		return StringUtil.convertInt(MainGame.instance.getMyPreferences().getString("WaACotXd", "50"), 50);
	}

	public static void loadConifgFromNet(){
		// In test mode nothing is fetched.
		if(test)return;
		new Thread(){
			public void run(){
				{
					long now = System.currentTimeMillis();
					// Calls within 2000 ms of the last accepted one are dropped: accepted at 10000
					// ms, 11500 is dropped, 12100 runs.
					if(now - lastTime <= 2000)return;
					lastTime = now;
				}
				try{
					Preferences pref = MainGame.instance.getMyPreferences();
					/************************************* 开关控制 **************************************/
					String config = HttpUtil.getXMLContent(CooYoGame.serverUrl + "showad4.jsp?plat=" + CooYoGame.appKey
							+ "&imei=" + CooYoGame.imei + "&fx=" + CooYoGame.orientation + "&is_buy=" + MainGame.instance.isBuyer(), "UTF-8");
					// Section indexes 0–3 hold the ad lists and 4 the switches; a missing section
					// throws inside its own try, so only that part is skipped.
					String[] infos = StringUtil.split(config, "****");
					try{
						// Each line is "key:value"; an exception leaves the loop and skips the
						// flush.
						String[] configs = StringUtil.split(infos[4].replace("\r", ""), "\n");
						for (int i = 0; i < configs.length; i++) {
							String[] keyvalue = StringUtil.split(configs[i], ":");
							pref.putString(keyvalue[0], keyvalue[1]);
							log("AdLoader - loadConifg - ", keyvalue[0] + " "+ keyvalue[1]);
						}
						pref.flush();
					}catch(Exception e){}

					// With ad loading off, only the switches are updated and no images are
					// fetched.
					if(!CooYoGame.isLoadAd)return;
					/************************************* 加载广告图片 **************************************/
					try {
						// true selects the download path in loadIconAd.
						String[] lists = loadIconAd(infos[0].replace("\r", ""), true);
						// A null result from a failed parse keeps the array already loaded.
						if(lists != null)iconAds = lists;
					}catch(Exception e){
					}
					try {
						String[] lists = loadFullAd(infos[1].replace("\r", ""), true);
						if(lists != null)fullAds = lists;
					}catch(Exception e){
					}

					try {
						String[] lists = loadBannerAd(infos[2].replace("\r", ""), true);
						if(lists != null)bannerAds = lists;
					}catch(Exception e){
					}

					try {
						String[] lists = loadNativeAd(infos[3].replace("\r", ""), true);
						if(lists != null)nativeAds = lists;
					}catch(Exception e){
					}
				}catch(Exception e){
					error("AdLoader-loadConifg", "", e);
				}
			}
		}.start();
	}
	public static String getIOSAppId(String appName){
		// On iOS, returns the saved "<appName>_iosappid" value or a fixed placeholder; on every
		// other platform, returns an empty string.
		if(Gdx.app.getType() == Application.ApplicationType.iOS){
			return MainGame.instance.getMyPreferences().getString(appName + "_iosappid", "xxxxxxx");
		}
		return "";
	}
	public static boolean isDebugLoadAdLog(){
		// Logging needs both debug flags set.
		return CooYoGame.is_debug & CooYoGame.is_debug_showadloadlog;
	}
	public static void log(String tag, String log){
		if(isDebugLoadAdLog())Gdx.app.log(tag, log);
	}

	public static void error(String tag, String log, Throwable e){
		if(isDebugLoadAdLog())Gdx.app.error(tag, log, e);
	}

	/**
	 * Fills the AdString defaults from adimages/adConfig.txt. If the read fails, it returns at
	 * once; each section is then set on its own, so a missing section leaves its old value.
	 */
	private static void loadConfigFromTxt(){
		String allstr = null;
		String[] youAds = null;
		try {
			FileHandle fileHandle = TextureMgr.getFileHandle("adimages/adConfig.txt");
			allstr = fileHandle.readString("UTF-8");
			youAds = StringUtil.split(allstr, "****");
		}catch(Exception ex){
			error("AdLoader-loadConfigFromTxt", "", ex);
			return;
		}

		try {
			AdString.iconAdList = youAds[0].replace("\r", "");
		}catch(Exception e){}
		try {
			AdString.fullAdList = youAds[1].replace("\r", "");
		}catch(Exception e){}
		try {
			AdString.bannerAdList = youAds[2].replace("\r", "");
		}catch(Exception e){}
		try {
			AdString.nativeAdList = youAds[3].replace("\r", "");
		}catch(Exception e){}
	}

	public static void loadConifgFromLocal(){
		// The loaded-image map is reset even when ad loading is off.
		AdImageLoader.loaded = new HashMap<>();
		if(!CooYoGame.isLoadAd)return;
		new Thread(){
			public void run(){
				// Runs first so the AdString defaults are filled before they are used as fallbacks
				// below.
				loadConfigFromTxt();
				Preferences pref = MainGame.instance.getMyPreferences();
				//iOS 下不使用内置的默认广告列表
				String defaultList = AdString.iconAdList;
				// A list saved by an earlier load wins over the bundled default; on iOS the
				// fallback is empty, so nothing loads unless a list was saved. The "#" separators
				// are turned back into newlines.
				String adList = pref.getString("iconAdListNew", Gdx.app.getType() == Application.ApplicationType.iOS?"":defaultList);
				// false selects the copy path, which copies bundled images instead of downloading.
				if(adList != null && adList.length() > 0)iconAds = loadIconAd(adList.replace("#", "\n"), false);


				defaultList = AdString.fullAdList;
				adList = pref.getString("fullAdListNew", (Gdx.app.getType() == Application.ApplicationType.iOS)?"":defaultList);
				if(adList != null && adList.length() > 0)fullAds = loadFullAd(adList.replace("#", "\n"), false);

				defaultList = AdString.bannerAdList;
				adList = pref.getString("bannerAdListNew", (Gdx.app.getType() == Application.ApplicationType.iOS)?"":defaultList);
				if(adList != null && adList.length() > 0)bannerAds = loadBannerAd(adList.replace("#", "\n"), false);

				defaultList = AdString.nativeAdList;
				adList = pref.getString("nativeAdListNew", (Gdx.app.getType() == Application.ApplicationType.iOS)?"":defaultList);
				if(adList != null && adList.length() > 0)nativeAds = loadNativeAd(adList.replace("#", "\n"), false);
			}
		}.start();
	}
	/**
	 * True only when the stored switch is the string "true" (the default) and the network is
	 * available; the other three checks follow the same rule.
	 */
	public static boolean isShowInGameFullAd(){
		return "true".equals(MainGame.instance.getMyPreferences().getString("showInGameFullAd", "true"))&&MainGame.instance.isNetworkAvailable();
	}
	public static boolean isShowInGameIconAd(){
		return "true".equals(MainGame.instance.getMyPreferences().getString("showInGameIconAd", "true"))&&MainGame.instance.isNetworkAvailable();
	}

	public static boolean isShowHomeFullAd(){
		return "true".equals(MainGame.instance.getMyPreferences().getString("showHomeFullAd", "true"))&&MainGame.instance.isNetworkAvailable();
	}
	public static boolean isShowHomeIconAd(){
		return "true".equals(MainGame.instance.getMyPreferences().getString("showHomeIconAd", "true"))&&MainGame.instance.isNetworkAvailable();
	}
	
	/**
	 * Example: "foo:3\nbar:1" is stored as "foo:3#bar:1" and gives ["foo","bar"]. With true and a
	 * saved foo_iver of 2, foo is fetched because 3 > 2, and bar is fetched only if its file is
	 * missing or its version rose. With false, every entry is copied. Any exception, such as a
	 * line without ':', returns null.
	 */
	private static String[] loadIconAd(String adlist, boolean localOrNot) {
		try {
		Preferences pref = MainGame.instance.getMyPreferences();
		pref.putString("iconAdListNew", adlist.replace("\n", "#"));
		String[] lines = StringUtil.split(adlist, "\n");
		String[] adNames = new String[lines.length];
		int[] oldVers = new int[lines.length];
		int[] newVers = new int[lines.length];
		for(int i = 0; i < lines.length; i++){
			String[] keyvalue = StringUtil.split(lines[i], ":");
			adNames[i] = keyvalue[0];
			oldVers[i] = pref.getInteger(keyvalue[0] + "_iver", 0);
			// A version that cannot be parsed counts as 0.
			newVers[i] = StringUtil.convertInt(keyvalue[1], 0);
			log("AdLoader - loadIconAd - "+(localOrNot?"Net":"Local"), "loadIconAd:" + keyvalue[0] + " " + keyvalue[1]);
		}
		if(localOrNot){
			for(int i = 0; i < lines.length; i++){
				// Fetched when the listed version is newer than the saved one or the image file is
				// absent.
				if(newVers[i] > oldVers[i] || !AdImageLoader.fileExist(adNames[i], AdType.iconAd)){
					AdImageLoader.loadImage(adNames[i], adNames[i] + "_iver", newVers[i],AdType.iconAd);
				}
			}
		}else{
			for(int i = 0; i < lines.length; i++){
				// Copied for every entry, whatever its version.
				AdImageLoader.copyAdImg(adNames[i], adNames[i] + "_iver", newVers[i],AdType.iconAd);
			}
		}
		return adNames;
		} catch (Exception e) {
			error("AdLoader-loadIconAd", "loadIconAd Fail", e);
		}
		return null;
	}
	/**
	 * Same flow as loadIconAd, using the "fullAdListNew" key, the "_fver" suffix and
	 * AdType.fullAd.
	 */
	private static String[] loadFullAd(String adlist, boolean localOrNot) {
		try {
		Preferences pref = MainGame.instance.getMyPreferences();
		pref.putString("fullAdListNew", adlist.replace("\n", "#"));
		String[] lines = StringUtil.split(adlist, "\n");
		String[] adNames = new String[lines.length];
		int[] oldVers = new int[lines.length];
		int[] newVers = new int[lines.length];
		for(int i = 0; i < lines.length; i++){
			String[] keyvalue = StringUtil.split(lines[i], ":");
			adNames[i] = keyvalue[0];
			oldVers[i] = pref.getInteger(keyvalue[0] + "_fver", 0);
			newVers[i] = StringUtil.convertInt(keyvalue[1], 0);
			log("AdLoader - loadFullAd - "+(localOrNot?"Net":"Local"), keyvalue[0] + " " + keyvalue[1]);
		}
		if(localOrNot){
			for(int i = 0; i < lines.length; i++){
				if(newVers[i] > oldVers[i] || !AdImageLoader.fileExist(adNames[i], AdType.fullAd)){
					AdImageLoader.loadImage(adNames[i], adNames[i] + "_fver", newVers[i],AdType.fullAd);
				}
			}
		}else{
			for(int i = 0; i < lines.length; i++){
				AdImageLoader.copyAdImg(adNames[i], adNames[i] + "_fver", newVers[i],AdType.fullAd);
			}
		}
		return adNames;
		} catch (Exception e) {
			error("AdLoader", "loadFullAd Fail", e);
		}
		return null;
	}
	/**
	 * Same flow as loadIconAd, using the "bannerAdListNew" key, the "_bver" suffix and
	 * AdType.bannerAd.
	 */
	private static String[] loadBannerAd(String adlist, boolean localOrNot) {
		try {
		Preferences pref = MainGame.instance.getMyPreferences();
		pref.putString("bannerAdListNew", adlist.replace("\n", "#"));
		String[] lines = StringUtil.split(adlist, "\n");
		String[] adNames = new String[lines.length];
		int[] oldVers = new int[lines.length];
		int[] newVers = new int[lines.length];
		for(int i = 0; i < lines.length; i++){
			String[] keyvalue = StringUtil.split(lines[i], ":");
			adNames[i] = keyvalue[0];
			oldVers[i] = pref.getInteger(keyvalue[0] + "_bver", 0);
			newVers[i] = StringUtil.convertInt(keyvalue[1], 0);
			log("AdLoader - loadBannerAd - "+(localOrNot?"Net":"Local"), keyvalue[0] + " " + keyvalue[1]);
		}
		if(localOrNot){
			for (int i = 0; i < lines.length; i++) {
				if (newVers[i] > oldVers[i] || !AdImageLoader.fileExist(adNames[i], AdType.bannerAd)) {
					AdImageLoader.loadImage(adNames[i], adNames[i] + "_bver", newVers[i], AdType.bannerAd);
				}
			}
		}else {
			for(int i = 0; i < lines.length; i++){
				AdImageLoader.copyAdImg(adNames[i], adNames[i] + "_bver", newVers[i],AdType.bannerAd);
			}
		}
		return adNames;
		} catch (Exception e) {
			error("AdLoader", "loadBannerAd Fail", e);
		}
		return null;
	}
	
	/**
	 * Same flow as loadIconAd, using the "nativeAdListNew" key, the "_nver" suffix and
	 * AdType.nativeAd.
	 */
	private static String[] loadNativeAd(String adlist, boolean localOrNot) {
		try {
		Preferences pref = MainGame.instance.getMyPreferences();
		pref.putString("nativeAdListNew", adlist.replace("\n", "#"));
		String[] lines = StringUtil.split(adlist, "\n");
		String[] adNames = new String[lines.length];
		int[] oldVers = new int[lines.length];
		int[] newVers = new int[lines.length];
		for(int i = 0; i < lines.length; i++){
			String[] keyvalue = StringUtil.split(lines[i], ":");
			adNames[i] = keyvalue[0];
			oldVers[i] = pref.getInteger(keyvalue[0] + "_nver", 0);
			newVers[i] = StringUtil.convertInt(keyvalue[1], 0);
			log("AdLoader - loadNativeAd - "+(localOrNot?"Net":"Local"), keyvalue[0] + " " + keyvalue[1]);
		}
		if(localOrNot){
			for(int i = 0; i < lines.length; i++){
				if(newVers[i] > oldVers[i] || !AdImageLoader.fileExist(adNames[i], AdType.nativeAd)){
					AdImageLoader.loadImage(adNames[i], adNames[i] + "_nver", newVers[i],AdType.nativeAd);
				}
			}
		}else{
			for(int i = 0 ; i < lines.length ; i++){
				AdImageLoader.copyAdImg(adNames[i], adNames[i] + "_nver", newVers[i],AdType.nativeAd);
			}
		}
		return adNames;
		} catch (Exception e) {
			error("AdLoader", "loadNativeAd Fail", e);
		}
		return null;
	}
}
