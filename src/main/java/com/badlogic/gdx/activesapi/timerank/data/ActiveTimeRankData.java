/*
 * Holds one countdown rank activity: its id, time window and rank rewards parsed from server
 * strings, plus per-activity flags and the player's best survival time kept in local preferences.
 * initParseBy fills the config, and loadLocalSave must run after it because its keys include
 * activeId. Only then do the pref-backed getters, hint checks and clearCurrentSaveData work.
 * recordLeveTime updates the stored best time and triggers uploads, and the pop steps read the
 * hint flags to decide which dialog to show.
 */
package com.badlogic.gdx.activesapi.timerank.data;

import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.api.IActiveRankData;
import com.badlogic.gdx.activesapi.timerank.ActiveTimeRankM;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import com.badlogic.gdx.utils.Array;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.CommonUtil;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.Preferences;
import unnamed.StringJoiner;
import unnamed.UiUtils;

public class ActiveTimeRankData implements IActiveData, IActiveRankData {
    public static final String TAG = "ActiveTimeRankData";
    public static final String SAVE_KEY = "STIMERANK";

    private int  activeId;
    private long activeStartTime;
    private long activeEndTime;

    /**
     * Sorted ascending by rewardId once parseRankReward succeeds; null before that.
     */
    private Array rankRewards;
    private IntPref             sdEnterLevelTimes;
    private BoolPref            sdIsStartHint;
    private BoolPref            sdIsEndHint;
    private BoolPref            sdIsClaimedRank;
    private BoolPref            sdIsRankHint;

    private IntPref sdLastRank;
    private BattlePassVipStore          sdLastRankUpdateTime;
    private BoolPref            sdIsSendClaimMail;

    private IntPref sdMaxLiveTime;
    private BoolPref sdIsJoinEventUploaded;

    public boolean                isHasStartedTimeRankLevel; //玩过倒计时关卡

    public void loadLocalSave() {
        Preferences sd = ActivesAPIM.saveFileLocalData();
        // Every pref key is SAVE_KEY plus activeId plus a suffix, so with activeId 5 the start
        // flag is stored under STIMERANK5StartHint. Calling this before the id is parsed builds
        // the keys with id 0.
        String saveKey = ActiveTimeRankData.SAVE_KEY + activeId;

        sdIsStartHint = new BoolPref(sd, saveKey + "StartHint");
        sdIsRankHint = new BoolPref(sd, saveKey + "RankHint");
        sdIsEndHint = new BoolPref(sd, saveKey + "EndHint");
        sdIsClaimedRank = new BoolPref(sd, saveKey + "RANK");

        sdLastRank = new IntPref(sd, saveKey + "RKLT");
        sdLastRankUpdateTime = new BattlePassVipStore(sd, saveKey + "RKTT");
        sdIsSendClaimMail = new BoolPref(sd, saveKey + "SENDMAIL");

        sdMaxLiveTime = new IntPref(sd, saveKey + "LTIME");
        sdIsJoinEventUploaded = new BoolPref(sd, saveKey + "JoinEvent");
        sdEnterLevelTimes = new IntPref(sd, saveKey + "EnterCount");
    }

    /**
     * 解析服务器配置
     */
    public boolean parseNetConfig(String netTimeConfig) {
        // Expects id;start;end with the times as longs: "5;100;200" gives id 5, start 100 and end
        // 200, and any parts after the third are ignored.
        String[] times = netTimeConfig.split(";");
        if(times.length < 3) {
            Logger2.log(TAG, new Object[]{"配置解析出错,参数少于3:" + netTimeConfig}, 2);
            return false;
        }

        // Each field is assigned before its check, so a false return can leave activeId or the
        // times already changed.
        activeId = NumberParser.parseInt(0, times[0]);
        if(activeId < 1) {
            Logger2.log(TAG, new Object[]{"配置解析出错,id小于1:" + netTimeConfig}, 2);
            return false;
        }

        activeStartTime = NumberParser.parseLong(0, times[1]);
        activeEndTime = NumberParser.parseLong(0, times[2]);

        // Rejects a window that ends before it starts, or an end time below 1.
        if(activeEndTime < activeStartTime || activeEndTime < 1) {
            Logger2.log(TAG, new Object[]{"配置时间配置错误:" + netTimeConfig}, 2);
            return false;
        }

        return true;
    }

