package com.badlogic.gdx.net;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.extendd.LanguageSelectGroup;
import com.badlogic.gdx.utils.UU;

/**
 * The player's settings sent with login.jsp as "configs" (the account's "cf"). Sent only when
 * they differ from the last ones sent.
 */
public class NetConfigJson {
	static final String SK_LAST_CONFIG = "NetCfgLast";

	/** Game version code. */
	public int ver;
	/** Language index (LanguageSelectGroup), -1 when not chosen yet. */
	public int lang;

	/**
	 * Returns the current settings when they changed since the last call that returned them, else
	 * null.
	 */
	public static NetConfigJson checkNeedUploadConfig() {
		NetConfigJson config = new NetConfigJson();
		config.ver = CooYoGame.verInt;
		config.lang = MainGame.instance.getMyPreferences().getInteger(LanguageSelectGroup.SK_LANG, -1);
		String json = UU.GSON.toJson(config);
		if (json.equals(NetsUtil.saveData().getString(SK_LAST_CONFIG, ""))) {
			return null;
		}
		NetsUtil.saveData().putString(SK_LAST_CONFIG, json).flush();
		return config;
	}
}
