package com.badlogic.gdx.activesapi.redball.data;

import unnamed.RewardConfig;

/**
 * Immutable. ActiveRedBallData expects levelMaxExp to rise across levels.
 */
public class ActiveRedBallLvSet {

	public final int levelMaxExp;		//该等级的累计经验上限
	public final RewardConfig reward;	//该等级的奖励

	public ActiveRedBallLvSet(int levelMaxExp, RewardConfig reward) {
		this.levelMaxExp = levelMaxExp;
		this.reward = reward;
	}

}
