/*
 * Holds one champion match's saved state in Preferences, each value under a key made of a short
 * prefix plus the match ID. Both constructors bind the SD wrappers through init first. The
 * ChallengeData constructor then writes the event's name, times and reward strings with
 * updateValue. Both then call cacheValUpdate, which copies the start and end times into plain
 * fields and parses the two reward strings into arrays. Progress setters write through and flush
 * at once, while reward queries combine the cached arrays with the completed count and per-reward
 * claim flags. clearChampionData removes the keys that init binds, plus stored keys starting with
 * the claim-flag prefix.
 */
package com.badlogic.gdx.championlevels;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDBool1;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UU;

import java.util.Collection;
import java.util.Set;

/** 每个冠军赛数据 */
public class ChampionMatchData {
    /** 赛事开始时间 */
    long startTime;
    /** 赛事结束时间, 用于判断排名是否最终排名以及赛事是否结束 */
    long endTime;
    /** 冠军赛ID */
    int matchID;
    /**
     * Filled from the stored rank-reward string by cacheValUpdate; each entry covers the ranks
     * from its rewardId up to its rankRewardIdMax.
     */
    Array<RankChallengeReward> rankRewards = new Array<>();
    /**
     * Filled from the stored champion-reward string and sorted with UU.SORT_REWARD_ID; each
     * entry's rewardId is also the completed count its claim checks compare against.
     */
    Array<ChallengeReward> champRewards = new Array<>();

    SDStr sdChampRewardStr;
    /**
     * Claim flags read per reward by rewardId; the key template from getSKClaimChampReward ends in
     * a %s slot.
     */
    SDBool1 sdClaimChampReward;
    public SDBool1 sdClaimChampReward() {
        return sdClaimChampReward;
    }

    SDLong sdEndTime;
    SDLong sdStartTime;
    SDStr sdMatchName;
    SDStr sdRankRewardDataStr;

    /** 奖励邮件已生成 */
    SDBool sdRewardMailCreated;
    /** 冠军赛计数 */
    SDInt sdChampionCount;
    /** 当前关卡序号 */
    SDInt sdChampionLevelNum;
    /** 是否已发放冠军奖励 */
    SDBool sdChampionRewarded;
    /** 排名 */
    SDInt sdChampionRank;
    /** 是否通过最后一关 */
    SDBool sdPassedLastLevel;
    /** 冠军赛结束时间 */
    public long getEndTime() {
        // Returns the value cached by cacheValUpdate rather than the stored one, so it lags a
        // later updateValue until cacheValUpdate runs again.
        return endTime;
    }

    /** 最后的排名统计时间,判断排名是否最终排名 */
    SDLong sdRankUpdateTime;
    /** 星星数量 */
    SDInt sdStarCount;
    /** 总分 */
    SDInt sdScore;

    /** 根据活动数据初始化并保存 */
    public ChampionMatchData(ChallengeData data, Preferences preferences) {
        // init must run first because updateValue and cacheValUpdate both use the SD fields it
        // creates.
        init(data.getId(), preferences);
        updateValue(data);
        // Refreshes the cached times and reward arrays from the values updateValue just stored.
        cacheValUpdate();
    }
    /** 从本地存档读取数据 */
    public ChampionMatchData(int matchId, Preferences preferences) {
        init(matchId, preferences);
        // A match that was never saved gives start and end times of 0 here.
        cacheValUpdate();
    }

