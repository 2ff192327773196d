/*
 * Holds one pearl-collection event's settings and the player's saved progress for it.
 * parseNetConfig (via initParseBy) reads "id;start;end" and the rank rewards;
 * parseAccumulateReward and parseCreateSet fill the other settings. loadLocalSave then builds
 * preference wrappers whose keys include activeId, so it must run after the id is parsed. Until
 * loadLocalSave runs, every sd* field is null, and the hint, rank and count methods throw
 * NullPointerException. Count, rank and claim flags are written with flush so they persist at
 * once.
 */
package com.badlogic.gdx.activesapi.pearl;

import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.api.IActiveRankData;
import com.badlogic.gdx.data.RewardData;

import java.util.Arrays;
import java.util.Map;

import com.badlogic.gdx.utils.Array;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.CommonUtil;
import unnamed.IndexedBoolPreference;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.Preferences;
import unnamed.StringJoiner;
import unnamed.UiUtils;

public class ActivePearlData implements IActiveData, IActiveRankData {
    public static final String TAG = "活动配置 珍珠收集";
    public static final String SAVE_KEY = "SDPEARL";
    /**
     * Creation types chosen by parseCreateSet: type 1 fills the two level-count pairs, type 2
     * fills createBallPRs; any other value falls back to type 1.
     */
    public static final int CREATTYPE_LEVEL_NUM = 1;
    public static final int CREATTYPE_BALL_PR = 2;
    private int createType = CREATTYPE_LEVEL_NUM;
    /**
     * Index 0 is the simple setting and index 1 the difficult one; parseCreateSet overwrites these
     * arrays in place, so the getters hand out the live arrays.
     */
    private int[] createBallPRs = new int[]{20, 20};
    /**
     * Pair filled by UiUtils.parseRange, defaulting to 50 and 60; the difficult pair copies the
     * simple values when its own entry is missing or invalid.
     */
    private int[] createLevelNumSimple = new int[]{50, 60};
    private int[] createLevelNumDifficult = new int[]{50, 60};

    private int activeId;
    private long activeStartTime;
    private long activeEndTime;
    /**
     * RankChallengeReward entries, set and sorted by parseRankReward; null until that has run.
     */
    private Array rankRewards;
    /**
     * Null when the accumulate config was empty, so callers of getAccumulateRewards must check for
     * null.
     */
    private Array accumulateRewards;
    private BoolPref sdIsStartHint;
    private BoolPref sdIsEndHint;
    private BoolPref sdIsRankHint;
    private BoolPref sdIsClaimedRank;
    private BattlePassVipStore sdLastRankUpdateTime;
    private IntPref sdLastRank;
    private IntPref sdCount;
    private BoolPref sdIsSendClaimMail;
    private IndexedBoolPreference sdClaimedAccumulateReward_;
    private BoolPref sdIsJoinEventUploaded;

    @Override
    public String getActiveUploadName() {
        return "ActPearl";
    }

    @Override
    public String getRankDataIcon() {
        return "images/ui/actives/pearl/pearl-zhenzhuicon.png";
    }

    @Override
    public void updateCheckSelfRank(int rank) {

    }

    @Override
    public void checkRankMailCreate() {
        ActivePearlM.checkActiveRankMailCreated(this);
    }

    @Override
    public int getPlayerRank() {
        // Returns the saved rank, or the preference's own default when none was ever stored.
        return sdLastRank.get(sdLastRank.defaultValue);
    }

    @Override
    public int getRankDataShowInRank() {
        return sdCount.get(sdCount.defaultValue);
    }

    @Override
    public Array getRankRewards() {
        return rankRewards;
    }

    @Override
    public RankChallengeReward getRewardOfRank(int rank) {
        // Linear scan that returns the first entry whose range rewardId..rankRewardIdMax contains
        // rank; with entries 1-1, 2-3 and 4-10, rank 3 returns the second. Returns null when no
        // range matches, and requires parseRankReward to have succeeded.
        for (int i = 0; i < rankRewards.size; i++) {
            RankChallengeReward rewardConfig = (RankChallengeReward) rankRewards.get(i);
            if (rewardConfig.rewardId <= rank &&
                    rewardConfig.rankRewardIdMax >= rank) {
                return rewardConfig;
            }
        }
        return null;
    }

    @Override
    public boolean isNeedShowRedPoint() {
        return false;
    }

    @Override
    public boolean isNeedShowEndHint(long curTime) {
        // True only when the hint was not shown yet, the player collected at least one pearl, the
        // end time is strictly before curTime, and the rank reward is unclaimed.
        return !sdIsEndHint.get(false) && sdCount.get(sdCount.defaultValue) > 0 && activeEndTime < curTime && !sdIsClaimedRank.get(false);
    }

    @Override
    public boolean isEndHinted() {
        return sdIsEndHint.get(false);
    }