    /** 获得服务器配置中的活动id */
    public static int getActiveIdOfConfig(String netTimeConfig) {
        // Returns 0 when there is no ';' or it is the first character; "7;100;200" yields 7.
        int ptr = netTimeConfig.indexOf(';');
        if(ptr < 1)
            return 0;

        ptr = NumberParser.parseInt(0, netTimeConfig.substring(0, ptr));

        return ptr;
    }

    /** 解析排行榜奖励配置 */
    public boolean parseRankReward(String netRank) {
        if(UiUtils.isEmpty(netRank)) {
            Logger2.log(TAG, new Object[]{CommonUtil.concat("排行奖励配置为空:", netRank)}, 2);
            return false;
        }

        // Only the map's values are used, and their order does not matter because the list is
        // sorted by rewardId below.
        Map<String, RankChallengeReward> tmpR = RankChallengeReward.parseRewardStr(netRank);

        rankRewards = new Array();
        for(RankChallengeReward entry : tmpR.values())
            rankRewards.add(entry);

        if(rankRewards.isEmpty()) {
            Logger2.log(TAG, new Object[]{CommonUtil.concat("排行奖励配置为空:", netRank)}, 2);
            return false;
        }

        // Ascending rewardId order makes getRewardOfRank return the lowest matching range first.
        rankRewards.sort(new Comparator<RankChallengeReward>() {
            @Override
            public int compare(RankChallengeReward lhs, RankChallengeReward rhs) {
                if(lhs.rewardId < rhs.rewardId)
                    return -1;

                if(lhs.rewardId > rhs.rewardId)
                    return 1;

                return 0;
            }
        });

        return true;
    }

    /** 初始化,服务器数据的解析 */
    public boolean initParseBy(String timeNetConfig, String rankReward) {
        // Short-circuits, so the reward string is not parsed when the time config fails.
        return parseNetConfig(timeNetConfig) && parseRankReward(rankReward);
    }

