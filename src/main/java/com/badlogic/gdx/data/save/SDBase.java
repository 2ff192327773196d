package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Preferences;

/**
 * 保存在 Preferences 中一个 key 下的数据
 */
public class SDBase {

	public final String saveKey;
	public final Preferences preference;

	public SDBase(String saveKey, Preferences pf) {
		this.saveKey = saveKey;
		this.preference = pf;
	}

	/** value stored scrambled: key and value encoded as PreferenceMix does */
	protected String mixGet() {
		String v = preference.getString(PreferenceMix.encodeKey(saveKey), null);
		return v == null ? null : PreferenceMix.decode(saveKey, v);
	}

	protected Preferences mixSet(String v) {
		return preference.putString(PreferenceMix.encodeKey(saveKey), PreferenceMix.encode(saveKey, v, -1));
	}
}
