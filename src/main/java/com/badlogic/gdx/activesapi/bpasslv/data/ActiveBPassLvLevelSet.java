/*
 * One pass level: the cumulative exp at which it is passed, plus normal and VIP rewards, each of
 * which may be null.
 */
package com.badlogic.gdx.activesapi.bpasslv.data;

import com.badlogic.gdx.net.netslevel.ChallengeReward;

public class ActiveBPassLvLevelSet {
    public final int levelMaxExp;
    public final ChallengeReward reward;
    public final ChallengeReward vipReward;

    public ActiveBPassLvLevelSet(int levelMaxExp, ChallengeReward reward, ChallengeReward vipReward) {
        this.levelMaxExp = levelMaxExp;
        this.reward = reward;
        this.vipReward = vipReward;
    }
}
