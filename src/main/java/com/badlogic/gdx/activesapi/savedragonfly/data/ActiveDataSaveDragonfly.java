/*
 * Holds one "save the dragonfly" activity: the server config, the reward list and the player's
 * progress saved locally. parseNetConfig reads the config and then calls loadLocalSave, which
 * creates every preference under keys prefixed with SAVE_KEY plus the activity id, so each
 * activity id gets its own save slot. The first load also fixes the start time for good. Lives,
 * claimed rewards and the start and end hints are read and written through these preferences. The
 * pop steps and dialogs use this object to decide what to show.
 */
package com.badlogic.gdx.activesapi.savedragonfly.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.net.NetsLog;
import unnamed.Logger2;
import unnamed.UiUtils;
import unnamed.TimeUtil;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.Preferences;
import unnamed.IndexedBoolPreference;
import unnamed.CommonUtil;
import unnamed.BoolPref;
import unnamed.IntPref;
import unnamed.BattlePassVipStore;

public class ActiveDataSaveDragonfly implements IActiveData {
    public static final String SAVE_KEY = "SDSVEDRGFY";
    private static final String TAG = "活动配置 拯救蜻蜓";
    private static final int MAX_LIFE = 5;
    /**
     * Each recovered life advances the recovery deadline by this interval.
     */
    private static final long RT_LIFE = ActiveMSaveDragonfly.LIFE_RECOVER_TIME;// 生命回复时间

    private int activeId;
    private long endTime;
    private Array rewardDatas = new Array();

    /**
     * The preference fields stay null until loadLocalSave runs, so a config must parse
     * successfully before any accessor below is used.
     */
    private BattlePassVipStore sdStartTime;
    private IntPref sdCurrLevelIndex;
    private IntPref sdLife;
    private BattlePassVipStore sdLifeRecoverTime;
    private BoolPref sdIsStartHinted;
    private BoolPref sdIsEndHinted;
    private IndexedBoolPreference sdIsClaimedReward;
    private BattlePassVipStore sdEndHintTime;
    private BoolPref sdIsJoinEventUploaded;

    /**
     * Reads only the leading id. For example, "12;48;..." returns 12. A missing ';' (index -1) or
     * a leading ';' (index 0) returns 0.
     */
    public static int getActiveIdOfConfig(String config) {
        int firstIndex = config.indexOf(';');
        if (firstIndex < 1) {
            return 0;
        }

        String id = config.substring(0, firstIndex);
        return NumberParser.parseInt(0, id);
    }

    /**
     * Must run after activeId is set, because every key depends on it. clearCurrentSaveData
     * removes the same prefix.
     */
    private void loadLocalSave(int activeContinueHour) {
        Preferences saveFile = ActivesAPIM.saveFileLocalData();
        String index = SAVE_KEY + activeId;
        sdStartTime = new BattlePassVipStore(saveFile, index + "StartTime");
        sdLife = new IntPref(saveFile, index + "Life");
        sdLifeRecoverTime = new BattlePassVipStore(saveFile, index + "LifeRT");
        sdCurrLevelIndex = new IntPref(saveFile, index + "CurrLv");
        sdIsStartHinted = new BoolPref(saveFile, index + "StartHint");
        sdIsEndHinted = new BoolPref(saveFile, index + "EndHint");
        sdIsClaimedReward = new IndexedBoolPreference(saveFile, index + "Claimed_%s");
        sdEndHintTime = new BattlePassVipStore(saveFile, index + "EndHintTime");
        sdIsJoinEventUploaded = new BoolPref(saveFile, index + "JoinEvent");

        // This is a duration, not a point in time. For example, 48 hours is 172,800,000 ms.
        long endServerTime = TimeUnit.HOURS.toMillis(activeContinueHour);
        // A start time of 0 means nothing has been saved yet. The start is stored once, so later
        // config loads keep the same window.
        if (sdStartTime.get() == 0) {
            long startTime = ActiveOverpassM.getActiveInitStartTime("SVDFLY", endServerTime);
            sdStartTime.set(startTime).flush();
        }
        endTime = sdStartTime.get() + endServerTime;
    }

