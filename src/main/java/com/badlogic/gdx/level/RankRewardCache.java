package com.badlogic.gdx.level;

import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.utils.Array;

/**
 * A challenge's rank rewards, parsed once from its reward data string: the reward rows and the
 * last rank that any row covers.
 */
public class RankRewardCache {
    public Array rewards = new Array();
    public int maxRank;
    public boolean loaded;

    public void load(ChallengeData data) {
        if (loaded) {
            return;
        }
        loaded = true;
        rewards.clear();
        maxRank = 0;
        String str = data.getRewardData();
        if (str == null || str.isEmpty()) {
            return;
        }
        for (RankChallengeReward row : RankChallengeReward.parseRewardStr(str).values()) {
            if (row != null) {
                rewards.add(row);
                maxRank = Math.max(maxRank, row.rankRewardIdMax);
            }
        }
    }
}