    @Override
    public int getActiveId() {
        return activeId;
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
    public String getActiveUploadName() {
        return "ActTimeRank";
    }

    @Override
    public void checkRankMailCreate() {
        ActiveTimeRankM.checkActiveRankMailCreated(this);
    }

    @Override
    public int getRankDataShowInRank() {  //最大生存时间
        return sdMaxLiveTime.get(sdMaxLiveTime.defaultValue);
    }

    @Override
    public void updateCheckSelfRank(int rank) { }

    @Override
    public String getRankDataIcon() {
        return "images/ui/c/ty-daojishi-icon.png";
    }

    @Override
    public Array getRankRewards() {
        return rankRewards;
    }

    @Override
    public RankChallengeReward getRewardOfRank(int rank) {
        // Each reward covers ranks rewardId through rankRewardIdMax inclusive. With ranges 1-1 and
        // 2-10, rank 5 matches the second and rank 11 gets null. rankRewards must already be set
        // by parseRankReward.
        for(int i = 0; i < rankRewards.size; i++) {
            RankChallengeReward rr = (RankChallengeReward) rankRewards.get(i);
            if(rr.rewardId <= rank && rr.rankRewardIdMax >= rank)
                return rr;
        }

        return null;
    }

    @Override
    public boolean isNeedShowRedPoint() {
        return false;
    }

    @Override
    public boolean isNeedShowEndHint(long systemTime) {
        // True only when the end hint has not been shown yet, the player has a positive best time,
        // the activity ended before systemTime, and the start hint was shown.
        return !sdIsEndHint.get(false)
                && sdMaxLiveTime.get(sdMaxLiveTime.defaultValue) > 0
                && activeEndTime < systemTime
                && sdIsStartHint.get(false);
    }

    @Override
    public int getPlayerRank() {
        return sdLastRank.get(sdLastRank.defaultValue);
    }

    @Override
    public boolean isStartHinted() {
        return sdIsStartHint.get(false);
    }

    @Override
    public boolean isEndHinted() {
        return sdIsEndHint.get(false);
    }

    @Override
    public void setStartHinted() {
        sdIsStartHint.set(true).flush();
    }

    @Override
    public void setEndHinted() {
        sdIsEndHint.set(true).flush();
    }

    @Override
    public boolean isClaimedRankReward() {
        return sdIsClaimedRank.get(false);
    }

    @Override
    public void setClaimedRankReward() {
        sdIsClaimedRank.set(true).flush();
    }

    @Override
    public void setPlayRank(int rank, long saveTime) {
        sdLastRank.set(rank);
        // The rank and its update time are both set before the chained flush.
        sdLastRankUpdateTime.set(saveTime).flush();
    }

    public void gameFailed(float liveTime) {
        recordLeveTime(liveTime);
    }

    /** 关卡失败时调用 记录关卡 时间 */
    public void recordLeveTime(float liveTime) {
        // The cast truncates, so 12.9 seconds is recorded as 12. Only a value strictly above the
        // stored best is saved and triggers the join-event and user-data uploads; equal or worse
        // runs change nothing.
        int currTime = (int) liveTime;
        if(currTime > sdMaxLiveTime.get(sdMaxLiveTime.defaultValue)) {
            sdMaxLiveTime.set(currTime).flush();

            ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "ActTimeRank", getActiveId());
            ActiveTimeRankM.uploadUserActiveData(this);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder().append("{时间排行:id[").append(activeId)
                .append("] st[").append(UiUtils.formatTime(activeStartTime))
                .append("] et[").append(UiUtils.formatTime(activeEndTime))
                .append(" rr").append(rankRewards)
                .append("}").toString();
    }

    /**
     * Raw pref accessors let callers read or write these values directly; each is null until
     * loadLocalSave runs.
     */
    public IntPref sdEnterLevelTimes() {
        return sdEnterLevelTimes;
    }

    public BoolPref sdIsEndHint() {
        return sdIsEndHint;
    }

    public BoolPref sdIsClaimedRank() {
        return sdIsClaimedRank;
    }

    public BoolPref sdIsRankHint() {
        return sdIsRankHint;
    }

    public BoolPref sdIsSendClaimMail() {
        return sdIsSendClaimMail;
    }

    public IntPref sdLastRank() {
        return sdLastRank;
    }

    public BattlePassVipStore sdLastRankUpdateTime() {
        return sdLastRankUpdateTime;
    }

    public IntPref sdMaxLiveTime() {
        return sdMaxLiveTime;
    }

    /** 清时间排行的save项 */
    public void clearCurrentSaveData() {
        // Takes the preferences from sdIsEndHint, so loadLocalSave must have run. It removes every
        // key that starts with SAVE_KEY, whatever its activeId, not only this activity's keys.
        Preferences sd = sdIsEndHint.preference;
        //收集所有以SAVE_KEY开头的key,再逐个删除
        Object[] keys = new Object[16];
        int i = 0;
        int count = 0;
        // Keys are copied first so that no removal happens while the key set is being iterated.
        for(String key : sd.get().keySet()) {
            if(key.startsWith(SAVE_KEY)) {
                // When the buffer is full it grows to max(8, count * 1.75), so 16 slots become 28.
                if(count == keys.length)
                    keys = Arrays.copyOf(keys, Math.max(8, (int) (count * 1.75F)));
                keys[count++] = key;
            }
        }

        for(; i < count; i++) {
            if(i >= count) {
                throw new IndexOutOfBoundsException(StringJoiner.join(i, count, "index can't be >= size: ", " >= "));
            }
            sd.remove((String) keys[i]);
        }

        // A single flush after all removals writes the change.
        sd.flush();
    }
}
