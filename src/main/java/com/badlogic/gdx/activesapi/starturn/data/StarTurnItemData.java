/*
 * One wheel cell: its parsed probability weight and the rewards it grants. Both are fixed when the
 * cell is built.
 */
package com.badlogic.gdx.activesapi.starturn.data;

import com.badlogic.gdx.net.netslevel.ChallengeReward;

/** 每一个转盘的子内容 */
public class StarTurnItemData
{
    /** 概率 */
    public final int probability;
    /** 奖励配置 */
    public final ChallengeReward rewards;
    
    /**
     * Called by ActiveStarTurnData.parseTurnItemSetData, which sets rewards.rewardId after
     * construction.
     */
    public StarTurnItemData(int pb, ChallengeReward rc)
    {
        this.probability= pb;
        this.rewards= rc;
    }
    
    @Override
    public String toString()
    {
        return "<StarTurnItemData>{ pb:"+probability+" r:"+rewards+"}";
    }
}
