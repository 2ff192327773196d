package com.badlogic.gdx.activesapi.bpasslv.data;

import unnamed.RewardConfig;

/**
 * levelMaxExp is the exp needed to pass this level. A null reward means that tier gives nothing.
 */
public class ActiveBPassLvLevelSet {
    public final int levelMaxExp;
    public final RewardConfig reward;
    public final RewardConfig vipReward;

    public ActiveBPassLvLevelSet(int levelMaxExp, RewardConfig reward, RewardConfig vipReward) {
        this.levelMaxExp = levelMaxExp;
        this.reward = reward;
        this.vipReward = vipReward;
    }
}
