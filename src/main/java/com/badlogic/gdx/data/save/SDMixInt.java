/*
 * Int saved as a decimal string through SDBase's scrambled mixGet/mixSet pair.
 */
package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.util.StringUtil;

public class SDMixInt extends SDBase {

	public SDMixInt(String saveKey, Preferences pf) {
		super(saveKey, pf);
	}

	public int get() {
		return StringUtil.convertInt(mixGet(), 0);
	}

	public Preferences set(int v) {
		return mixSet(String.valueOf(v));
	}
}