    /** 删除存档 */
    public static void clearChampionData(int matchId, Preferences preferences) {
        preferences.remove(getSKChampionMatchName(matchId));
        preferences.remove(getSKChampionCount(matchId));
        preferences.remove(getSKChampionEndTime(matchId));
        preferences.remove(getSKChampionLevelNum(matchId));
        preferences.remove(getSKChampionRank(matchId));
        preferences.remove(getSKChampionRewarded(matchId));
        preferences.remove(getSKChampionRankRewardStr(matchId));
        preferences.remove(getSKChampionStartTime(matchId));
        preferences.remove(getSKChampionPassedLastLevel(matchId));
        preferences.remove(getSKStarCount(matchId));
        preferences.remove(getSKScore(matchId));
        preferences.remove(getSKRankUpdateTime(matchId));
        preferences.remove(getSKRewardMailCreated(matchId));
        preferences.remove(getSKChampRewardStr(matchId));
        // Claim flags use one key per reward, so they are found by prefix; the trailing underscore
        // keeps match 1 (_CCCR1_) from matching keys of match 12 (_CCCR12_).
        Set<String> collKeys = preferences.get().keySet();
        Array<String> deleteKeys = new Array<>();
        String prefix = "_CCCR" + matchId + "_";
        for (String key : collKeys) {
			// 匹配键
            if (key.startsWith(prefix)) {
                deleteKeys.add(key);
            }
        }
        // Removal happens in a second loop so that no key is removed while the key set is still
        // being iterated.
        for (String key : deleteKeys) {
            preferences.remove(key);
        }
		// 保存变化
        preferences.flush();
    }
    public static String getSKChampRewardStr(int matchId) {
        return "_CCRSTD" + matchId;
    }
    public static String getSKChampionCount(int matchId) {
        return "_CC" + matchId;
    }
    public static String getSKChampionEndTime(int matchId) {
        return "_CET" + matchId;
    }
    public static String getSKChampionLevelNum(int matchId) {
        return "_CLN" + matchId;
    }
    public static String getSKChampionMatchName(int matchId) {
        return "_CMN" + matchId;
    }
    public static String getSKChampionPassedLastLevel(int matchId) {
        return "_CPLL" + matchId;
    }
    public static String getSKChampionRank(int matchId) {
        return "_CRK" + matchId;
    }
    public static String getSKChampionRankRewardStr(int matchId) {
        return "_CRS" + matchId;
    }
    public static String getSKChampionRewarded(int matchId) {
        return "_CRED" + matchId;
    }
    public static String getSKChampionStartTime(int matchId) {
        return "_CST" + matchId;
    }
    public static String getSKClaimChampReward(int matchId) {
        // The %s after the match ID and underscore is the per-reward part; clearChampionData finds
        // these keys by the text before it.
        return "_CCCR" + matchId + "_%s";
    }
    public static String getSKRankUpdateTime(int matchId) {
        return "_CRRUT" + matchId;
    }
    public static String getSKRewardMailCreated(int matchId) {
        return "_CRMCC" + matchId;
    }
    public static String getSKScore(int matchId) {
        return "_Soe" + matchId;
    }
    public static String getSKStarCount(int matchId) {
        return "_SC" + matchId;
    }

    /** 初始化SD */
    private void init(int matchId, Preferences preferences) {
        this.matchID = matchId;
        sdMatchName = new SDStr(getSKChampionMatchName(matchId), preferences);
        sdStartTime = new SDLong(getSKChampionStartTime(matchId), preferences);
        sdEndTime = new SDLong(getSKChampionEndTime(matchId), preferences);
        sdChampionCount = new SDInt(getSKChampionCount(matchId), preferences);
        sdChampionLevelNum = new SDInt(getSKChampionLevelNum(matchId), preferences);
        sdChampionRank = new SDInt(getSKChampionRank(matchId), preferences);
        sdChampionRewarded = new SDBool(getSKChampionRewarded(matchId), preferences);
        sdPassedLastLevel = new SDBool(getSKChampionPassedLastLevel(matchId), preferences);
        sdRankRewardDataStr = new SDStr(getSKChampionRankRewardStr(matchId), preferences);
        sdRankUpdateTime = new SDLong(getSKRankUpdateTime(matchId), preferences);
        sdRewardMailCreated = new SDBool(getSKRewardMailCreated(matchId), preferences);
        sdChampRewardStr = new SDStr(getSKChampRewardStr(matchId), preferences);
        sdClaimChampReward = new SDBool1(getSKClaimChampReward(matchId), preferences);
        sdStarCount = new SDInt(getSKStarCount(matchId), preferences);
        sdScore = new SDInt(getSKScore(matchId), preferences);
    }
    private void updateChampRewardData(String str) {
        // Rebuilds the list and drops null rows; isClaimChampValid relies on the sorted order when
        // it stops at the first larger rewardId.
        champRewards.clear();
        Collection<ChallengeReward> colls = ChallengeReward.parseDataStr(str).values();
        for (ChallengeReward row : colls) {
            if (row != null) {
                champRewards.add(row);
            }
        }
        champRewards.sort(UU.SORT_REWARD_ID);
    }
    private void updateRewardData(String str) {
        // Unlike champRewards this list is not sorted, so getRankReward returns the first matching
        // range in parse order.
        rankRewards.clear();
        Collection<RankChallengeReward> colls = RankChallengeReward.parseRewardStr(str).values();
        for (RankChallengeReward row : colls) {
            if (row != null) {
                rankRewards.add(row);
            }
        }
    }

