/*
 * Holds two parallel sets of SaveData under the same three keys, one set in the network-data file
 * and one in the local-data file. ActiveMedalM writes the net set when config arrives and the
 * local set once it is applied, then compares the two.
 */
package com.badlogic.gdx.activesapi.medal;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;

public class ActiveMedalSave {

	private static final String[] SKeys = new String[]{
			"GJJSSET",
			"GJJSJPR",
			"GJJSPHR"};
	/**
	 * Indices into SKeys, used for both arrays.
	 */
	private static final int SKConfigData = 0;
	private static final int SKMedalReward = 1;
	private static final int SKRankReward = 2;

	private SaveData[] sdNet ;
	private SaveData[] sdLocal ;

	public ActiveMedalSave() {
		sdNet = AASD.createBy(ActivesAPIM.saveFileNetData(), SKeys);
		sdLocal = AASD.createBy(ActivesAPIM.saveFileLocalData(), SKeys);
	}

	public SaveData sdLocalData() {
		return sdLocal[SKConfigData];
	}

	public SaveData sdLocalMedalReward() {
		return sdLocal[SKMedalReward];
	}

	public SaveData sdLocalRankReward() {
		return sdLocal[SKRankReward];
	}

	public SaveData sdNetData() {
		return sdNet[SKConfigData];
	}

	public SaveData sdNetMedalReward() {
		return sdNet[SKMedalReward];
	}

	public SaveData sdNetRankReward() {
		return sdNet[SKRankReward];
	}
}
