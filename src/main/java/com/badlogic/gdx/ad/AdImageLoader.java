/*
 * Keeps promo ad images as PNG files under the local storage folder, one subfolder per ad type,
 * and records in preferences which version each copy came from. Images arrive either by download
 * (loadImage) or by copying from the packaged adimages folder (copyAdImg). The version key is
 * saved only after a successful write, so a failed attempt leaves the older version recorded.
 * getFullAdImageFromLocal turns a stored full ad into a texture once and keeps it in loaded.
 */
package com.badlogic.gdx.ad;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 推广广告图片: 存在本地 getRootPath()/类型/名字.png, 来自网络 (serverUrl/adimages/) 或包内 adimages/
 */
public class AdImageLoader {
	/** 已载入的全屏广告图 */
	public static Map<String, TextureRegion> loaded = new HashMap<>();

	public static String getRootPath() {
		return Gdx.files.getLocalStoragePath() + "adimages/";
	}

	private static String fileName(String adName, String adType) {
		return adType + "/" + adName + ".png";
	}

	private static FileHandle localFile(String adName, String adType) {
		return Gdx.files.absolute(getRootPath() + fileName(adName, adType));
	}

	public static boolean fileExist(String adName, String adType) {
		return adName != null && localFile(adName, adType).exists();
	}

	public static TextureRegion getFullAdImageFromLocal(String adName) {
		TextureRegion region = loaded.get(adName);
		// Precondition: the file exists (see fileExist); the texture is built only on the first
		// request for a name.
		if (region == null) {
			region = new TextureRegion(new Texture(localFile(adName, AdType.fullAd)));
			loaded.put(adName, region);
			TextureMgr.cacheDispose("#ad:" + adName, region.getTexture());
		}
		return region;
	}

	/** 下载图片, 成功后记下版本 */
	public static void loadImage(String adName, String verKey, int ver, String adType) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(CooYoGame.serverUrl + "adimages/" + fileName(adName, adType)).openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(10000);
			// Any answer other than 200 returns without writing a file or saving the version.
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) return;
			InputStream in = con.getInputStream();
			try {
				localFile(adName, adType).write(in, false);
			} finally {
				in.close();
			}
			saveVer(verKey, ver);
		} catch (Exception e) {
			AdLoader.error("AdImageLoader", "load fail " + adName, e);
		}
	}

	/** 把包内的图片复制到本地, 本地版本较旧或文件不存在时 */
	public static void copyAdImg(String adName, String verKey, int ver, String adType) {
		Preferences pref = MainGame.instance.getMyPreferences();
		// Copies when the saved version is older or the file is missing; for example, saved 2 and
		// ver 3 copies.
		if (pref.getInteger(verKey, 0) >= ver && fileExist(adName, adType)) return;
		FileHandle src = TextureMgr.getFileHandle("adimages/" + fileName(adName, adType));
		// An image not in the package changes nothing, and its version is not saved.
		if (!src.exists()) return;
		src.copyTo(localFile(adName, adType));
		saveVer(verKey, ver);
	}

	private static void saveVer(String verKey, int ver) {
		MainGame.instance.getMyPreferences().putInteger(verKey, ver).flush();
	}
}
