/*
 * Plain holder for one level: the cumulative exp that completes it, plus its normal and VIP
 * rewards, either of which may be null.
 */
package com.badlogic.gdx.battlepass.data;

import com.badlogic.gdx.data.RewardData;

/**
 * 管理单个经验步长的任务内容（默认只判定经验步长）。
 */
public class BattlePassLevelSet {
    /**满足当前任务组所需经验（0-指定索引 间的所有经验和）。*/
    public int levelMaxExp;
    public RewardData reward;
    public RewardData vipReward;

    public BattlePassLevelSet(int levelMaxExp, RewardData rw, RewardData vipRw) {
        super();
        this.levelMaxExp = levelMaxExp;
        this.reward = rw;
        this.vipReward = vipRw;
    }
}
