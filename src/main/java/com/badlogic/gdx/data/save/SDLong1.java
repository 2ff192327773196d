/*
 * A family of long entries, each keyed by saveKey formatted with an index, and each 0 when absent.
 */
package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.util.StringUtil;

public class SDLong1 extends SDBase {

	public SDLong1(String keyFormat, Preferences pf) {
		super(keyFormat, pf);
	}

	public long get(Object index) {
		return preference.getLong(StringUtil.format(saveKey, index), 0L);
	}

	public Preferences set(Object index, long v) {
		return preference.putLong(StringUtil.format(saveKey, index), v);
	}
}