    @Override
    public void setEndHinted() {
        sdIsEndHint.set(true).flush();
    }

    @Override
    public boolean isStartHinted() {
        return sdIsStartHint.get(false);
    }

    @Override
    public void setStartHinted() {
        sdIsStartHint.set(true).flush();
    }

    @Override
    public boolean isClaimedRankReward() {
        return sdIsClaimedRank.get(false);
    }

    @Override
    public void setClaimedRankReward() {
        sdIsClaimedRank.set(true).flush();
    }

    public boolean isHasClaimValid() {
        return false;
    }

    @Override
    public void setPlayRank(int rank, long curTime) {
        // The rank is set without its own flush; both wrappers were built on the same Preferences
        // in loadLocalSave, and the single flush after the time update follows it.
        sdLastRank.set(rank);
        sdLastRankUpdateTime.set(curTime).flush();
    }

    @Override
    public long getActiveStartTime() {
        return activeStartTime;
    }

    @Override
    public long getActiveEndTime() {
        return activeEndTime;
    }

    @Override
    public int getActiveId() {
        return activeId;
    }

    public void loadLocalSave() {
        // Keys are SAVE_KEY plus the event id plus a suffix, e.g. id 12 gives
        // "SDPEARL12StartHint"; if activeId was never parsed the id part is 0.
        String saveKey = SAVE_KEY + activeId;
        Preferences sf = ActivesAPIM.saveFileLocalData();
        sdIsStartHint = new BoolPref(sf, saveKey + "StartHint");
        sdIsRankHint = new BoolPref(sf, saveKey + "RankHint");
        sdIsEndHint = new BoolPref(sf, saveKey + "EndHint");
        sdIsClaimedRank = new BoolPref(sf, saveKey + "RANK");
        sdLastRank = new IntPref(sf, saveKey + "RKLT");
        sdLastRankUpdateTime = new BattlePassVipStore(sf, saveKey + "RKTT");
        sdCount = new IntPref(sf, saveKey + "COUNT");
        sdIsSendClaimMail = new BoolPref(sf, saveKey + "SENDMAIL");
        // One key pattern shared by all accumulate-reward claim flags, addressed by reward id
        // through isClaimedAccumulateReward and setClaimedAccumulateReward.
        sdClaimedAccumulateReward_ = new IndexedBoolPreference(sf, saveKey + "ACCMU_%s");
        sdIsJoinEventUploaded = new BoolPref(sf, saveKey + "JoinEvent");
    }

    public boolean initParseBy(String netConfig, String rankReward) {
        // Short-circuits: the rank rewards are not parsed at all when the net config is rejected.
        return parseNetConfig(netConfig)
                && parseRankReward(rankReward);

    }

    public void clearCurrentSaveData() {
        // Reads the Preferences through sdIsEndHint, so loadLocalSave must have run. The match is
        // on SAVE_KEY alone, without the id, so saved keys of every pearl event are removed, not
        // only this one's.
        Preferences sf = sdIsEndHint.preference;
        // collect matching keys first, then remove them
        Object[] keys = new Object[16];
        int i = 0;
        int size = 0;
        for (String k : sf.get().keySet()) {
            if (k.startsWith(SAVE_KEY)) {
                if (size == keys.length) {
                    // Keys are collected before any removal so the key set is not changed while
                    // iterating it; the buffer grows by 1.75 times when full, e.g. from 16 to 28.
                    keys = Arrays.copyOf(keys, Math.max(8, (int) (size * 1.75F)));
                }
                keys[size++] = k;
            }
        }
        for (; i < size; i++) {
            if (i >= size) {
                throw new IndexOutOfBoundsException(CommonUtil.concat(i, size, "index can't be >= size: ", " >= "));
            }
            String key = (String) keys[i];
            sf.remove(key);
        }
        // One flush after all removals writes the cleared state at once.
        sf.flush();
    }

    /**
     * Returns the number before the first ';', e.g. "12;100;200" gives 12. Returns 0 when there is
     * no ';', when ';' is the first character, or when the prefix does not parse.
     */
    static public int getActiveIdOfConfig(String config) {
        int i = config.indexOf(';');
        if (i < 1) return 0;
        return NumberParser.parseInt(0, config.substring(0, i));
    }

