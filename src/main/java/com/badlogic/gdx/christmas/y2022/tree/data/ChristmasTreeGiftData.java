/*
 * Describes one gift tier: its id, the tree level it needs, its glove cost and its rewards.
 */
package com.badlogic.gdx.christmas.y2022.tree.data;

import com.badlogic.gdx.data.RewardData;

public class ChristmasTreeGiftData {

	public final int id;
	/** 需要树 等级 */
	public final int treeLv;
	/** 需要消耗的手套数量 */
	public final int costGloves;
	
	/**
	 * Not final because the manager's static block fills it with the running total up to and
	 * including this tier.
	 */
	public int sumGloves;
	
	public final RewardData[] giftData;
	
	public ChristmasTreeGiftData(int id, int treeLv, int costGloves, RewardData... giftData) {
		this.id = id;
		this.treeLv = treeLv;
		this.costGloves = costGloves;
		this.giftData = giftData;
	}
	
}
