/*
 * Keeps one plain, unscrambled integer per index in Preferences, under the key pattern formatted
 * with that index.
 */
package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.util.StringUtil;

public class SDInt1 extends SDBase {

	public SDInt1(String keyFormat, Preferences pf) {
		super(keyFormat, pf);
	}

	/**
	 * An index never set reads as 0.
	 */
	public int get(Object index) {
		return preference.getInteger(StringUtil.format(saveKey, index), 0);
	}

	/**
	 * Nothing is stored until the returned Preferences is flushed.
	 */
	public Preferences set(Object index, int v) {
		return preference.putInteger(StringUtil.format(saveKey, index), v);
	}
}
