/*
 * One level of the event: the cumulative experience at which it completes, and its reward, which
 * callers treat as nullable.
 */
package com.badlogic.gdx.activesapi.redball.data;

import com.badlogic.gdx.net.netslevel.ChallengeReward;

public class ActiveRedBallLvSet {

	public final int levelMaxExp;		//该等级的累计经验上限
	public final ChallengeReward reward;	//该等级的奖励

	public ActiveRedBallLvSet(int levelMaxExp, ChallengeReward reward) {
		this.levelMaxExp = levelMaxExp;
		this.reward = reward;
	}

}
