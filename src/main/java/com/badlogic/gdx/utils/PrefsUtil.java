/*
 * Writes both the temporary and the main game preference stores to storage.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.MainGame;

public class PrefsUtil {

	/**
	 * TmpPrefs和myPreferences逐一存储到preferences
	 */
	public static void flush() {
		MainGame.instance.getTmpPrefs().flush();
		MainGame.instance.getMyPreferences().flush();
	}
}