    public void checkUploadJoinedActive() {
        ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "ActSaveDragonfly", getActiveId());
    }

    public void clearCurrentSaveData() {
        try {
            String index = SAVE_KEY + activeId;
            AASD.clearSaveData(ActivesAPIM.saveFileLocalData(), index);
        } catch (Exception e) {
            e.printStackTrace();
            NetsLog.I().netLog("ClearException|SavedDragonfly|" + e.getMessage());
        }
    }

    @Override
    public long getActiveEndTime() {
        return endTime;
    }

    @Override
    public int getActiveId() {
        return activeId;
    }

    @Override
    public long getActiveStartTime() {
        return sdStartTime.get();
    }

    @Override
    public String getActiveUploadName() {
        return "SVDFLY";
    }

    /**
     * Recovers lives lazily from the saved deadline when the count is read, so no timer is needed.
     * The default of 5 treats an unset count as full.
     */
    public int getLife() {
        int life = sdLife.get(5);
        if (life < MAX_LIFE) {
            long currentTimeMillis = TimeUtil.now();
            long lifeRT = sdLifeRecoverTime.get();
            if (currentTimeMillis >= lifeRT) {
                // Counts the deadline already passed as one life, plus one for each whole interval
                // after it. For example, life 2 at deadline + 2.5 intervals gives 3, so life is
                // capped at 5 and the deadline moves forward 3 intervals.
                int betweenTime = (int) ((currentTimeMillis - lifeRT) / RT_LIFE) + 1;
                life = life + betweenTime;
                if (life > MAX_LIFE) {
                    life = MAX_LIFE;
                }
                // The deadline advances by every counted interval, even when the cap throws some
                // lives away.
                sdLifeRecoverTime.set(lifeRT + betweenTime * RT_LIFE);
                sdLife.set(life).flush();
            }
        }
        return life;
    }

    public long getNextLifeRecoverTime() {
        return sdLifeRecoverTime.get();
    }

    public Array getRewardDatas() {
        return rewardDatas;
    }

    public IntPref getSdCurrLevelIndex() {
        return sdCurrLevelIndex;
    }

    public BattlePassVipStore getSdEndHintTime() {
        return sdEndHintTime;
    }

    public BoolPref getSdIsStartHinted() {
        return sdIsStartHinted;
    }

    public BattlePassVipStore getSdLifeRecoverTime() {
        return sdLifeRecoverTime;
    }

    public BattlePassVipStore getSdStartTime() {
        return sdStartTime;
    }

    public boolean initParseBy(String config) {
        return parseNetConfig(config);
    }

    /**
     * The level here is a reward id, as isClaimedAll and isHasRewardValid pass rewardCfg.rewardId.
     */
    public boolean isClaimed(int level) {
        return sdIsClaimedReward.isFlagSet(level);
    }

    public boolean isClaimedAll() {
        for (int i = 0; i < rewardDatas.size; i++) {
            ChallengeReward rewardCfg = (ChallengeReward) getRewardDatas().get(i);
            if (!isClaimed(rewardCfg.rewardId)) {
                return false;
            }
        }
        return true;
    }

    public boolean isEndHinted() {
        return sdIsEndHinted.get(false);
    }

    /**
     * A reward counts as reached when its id is below the stored level index + 1. For example,
     * index 3 gives 4: with ids 2, 4 and 6, an unclaimed id 2 returns true, and id 4 stops the
     * loop.
     */
    public boolean isHasRewardValid() {
        IntPref currLevelIndex = getSdCurrLevelIndex();
        int currLevel = currLevelIndex.get(currLevelIndex.defaultValue) + 1;
        for (int i = 0; i < rewardDatas.size; i++) {
            ChallengeReward rewardCfg = (ChallengeReward) getRewardDatas().get(i);
            int index = rewardCfg.rewardId;
            // rewards are sorted by id, so stop at the first one not yet reached
            if (currLevel <= index) {
                break;
            }
            if (!isClaimed(index)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only after the end time, while some reward is unclaimed, at least level 1 is
     * reached and the end hint has not been shown. In every other expired case it sets the
     * end-hinted flag without recording a time.
     */
    public boolean isNeedEndHint() {
        long currTime = TimeUtil.now();
        long endTime = getActiveEndTime();
        if (endTime <= currTime) {
            if (!isClaimedAll()) {
                IntPref currLevelIndex = getSdCurrLevelIndex();
                int currReachLevel = currLevelIndex.get(currLevelIndex.defaultValue);
                if (currReachLevel >= 1) {
                    return !isEndHinted();
                }
            }
            ActiveDataSaveDragonfly.this.setEndHinted(false);
        }
        return false;
    }

    @Override
    public boolean isNeedShowRedPoint() {
        return isHasRewardValid();
    }

    @Override
    public boolean isStartHinted() {
        return sdIsStartHinted.get(false);
    }

    /**
     * The window is half-open: valid at the start time, no longer valid at the end time.
     */
    public boolean isValid(long currTime) {
        return getActiveStartTime() <= currTime && getActiveEndTime() > currTime;
    }

    /**
     * Caps at MAX_LIFE but applies no lower bound to the result.
     */
    public void lifeAdd(int value) {
        int life = sdLife.get(MAX_LIFE);
        life += value;
        if (life > MAX_LIFE) {
            life = MAX_LIFE;
        }
        sdLife.set(life).flush();
    }

    /**
     * The recovery countdown starts only when leaving full life. Below full, a deadline is already
     * running and is kept. At 0, nothing changes.
     */
    public void lifeCost() {
        int life = sdLife.get(MAX_LIFE);
        if (life <= 0) {
            return;
        }
        if (life == MAX_LIFE) { // 在恢复满血的时候开始倒计时
            long nextRTTime = TimeUtil.now() + RT_LIFE;
            sdLifeRecoverTime.set(nextRTTime);
        }
        life--;
        sdLife.set(life).flush();
    }

    public boolean parseNetConfig(String config) {
        /*
          id;持续时间(小时);奖励配置……
         */
        String[] s = config.split(";");
        if (s.length < 3) {
            Logger2.log(TAG, new Object[]{"配置解析出错,参数少于3:" + config}, 2);
            return false;
        }
        activeId = NumberParser.parseInt(0, s[0]);
        if (activeId < 1) {
            Logger2.log(TAG, new Object[]{"配置解析出错,id小于1:" + config}, 2);
            return false;
        }
        int activeContinueHour = NumberParser.parseInt(0, s[1]);
        if (activeContinueHour < 1) {
            Logger2.log(TAG, new Object[]{"配置解析出错,持续时间(小时)小于1:" + config}, 2);
            return false;
        }
        // Reward entries are the fields from index 2 on, each split by commas. At least one is
        // needed.
        Map<Integer, ChallengeReward> datas = ChallengeReward.parseDataStr(s, ",", 2, s.length - 2);
        if (datas.isEmpty()) {
            Logger2.log(TAG, new Object[]{"配置解析出错,无奖励内容:" + config}, 2);
            return false;
        }
        rewardDatas.clear();
        for (ChallengeReward data : datas.values()) {
            rewardDatas.add(data);
        }
        // isHasRewardValid stops at the first unreached id, so it depends on this id ordering.
        rewardDatas.sort(ActivesAPIM.COMPARATOR_REWARD_BY_ID);
        loadLocalSave(activeContinueHour);
        return true;
    }

    public void setClaimed(int level, boolean isClaimed) {
        CommonUtil.setIndexedFlag(level, sdIsClaimedReward, isClaimed);
    }

    /**
     * The flag is always set to true. The argument only decides whether the current time is also
     * saved in sdEndHintTime.
     */
    public void setEndHinted(boolean isCheckEndHint) {
        sdIsEndHinted.set(true).flush();
        if (isCheckEndHint) {
            CommonUtil.saveNowTime(sdEndHintTime);
        }
    }

    @Override
    public void setStartHinted() {
        sdIsStartHinted.set(true).flush();
    }

    @Override
    public String toString() {
        return "{拯救蜻蜓" + ":id[" + activeId + "] st[" + UiUtils.formatDate(getActiveStartTime()) + "] et[" + UiUtils.formatDate(getActiveEndTime()) + "] r" + getRewardDatas() + "]}";
    }
}
