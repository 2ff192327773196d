/*
 * Holds the three saved config strings of the arrow-rank event: main config, count-reward config
 * and rank-reward config. There are two parallel sets, one in the net save file and one in the
 * local save file. Both sets are built from the same key list, so each index constant selects the
 * same entry in either array.
 */
package com.badlogic.gdx.activesapi.arrowrank.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;

import unnamed.SaveData;

public class ActiveSaveArrowRank {

	/**
	 * The order of the keys must match SKConfigData, SKCountReward and SKRankReward.
	 */
	private static final String[] SKeys = new String[] { "ARROWRANKDATA", "ARROWRANKCTR", "ARROWRANKRNK" };
	private static final int SKConfigData = 0;
	private static final int SKCountReward = 1;
	private static final int SKRankReward = 2;

	private SaveData[] sdNet;
	private SaveData[] sdLocal;

	public ActiveSaveArrowRank() {
		super();
		this.sdNet = AASD.createBy(ActivesAPIM.saveFileNetData(), SKeys);
		this.sdLocal = AASD.createBy(ActivesAPIM.saveFileLocalData(), SKeys);
	}

	/** 弓箭数量奖励配置 */
	public SaveData sdLocalCountReward() {
		return sdLocal[SKCountReward];
	}

	/** 排行奖励配置 */
	public SaveData sdLocalRankReward() {
		return sdLocal[SKRankReward];
	}

	public SaveData sdLocalData() {
		return sdLocal[SKConfigData];
	}

	/** 弓箭数量奖励配置 */
	public SaveData sdNetCountReward() {
		return sdNet[SKCountReward];
	}

	/** 排行奖励配置 */
	public SaveData sdNetRankReward() {
		return sdNet[SKRankReward];
	}

	public SaveData sdNetData() {
		return sdNet[SKConfigData];
	}
}
