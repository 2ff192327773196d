/*
 * Describes one egg in the event, holding its look, the hammers needed to open it and the reward
 * it gives, whose rewardId the event data sets after parsing.
 */
package com.badlogic.gdx.activesapi.eggs.data;

import com.badlogic.gdx.net.netslevel.ChallengeReward;

public class EggSetData {

	public final EggType eggType;
	public final int costHammer;
	public final ChallengeReward rewards;

	public EggSetData(EggType eggType, int costHammer, ChallengeReward rewards) {
		this.eggType = eggType;
		this.costHammer = costHammer;
		this.rewards = rewards;
	}

	@Override
	public String toString() {
		return "<EggSetData>{type:" + eggType.id
			 + " cost:" + costHammer
			 + " r:" + rewards + "}";
	}
	
}