    /**
     * Must run after any updateValue for the plain times and reward arrays to match storage;
     * missing times read as 0.
     */
    public void cacheValUpdate() {
        startTime = sdStartTime.get(0L);
        endTime = sdEndTime.get(0L);
        updateRewardData(sdRankRewardDataStr.get(""));
        updateChampRewardData(sdChampRewardStr.get(""));
    }

    public void championCountAdd(int count) {
        sdChampionCount.add(count).flush();
    }
    /** 关卡序号+1, 并累加星星和分数 */
    public void championLevelNumAddOne(int star, int score) {
        // The level number reads as 1 when unset, so the first completed level goes straight to 2;
        // for example stored 1 becomes 2 and stored 5 becomes 6.
        if (sdChampionLevelNum.get() < 2) {
            sdChampionLevelNum.set(2);
        }
        else sdChampionLevelNum.add(1);
        sdStarCount.add(star);
        // flush is called once, after the level, star and score updates.
        sdScore.add(score).flush();
    }

    public Array<ChallengeReward> getChampRewards() {
        return this.champRewards;
    }
    /** 冠军赛完成关卡数量 */
    public int getChampionCount() {
        return sdChampionCount.get();
    }

    /** 获取冠军赛当前关卡序号 */
    public int getChampionLevelNum() {
        // Defaults to 1 when nothing is stored.
        return sdChampionLevelNum.get(1);
    }
    /** 获取赛事ID */
    public int getMatchID() {
        return matchID;
    }
    public String getMatchName() {
        return sdMatchName.get();
    }
    public ChallengeReward getNextValidChampReward() {
        int cnt = getChampionCount();
        for (int i = 0; i < champRewards.size; i++) {
            ChallengeReward row = champRewards.get(i);
            // 如果没领取, 检查已完成的任务关卡数能否领取
            if (!sdClaimChampReward.get(row.rewardId) && cnt >= row.rewardId) {
                return row;
            }
        }
        return null;
    }
    public int getRank() {
        // -1 means no rank has been stored.
        return sdChampionRank.get(-1);
    }
    /** 根据排名获取排名奖励 */
    public RankChallengeReward getRankReward(int rank) {
        if (rankRewards == null || rankRewards.isEmpty()) {
            return null;
        }
        RankChallengeReward row = null;
        for (int i = 0; i < rankRewards.size; i++) {
            row = rankRewards.get(i);
            // Ranges are inclusive: a row with rewardId 4 and rankRewardIdMax 10 matches ranks 4
            // through 10.
            if (row.rewardId <= rank && row.rankRewardIdMax >= rank) {
                return row;
            }
        }
        return null;
    }
    public String getRewardStr() {
        return sdRankRewardDataStr.get("");
    }
    public int getScore() {
        return sdScore.get();
    }
    public int getStarCount() {
        return sdStarCount.get();
    }
    /** 获取冠军赛起始时间 */
    public long getStartTime() {
        return startTime;
    }

