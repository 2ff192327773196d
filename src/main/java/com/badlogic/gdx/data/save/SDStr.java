/*
 * Plain string stored under saveKey; get() gives the empty string when absent.
 */
package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Preferences;

public class SDStr extends SDBase {

	public SDStr(String saveKey, Preferences pf) {
		super(saveKey, pf);
	}

	public String get() {
		return get("");
	}

	public String get(String defVal) {
		return preference.getString(saveKey, defVal);
	}

	public Preferences set(String v) {
		return preference.putString(saveKey, v);
	}
}