    public boolean parseNetConfig(String c) {
        // Expects at least "id;start;end", and ignores any fields after the third. Fields are
        // assigned as they are read, so a rejected config can leave activeId or the times partly
        // updated.
        String[] args = c.split(";");
        if (args.length < 3) {
            Logger2.log(TAG, new Object[]{"配置解析出错,参数少于3:".concat(c)}, 2);
            return false;
        }

        // 0:id
        activeId = NumberParser.parseInt(0, args[0]);
        if (activeId < 1) {
            Logger2.log(TAG, new Object[]{"配置解析出错,id小于1:".concat(c)}, 2);
            return false;
        }

        activeStartTime = NumberParser.parseLong(0L, args[1]);
        activeEndTime = NumberParser.parseLong(0L, args[2]);
        // Rejects an end time before the start or below 1; equal start and end times pass.
        if (activeEndTime < activeStartTime || activeEndTime < 1) {
            Logger2.log(TAG, new Object[]{
                    "配置时间配置错误ST[", UiUtils.formatDate(activeStartTime),
                    "],ET[", UiUtils.formatDate(activeEndTime), "],Config:".concat(c)}
                    , 2);
            return false;
        }

        return true;
    }

    public boolean parseRankReward(String rankReward) {
        if (UiUtils.isEmpty(rankReward)) {
            Logger2.log(TAG, new Object[]{StringJoiner.join(
                    "排行奖励配置为空:", rankReward)}, 2);
            return false;
        }
        // The parser returns a map, so its values are copied into an Array and then put in order
        // by the sort below.
        Map<String, RankChallengeReward> rewards = RankChallengeReward.parseRewardStr(rankReward);
        rankRewards = new Array();
        for (RankChallengeReward reward : rewards.values()) {
            rankRewards.add(reward);
        }

        // A non-empty string that yields no rewards is treated as a failure, like an empty one.
        if (rankRewards.isEmpty()) {
            Logger2.log(TAG, new Object[]{StringJoiner.join(
                    "排行奖励配置为空:", rankReward)}, 2);
            return false;
        }

        rankRewards.sort(UiUtils.pool);
        return true;
    }

    /**
     * An empty string clears accumulateRewards to null instead of leaving an old list in place.
     */
    public void parseAccumulateReward(String accumulateReward) {
        if (UiUtils.isEmpty(accumulateReward)) {
            accumulateRewards = null;
            return;
        }

        // "_" selects the built-in default reward set
        if ("_".equals(accumulateReward)) {
            // Built-in set of four entries, added in ascending order of their first argument, so
            // unlike the parsed branch it is not sorted.
            accumulateRewards = new Array();
            accumulateRewards.add(ChallengeReward.of(100, new RewardData[]{RDU.Item(1, 1),
                    RDU.LifeUnlimtMins(15)}));
            accumulateRewards.add(ChallengeReward.of(300, RDU.Item(1, 1)));
            accumulateRewards.add(ChallengeReward.of(800, RDU.Item(3, 1)));
            accumulateRewards.add(ChallengeReward.of(1500,
                    RDU.Item(3, 1)
                    , RDU.Item(2, 1)
                    , RDU.Item(1, 1)
                    , RDU.LifeUnlimtMins(15))
            );
            return;
        }

        accumulateRewards = new Array();
        // Parsed entries come from a map, so SORT_ID below sets their order.
        for (ChallengeReward r : ChallengeReward.parseDataStr(accumulateReward).values()) {
            accumulateRewards.add(r);
        }
        accumulateRewards.sort(ChallengeReward.SORT_ID);
    }