    public boolean isChampionRewarded() {
        return sdChampionRewarded.get();
    }
    /** 指定奖励是否能领取 */
    public boolean isClaimChampValid(int seq) {
        int cnt = getChampionCount();
        for (int i = 0; i < champRewards.size; i++) {
            ChallengeReward row = champRewards.get(i);
            // Smaller IDs are skipped and the first larger one ends the search; this only works on
            // the sorted list, so rewards 3, 5, 10 with seq 4 reach 5 and return false.
            if (row.rewardId < seq) continue;
            if (row.rewardId > seq) return false;
            // 未领取情况
            if (!sdClaimChampReward.get(row.rewardId)) {
                // 如果完成任务关卡数能领取
                if (cnt >= row.rewardId) {
                    // Reached only when seq equals an unclaimed rewardId and the count has reached
                    // it, for example seq 5 with a count of 6; a claimed match returns false at
                    // once.
                    return true;
                }
            } else return false;
        }
        return false;
    }
    /** 当前时间已经过了匹配结束时间 */
    public boolean isEnd() {
        // Uses the cached endTime, so with no stored end time (0) the match counts as ended.
        return endTime <= ServerTimeMgr.getServerTime();
    }
    /** 是否最终排名 */
    public boolean isFinalRank() {
        long rankTime = sdRankUpdateTime.get();
        // Final once the last accepted rank statistic was taken at or after the end time.
        return rankTime >= endTime;
    }
    /**
     * Same test as getNextValidChampReward, reduced to a yes or no.
     */
    public boolean isHasValidChampReward() {
        int cnt = getChampionCount();
        for (int i = 0; i < champRewards.size; i++) {
            ChallengeReward row = champRewards.get(i);
            // 未领取情况
            if (!sdClaimChampReward.get(row.rewardId) && cnt >= row.rewardId) {
                return true;
            }
        }
        return false;
    }
    public boolean isPassedLastLevel() {
        // Reads true when never stored.
        return sdPassedLastLevel.get(true);
    }
    
    public boolean isRewardMailCreated() {
        return sdRewardMailCreated.get();
    }
    public void setChampionCount(int championCount) {
        sdChampionCount.set(championCount).flush();
    }
    public void setChampionLevelNum(int championLevelNum) {
        sdChampionLevelNum.set(championLevelNum).flush();
    }
    public void setChampionRewarded(boolean championRewarded) {
        sdChampionRewarded.set(championRewarded).flush();
    }
    public void setPassedLastLevel(boolean val) {
        sdPassedLastLevel.set(val).flush();
    }
    /**
     * 设置排名, 更新游戏存储
     * @param rank 要更新的排名
     * @param statisticTime 排名统计时间, 不早于上次统计时间才更新; 为0时不更新排名
     */
    public void setRank(int rank, long statisticTime) {
        // 统计时间为0时不更新排名
        if (statisticTime != 0) {
            // Statistics older than the stored one are dropped, so a late reply to an earlier
            // request cannot replace a newer rank; equal times are accepted.
            if (statisticTime >= sdRankUpdateTime.get()) {
                sdRankUpdateTime.set(statisticTime);
                // The single flush comes after both the update time and the rank are set.
                sdChampionRank.set(rank).flush();
            }
        }
        // 如果最终排名 未创建邮件
        if (isFinalRank() && !isRewardMailCreated()) {
            ChampionLevelMgr.createRewardMail(this);
        }

    }
    public void setRewardMailCreated(boolean val) {
        sdRewardMailCreated.set(val).flush();
    }

    /** 更新本地所有值 */
    public void updateValue(ChallengeData data) {
        // Does not refresh the cached fields, so cacheValUpdate must follow; only the last set is
        // followed by flush.
        sdMatchName.set(data.getName());
        sdStartTime.set(data.getStartTime());
        sdEndTime.set(data.getEndTime());
        sdRankRewardDataStr.set(data.getHonorData());
        sdChampRewardStr.set(data.getChampRewardData()).flush();
    }
}
