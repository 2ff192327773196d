/*
 * Long saved as a decimal string through SDBase's scrambled mixGet/mixSet pair.
 */
package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.util.StringUtil;

public class SDMixLong extends SDBase {

	public SDMixLong(String saveKey, Preferences pf) {
		super(saveKey, pf);
	}

	public long get() {
		return StringUtil.convertLong(mixGet(), 0L);
	}

	public Preferences set(long v) {
		return mixSet(String.valueOf(v));
	}
}
