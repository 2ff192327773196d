/*
 * Implements GDXApple locally by keeping an authorization code, an identity token and an MD5 of
 * their concatenation in a preferences file. signIn writes all three and reports success.
 * offSignIn reloads them and recomputes the hash. isSignedIn is true only when the stored and
 * recomputed hashes are both non-empty and equal. signOut clears the fields and the stored keys.
 */
package com.badlogic.gdx.apple;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.Md5Utils;

import java.util.Random;

public class GDXAppleBasic implements GDXApple {
	public static final String TAG = ":GDXAppleBase";

	public static String MD5KEY = "axmdxdfe56";

	protected String authorizationCode = "";
	protected String indentityToken = "";
	/**
	 * md5 is the hash read from or written to preferences. vmd5 is recomputed from the current
	 * code and token, so a stored hash that no longer matches them makes isSignedIn false.
	 */
	protected String md5 = "";
	protected String vmd5 = "";
	protected Preferences preferences = CommonPreferences.getPreferences(".gdxFacebookTokenData");

	public static void clearData() {
		GDXAppleBasic base = new GDXAppleBasic();
		base.preferences.clear();
		base.preferences.flush();
	}

	protected void loadAccessToken() {
		authorizationCode = preferences.getString("authorizationCode", "");
		indentityToken = preferences.getString("indentityToken", "");
		md5 = preferences.getString(MD5KEY, "");
		// The hash is recomputed only when both values are present; otherwise vmd5 keeps whatever
		// value it already had.
		if (authorizationCode.length() != 0 && indentityToken.length() != 0) {
			vmd5 = Md5Utils.md5(authorizationCode + indentityToken);
		}
		LLU.v(TAG, "MD5:", md5, " VMD5:", vmd5);
	}

	/**
	 * Picks each of the length characters on its own from 62 letters and digits; a length of 0 or
	 * less gives an empty string.
	 */
	public static String getRandomString(int length) {
		String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(62);
			sb.append(str.charAt(number));
		}
		return sb.toString();
	}

	@Override
	public void signIn(GDXAppleCallback callback) {
		authorizationCode = "o2cl0rkUbasiJ4Ky7U7yh8RM6RLMNG";
		getRandomString(20);
		indentityToken = "o2cl0rkUbasiJ4Ky7U7yh8RM6RLMNG";
		getRandomString(30);

		md5 = Md5Utils.md5(authorizationCode + indentityToken);
		vmd5 = md5;

		preferences.putString("authorizationCode", authorizationCode);
		preferences.putString("indentityToken", indentityToken);
		preferences.putString(MD5KEY, md5);
		preferences.flush();

		callback.onSuccess("o2cl0rkUbasiJ4Ky7U7yh8RM6RLMNG", "");
	}

	@Override
	public void signOut() {
		authorizationCode = "";
		indentityToken = "";
		md5 = "";
		vmd5 = "";
		deleteTokenData();
	}

	@Override
	public void offSignIn() {
		loadAccessToken();
	}

	@Override
	public String getAuthorizationCode() {
		return authorizationCode;
	}

	@Override
	public String getIndentityToken() {
		return indentityToken;
	}

	@Override
	public boolean isSignedIn() {
		LLU.v(TAG, "MD5:", md5, " VMD5:", vmd5);
		if (md5.length() == 0 || vmd5.length() == 0)
			return false;

		return md5.equals(vmd5);
	}

	public final void deleteTokenData() {
		preferences.remove("authorizationCode");
		preferences.remove("indentityToken");
		preferences.remove(MD5KEY);
		preferences.flush();
	}

}
