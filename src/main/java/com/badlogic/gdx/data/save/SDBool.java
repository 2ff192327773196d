/*
 * Plain, unscrambled boolean stored under saveKey; get() falls back to false.
 */
package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Preferences;

public class SDBool extends SDBase {

	public SDBool(String saveKey, Preferences pf) {
		super(saveKey, pf);
	}

	public boolean get() {
		return get(false);
	}

	public boolean get(boolean defVal) {
		return preference.getBoolean(saveKey, defVal);
	}

	/**
	 * Only puts the value; the returned Preferences must be flushed for it to persist.
	 */
	public Preferences set(boolean v) {
		return preference.putBoolean(saveKey, v);
	}
}
