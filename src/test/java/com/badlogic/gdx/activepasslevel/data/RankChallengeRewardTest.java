/*
 * Gives RankChallengeReward.parseRewardStr one string of eight entries and checks the map it
 * returns, keyed by the rank text. Only three rows come out ("1", "2_10" and "11"), so the entries
 * ranked 12 and x add none.
 */
package com.badlogic.gdx.activepasslevel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.data.RewardType;

import org.junit.Test;

import java.util.Map;

/** Rank reward tables of champion matches and ranked events: "type+param,count,rank id or from_to;...". */
public class RankChallengeRewardTest {

    @Test
    public void rowsByRankWithRangesAndFlags() {
        Map<String, RankChallengeReward> rows = RankChallengeReward.parseRewardStr(
                "G0,500,1;G0,100,1;D0,1,1;G0,50,2_10;M0,3,2_10;Q0,9,11;G0,0,12;G0,5,x");
        // Rank 1 has three entries but holds two rewards and the flag. The M0 entry of 2_10 gives
        // the VIP multiplier 3 rather than a reward.
        assertEquals(3, rows.size());

        RankChallengeReward first = rows.get("1");
        assertEquals(1, first.rewardId);
        assertEquals(1, first.rankRewardIdMax);
        assertEquals(2, first.rewards.size);
        assertEquals(RewardType.Coin, first.rewards.get(0).type);
        assertEquals(500, first.rewards.get(0).count);
        assertTrue(first.isCouldWatchADDoubleGet);

        // A from_to key sets rewardId from its first number and rankRewardIdMax from its second:
        // "2_10" gives 2 and 10.
        RankChallengeReward range = rows.get("2_10");
        assertEquals(2, range.rewardId);
        assertEquals(10, range.rankRewardIdMax);
        assertEquals(3, range.vipRewardMult);
        assertFalse(range.isCouldWatchADDoubleGet);

        // an unknown type still registers its rank, with nothing to give
        assertTrue(rows.get("11").rewards.isEmpty());
    }
}
