/*
 * Holds the per-world challenge rewards parsed from a server data string in one lazily created
 * instance, and records in the game's main preferences which worlds are flagged as reward worlds.
 * updateRewardData() replaces the whole reward map, while rewards() and worldReward() read that
 * same live map.
 */
package com.badlogic.gdx.level;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.net.netslevel.ChallengeReward;

import java.util.HashMap;
import java.util.Map;

public class WorldLevelRewardUtil {

	/**
	 * Key prefix; the world number is appended, so each world has its own flag, read as false when
	 * never set.
	 */
	final static String	SK_REWARD_SIGN__	= "T2oXgyg_i";
	private static WorldLevelRewardUtil	instance;

	public final static boolean isRewardWorld(int worldNum) {
		final boolean result = MainGame.instance.getMyPreferences().getBoolean(SK_REWARD_SIGN__ + worldNum, false);
		return result;

	}

	public static Map<Integer, ChallengeReward> rewards() {
		return getInstance().rewards;
	}

	/**
	 * Only puts the value without flushing; the returned Preferences lets the caller flush.
	 */
	public final static Preferences setRewardWorld(int worldNum, boolean enable) {
		return MainGame.instance.getMyPreferences().putBoolean(SK_REWARD_SIGN__ + worldNum, enable);

	}

	public static void updateRewardData(String data) {
		getInstance()._updateRewardData(data);
	}

	public static ChallengeReward worldReward(int worldNum) {
		return rewards().get(worldNum);
	}

	Map<Integer, ChallengeReward>	rewards	= new HashMap<Integer, ChallengeReward>();

	private static WorldLevelRewardUtil getInstance() {
		if (instance == null) {
			instance = new WorldLevelRewardUtil();
		}
		return instance;
	}

	private WorldLevelRewardUtil() {
	}

	/**
	 * Clearing first means worlds missing from the new data lose their old reward.
	 */
	void _updateRewardData(String data) {
		rewards.clear();
		rewards.putAll(ChallengeReward.parseDataStr(data));
	}

}
