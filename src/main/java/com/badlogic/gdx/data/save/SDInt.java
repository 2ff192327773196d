/*
 * Plain int stored under saveKey; get() falls back to defaultVal, which can be changed.
 */
package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Preferences;

public class SDInt extends SDBase {

	public int defaultVal = 0;

	public SDInt(String saveKey, Preferences pf) {
		super(saveKey, pf);
	}

	public int get() {
		return get(defaultVal);
	}

	public int get(int defVal) {
		return preference.getInteger(saveKey, defVal);
	}

	public Preferences set(int v) {
		return preference.putInteger(saveKey, v);
	}

	/**
	 * Reads and then writes without flushing; an absent entry counts as defaultVal, e.g.
	 * defaultVal 5 and add(3) stores 8.
	 */
	public Preferences add(int v) {
		return set(get() + v);
	}

	public Preferences sub(int v) {
		return set(get() - v);
	}
}
