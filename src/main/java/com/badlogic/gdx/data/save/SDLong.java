/*
 * Plain long stored under saveKey; get() falls back to 0.
 */
package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Preferences;

public class SDLong extends SDBase {

	public SDLong(String saveKey, Preferences pf) {
		super(saveKey, pf);
	}

	public long get() {
		return get(0L);
	}

	public long get(long defVal) {
		return preference.getLong(saveKey, defVal);
	}

	public Preferences set(long v) {
		return preference.putLong(saveKey, v);
	}

	/**
	 * Reads and then writes without flushing; for an absent entry, add(7) stores 7.
	 */
	public Preferences add(long v) {
		return set(get() + v);
	}
}
