package com.badlogic.gdx.utils;

import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.LifeType;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.net.netslevel.ChallengeReward;

/**
 * RewardData factory. Buff and unlimited-life counts are minutes.
 */
public class RDU {

    public static RewardData Coin(int count) {
        return new RewardData(RewardType.Coin, count);
    }

    public static RewardData Item(int itemId, int count) {
        return new RewardData(RewardType.Item, count, itemId);
    }

    public static RewardData Buff(BuffItemType buff, int minutes) {
        return new RewardData(RewardType.BuffItems, minutes, buff.ordinal());
    }

    public static RewardData BuffTNT(int minutes) {
        return Buff(BuffItemType.GSPSuperBomb2, minutes);
    }

    public static RewardData BuffNChargeLazer(int minutes) {
        return Buff(BuffItemType.NewChargeLazer, minutes);
    }

    public static RewardData LifeUnlimtMins(int minutes) {
        return new RewardData(RewardType.Life, minutes, LifeType.MainLevelLifeUnlimit.ordinal());
    }

    public static boolean isLifeUnlimitMins(RewardData rd) {
        return rd.type == RewardType.Life && rd.param == LifeType.MainLevelLifeUnlimit.ordinal();
    }

    /** Marks a reward set as doubled by watching an ad (not a reward itself). */
    public static RewardData WatchADDouble() {
        return new RewardData(RewardType.DoubleGet, 1);
    }

    /** Marks a reward set as multiplied by mult for VIPs (not a reward itself). */
    public static RewardData VipMult(int mult) {
        return new RewardData(RewardType.VipMult, mult);
    }

    /** A reward set; WatchADDouble and VipMult entries become its flags. */
    public static ChallengeReward ChallReward(int rewardId, RewardData... rewards) {
        ChallengeReward reward = new ChallengeReward();
        reward.rewardId = rewardId;
        reward.addRewardDatas(rewards);
        return reward;
    }
}
