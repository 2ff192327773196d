/*
 * Holds per-game state: custom balls, two counters, and pass rewards stored as a base amount plus
 * a multiplier, each in its own map keyed by WinDataRewardType.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class GameData {
    public final Array<RollBall> customBalls = new Array<>();
    public int clearRedBalls;
    public int reviveCount;
    private Map<WinDataRewardType, Integer> gamePassRewards = new HashMap<WinDataRewardType, Integer>();
    private Map<WinDataRewardType, Integer> gamePassRewardsMult = new HashMap<WinDataRewardType, Integer>();

    public int getPassReward(WinDataRewardType rType) {
        Integer val = gamePassRewards.get(rType);
        // An unset type reads as 0.
        return val != null ? val : 0;
    }

    public int getPassRewardMult(WinDataRewardType rType) {
        Integer val = gamePassRewardsMult.get(rType);
        // An unset multiplier reads as 1, so base times multiplier stays the base; after
        // setPassRewardMult(Clover, 3) alone, 0 times 3 is still 0.
        return val != null ? val : 1;
    }

    /**
     * The levelXGet helpers return only the base amount; callers must apply getPassRewardMult
     * themselves.
     */
    public int levelArrowRankGet() {
        return getPassReward(WinDataRewardType.ArrowRank);
    }

    public int levelBPassExpGet() {
        return getPassReward(WinDataRewardType.BPassLvExp);
    }

    public int levelChristmasGloveGet() {
        return getPassReward(WinDataRewardType.ChristmasTreeGlove);
    }

    public int levelCloverGet() {
        return getPassReward(WinDataRewardType.Clover);
    }

    public int levelEggHammerGet() {
        return getPassReward(WinDataRewardType.EggHammer);
    }

    public int levelPickaxeGet() {
        return getPassReward(WinDataRewardType.Pickaxe);
    }

    public int levelTurnStarGet() {
        return getPassReward(WinDataRewardType.TurnStar);
    }

    public void setPassReward(WinDataRewardType rType, int reward, int mult) {
        // Overwrites both maps for the type, replacing any multiplier set earlier by
        // setPassRewardMult.
        gamePassRewards.put(rType, reward);
        gamePassRewardsMult.put(rType, mult);
    }

    public void setPassRewardMult(WinDataRewardType rType, int mult) {
        gamePassRewardsMult.put(rType, mult);
    }
}
