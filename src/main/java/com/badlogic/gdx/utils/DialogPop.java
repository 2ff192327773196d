/*
 * Each constant is a show-once flag for one dialog. It is stored as a boolean under its short key
 * in a shared preferences file that is opened on first use. clearData wipes and flushes every
 * flag.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.CommonPreferences;

/** 弹窗记录保存的枚举 */
public enum DialogPop {
	ActivePassLevel_ActiveStartDialog("aplasd"),
	ActivePassLevel_ActiveStarRankDialog("aplasrd"),
	ActivePassLevel_ActiveLevelRewardDialog("aplalrd"),
	
	Challenge_ChallengeStartDialog("ccsd"),
	Challenge_ChallengeStartHint("ccsh"),
	Challenge_ChallengeRankDialog("ccrd"),
	;
	private static Preferences _saveFile;
	private static Preferences saveFile() {
		if(_saveFile == null) {
			_saveFile = CommonPreferences.getPreferences("cache_ZCHk5B");
		}
 		return _saveFile;
	}
	public static void clearData() {
		saveFile().clear();
		saveFile().flush();
	}
	String saveKey;
	DialogPop(String key) {
		this.saveKey = key;
	}
	public boolean isShowed() {
		return saveFile().getBoolean(saveKey, false);
	}
	/** 标记已显示，下次到来，直接返回true */
	public Preferences setShowed(boolean isShowed) {
		// Does not flush; the caller must flush the returned Preferences for the flag to persist.
		return saveFile().putBoolean(saveKey, isShowed);
	}
	
}
