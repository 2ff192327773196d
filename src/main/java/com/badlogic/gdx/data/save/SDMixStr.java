/*
 * String saved scrambled through mixSet; this class only writes it.
 */
package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Preferences;

public class SDMixStr extends SDBase {

	public SDMixStr(String saveKey, Preferences pf) {
		super(saveKey, pf);
	}

	public Preferences set(String v) {
		return mixSet(v);
	}
}