    /**
     * Zero or negative counts leave the total unchanged, but the join upload still runs; it
     * receives the JoinEvent flag preference along with the event name and id.
     */
    public void collectAdd(int c) {
        if (c > 0) {
            sdCount.add(c).flush();
        }
        ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "ActPearl", getActiveId());
    }

    public int getCreateType() {
        return createType;
    }

    public int[] getCreateBallPRs() {
        return createBallPRs;
    }

    public int[] getCreateLevelNumSimple() {
        return createLevelNumSimple;
    }

    public int[] getCreateLevelNumDifficult() {
        return createLevelNumDifficult;
    }

    /**
     * Format is "type;simple;difficult". For example, "2;30" gives ball values 30 and 30, "2;30;0"
     * also gives 30 and 30, and "1" gives level ranges of 50 and 60 for both difficulties.
     */
    public void parseCreateSet(String createSet) {
        if (createSet == null || createSet.isEmpty()) {
            createType = CREATTYPE_LEVEL_NUM; // 默认
            createLevelNumSimple[0] = 50;
            createLevelNumSimple[1] = 60;
            createLevelNumDifficult[0] = 50;
            createLevelNumDifficult[1] = 60;
            Logger2.log(TAG, new Object[]{"解析生成配置 配置为空,使用默认配置:关卡总数50-60"}, 0);
            return;
        }
        String[] arg = createSet.split(";");
        // A missing or non-numeric type parses to 0 and takes the unknown-type branch below.
        int type = NumberParser.parseInt(0, arg[0]);

        if (type == CREATTYPE_BALL_PR) {
            createType = type;
            if (arg.length > 1) {
                createBallPRs[0] = NumberParser.parseInt(0, arg[1]);
                // Values below 1 for the simple ball setting are replaced by 20; a bad difficult
                // value then copies the simple one.
                if (createBallPRs[0] < 1) {
                    createBallPRs[0] = 20;
                    Logger2.log(TAG, new Object[]{"解析生成配置 简单关卡,球概率小于1,设置为20"}, 0);
                }

                if (arg.length > 2) {
                    createBallPRs[1] = NumberParser.parseInt(0, arg[2]);
                    if (createBallPRs[1] < 1) {
                        createBallPRs[1] = createBallPRs[0];
                        Logger2.log(TAG, new Object[]{"解析生成配置 困难关卡,球概率小于1,设置为简单概率:", createBallPRs[1]}, 0);
                    }
                } else {
                    createBallPRs[1] = createBallPRs[0];
                }

                Logger2.log(TAG, new Object[]{"解析生成配置 球概率类型:", createBallPRs}, 0);
            } else {
                createBallPRs[0] = 20;
                createBallPRs[1] = 20;
                Logger2.log(TAG, new Object[]{"解析生成配置 球概率类型,无概率配置,设置为20"}, 0);
            }

        } else if (type == CREATTYPE_LEVEL_NUM) {
            createType = type;
            if (arg.length < 2) {
                createLevelNumSimple[0] = 50;
                createLevelNumSimple[1] = 60;
                createLevelNumDifficult[0] = 50;
                createLevelNumDifficult[1] = 60;
                Logger2.log(TAG, new Object[]{"解析生成配置 关卡数量配置,无具体数据配置,使用默认数据50-60"}, 0);
            } else {
                // parseRange writes into the existing array; on failure both entries are reset to
                // 50 and 60.
                if (!UiUtils.parseRange(arg[1], createLevelNumSimple)) {
                    createLevelNumSimple[0] = 50;
                    createLevelNumSimple[1] = 60;
                    Logger2.log(TAG, new Object[]{"解析生成配置 简单关卡数量配置出错!使用默认数据50-60"}, 0);
                } else {
                    Logger2.log(TAG, new Object[]{"解析生成配置 简单关卡数量配置:", createLevelNumSimple}, 0);
                }


                if (arg.length > 2) {
                    if (!UiUtils.parseRange(arg[2], createLevelNumDifficult)) {
                        // Copies the simple values element by element, so the two arrays stay
                        // separate objects.
                        createLevelNumDifficult[0] = createLevelNumSimple[0];
                        createLevelNumDifficult[1] = createLevelNumSimple[1];
                        Logger2.log(TAG, new Object[]{"解析生成配置 困难关卡数量配置出错!使用简单配置"}, 0);
                    } else {
                        Logger2.log(TAG, new Object[]{"解析生成配置 困难关卡数量配置:", createLevelNumDifficult}, 0);
                    }
                } else {
                    createLevelNumDifficult[0] = createLevelNumSimple[0];
                    createLevelNumDifficult[1] = createLevelNumSimple[1];
                    Logger2.log(TAG, new Object[]{"解析生成配置 困难关卡无配置,使用简单配置"}, 0);
                }
            }

        } else {
            Logger2.log(TAG, new Object[]{"解析生成配置 未知配置类型,使用默认配置! set:", createSet}, 0);
            createType = CREATTYPE_LEVEL_NUM;
            createLevelNumSimple[0] = 50;
            createLevelNumSimple[1] = 60;
            createLevelNumDifficult[0] = 50;
            createLevelNumDifficult[1] = 60;
        }

    }

    public BattlePassVipStore sdLastRankUpdateTime() {
        return sdLastRankUpdateTime;
    }

    public BoolPref sdIsSendClaimMail() {
        return sdIsSendClaimMail;
    }

    public IntPref sdLastRank() {
        return sdLastRank;
    }

    public IntPref sdCount() {
        return sdCount;
    }

    public BoolPref sdIsClaimedRank() {
        return sdIsClaimedRank;
    }

    public BoolPref sdIsRankHint() {
        return sdIsRankHint;
    }

    public boolean isClaimedAccumulateReward(int rewardId) {
        // Each reward id has its own flag under the ACCMU_%s key pattern.
        return sdClaimedAccumulateReward_.isFlagSet(rewardId);
    }

    public Array<ChallengeReward> getAccumulateRewards() {
        return accumulateRewards;
    }

    public void setClaimedAccumulateReward(int rewardId, boolean v) {
        // Stores the claim flag for rewardId; passing false clears a previously claimed flag.
        CommonUtil.setIndexedFlag(rewardId, sdClaimedAccumulateReward_, v);
    }

    @Override
    public String toString() {
        // Prints the id, both dates and both reward arrays for logs; a null accumulate list prints
        // as "null".
        return "{钻石收集:id[" + activeId + "] st[" + UiUtils.formatDate(activeStartTime) + "] et[" + UiUtils.formatDate(activeEndTime)
                + "] rr" + rankRewards + "] ac" + accumulateRewards + "}";
    }
}
