/*
 * Holds the state of the timed "save bird" event and stores it in local preferences.
 * parseNetConfig reads the server string "id;hours;rewards" and builds the reward. It then runs
 * loadLocalSave, which binds every stored field under a key prefix made from SAVE_KEY and the id.
 * Those fields stay null until a parse succeeds, so the other stored-state methods must not be
 * called before that. The start time is written on first load and kept after that; the end time is
 * start plus duration. Lives are capped at 5 and come back over time, and the reward can be
 * claimed once the stored level index is above 2.
 */
package com.badlogic.gdx.activesapi.savebird.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;

import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.utils.Array;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.Preferences;
import unnamed.TimeUtil;
import unnamed.UiUtils;

public class ActiveSaveBirdData implements IActiveData {
    public static final String SAVE_KEY = "SDSAVEBIRD";
    /** 解析配置获取activeId */
    public static int getActiveIdOfConfig(String info){
        int i = info.indexOf(';');
        if (i < 1) return 0;
        String id = info.substring(0, i);
        return NumberParser.parseInt(0, id);
    }

    private long        endTime;
    private int         activeId;
    //=============需要保存的流水字段
    private BattlePassVipStore sdStartTime;
    private BattlePassVipStore sdLifeRecoverTime;
    private IntPref            sdLife;
    private IntPref            sdCurrLevelIndex;
    private BoolPref           sdIsStartHinted;
    private BoolPref           sdIsClaimedReward;
    private BattlePassVipStore sdEndHintTime;
    private BoolPref           sdIsJoinEventUploaded;
    private ChallengeReward rewardData;

    @Override
    public String toString() {
        String info = "{";
        info += "救出鹦鹉";
        info += ":";
        info += "id["+ activeId +"]";
        info+= " st[" + UiUtils.formatDate(getActiveStartTime())+"]";
        info+= " et[" + UiUtils.formatDate(getActiveEndTime())+"]";
        info += " " + "r"+getRewardData();//奖励
        info += "]";
        info += "}";
        return info;
    }

    public boolean initParseBy(String netInfo) {
        return parseNetConfig(netInfo);
    }

    public void checkUploadJoinedActive() {
        ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "ActSaveBird", getActiveId());
    }

    /**
     * The interval is half-open: the start instant counts as valid and the end instant does not.
     */
    public boolean isValid(long nowTime) {
        return getActiveStartTime() <= nowTime
                && getActiveEndTime()  > nowTime;
    }

    @Override
    public String getActiveUploadName() {
        return "SVBIRD";
    }

    @Override
    public void setStartHinted() {
        sdIsStartHinted.set(true).flush();
    }

    @Override
    public long getActiveEndTime() {
        return endTime;
    }

    @Override
    public long getActiveStartTime() {
        return sdStartTime.get();
    }

    @Override
    public int getActiveId() {
        return activeId;
    }

    @Override
    public boolean isStartHinted() {
        return sdIsStartHinted.get(false);
    }

    @Override
    public boolean isNeedShowRedPoint() {
        return isHasRewardValid();
    }

    public boolean isClaimed() {
        return sdIsClaimedReward.get(false);
    }

    public ChallengeReward getRewardData() {
        return rewardData;
    }

    public int getLife() {
        // A missing value counts as full (5). Recovery is only worked out when below full.
        int life = sdLife.get(5);
        if (life >= 5) return life;
        long now = TimeUtil.now();
        long nextRT = sdLifeRecoverTime.get();
        if (now >= nextRT){
            long LIFE_TIME = ActiveSaveBirdM.LIFE_RECOVER_TIME;
            // Counts every recovery interval that has passed since nextRT, plus one for reaching
            // nextRT itself. For example, with life 3, nextRT 1000, interval 600 and now 2300: inc
            // = 1300/600 + 1 = 3, life is capped to 5 and nextRT becomes 2800. The new schedule
            // and life are then saved.
            int inc = (int) ((now - nextRT) / LIFE_TIME) + 1;
            life += inc;
            if (life > 5) life = 5;
            nextRT += inc * LIFE_TIME;
            sdLifeRecoverTime.set(nextRT);
            sdLife.set(life).flush();
        }
        return life;
    }

    public void lifeAdd(int val){
        // Only the upper bound of 5 is applied. The recovery time is left unchanged.
        int life = sdLife.get(5) + val;
        if (life > 5) life = 5;
        sdLife.set(life).flush();

    }
    public void lifeCost(){
        int buf = sdLife.get(5);
        if (buf > 0){
            // The recovery clock starts only when a life is spent from full. Below full, the
            // running schedule is kept. At 0 nothing is spent.
            if (buf == 5) {
                long nextRT = TimeUtil.now() + ActiveSaveBirdM.LIFE_RECOVER_TIME;
                sdLifeRecoverTime.set(nextRT);
            }
            sdLife.set(buf -1).flush();
        }
    }

    public boolean isHasRewardValid(){
        // True once the stored level index is 3 or more and the reward has not been claimed. The
        // same check drives the red point and the dialog's claim.
        return sdCurrLevelIndex.get(sdCurrLevelIndex.defaultValue) > 2 && !isClaimed();
    }

    /**
     * 角色生命回复时间
     */
    public long getNextLifeRecoverTime() {
        return sdLifeRecoverTime.get();
    }
    /**
     * @param netData 参数格式: activeId;持续小时;奖励
     */
    public boolean parseNetConfig(String netData) {
        String[] strings = netData.split(";");
        // Needs at least id, hours and one reward field. On each failure the error is logged and
        // false is returned before any preference is bound.
        if (strings.length < 3){
            Logger2.log("活动配置 救出鹦鹉", new Object[]{"配置解析出错,参数少于3:"+netData}, 2);
            return false;
        }
        // activeId is assigned before the later checks, so a failing hour or reward check still
        // leaves the new id in place.
        activeId = NumberParser.parseInt(0, strings[0]);
        if (activeId < 1){
            Logger2.log("活动配置 救出鹦鹉", new Object[]{"配置解析出错,id小于1:"+netData}, 2);
            return false;
        }
        int holdHour = NumberParser.parseInt(0, strings[1]);
        if (holdHour < 1){
            Logger2.log("活动配置 救出鹦鹉", new Object[]{"配置解析出错,持续时间(小时)小于1:"+netData}, 2);
            return false;
        }

        // Reward fields are read from index 2 onward, length-2 of them, so every field after the
        // hours belongs to the reward.
        Array rewards = ChallengeReward.parseDataStrNoIds(strings, ",", 2, strings.length-2);
        if (rewards.isEmpty()){
            Logger2.log("活动配置 救出鹦鹉", new Object[]{"配置解析出错,无奖励内容:"+netData}, 2);
            return false;
        }
        rewardData = new ChallengeReward();
        rewardData.addRewardDatas(rewards);

        // Runs only after a full, valid parse, because the key prefix depends on activeId.
        loadLocalSave(holdHour);
        return true;
    }

    public void setRewardData(ChallengeReward rewardData) {
        this.rewardData = rewardData;
    }

    private void loadLocalSave(int holdHour) {
        Preferences sf = ActivesAPIM.saveFileLocalData();
        // Every key is tied to the event id. For id 7 the life key is "SDSAVEBIRD7Life", so each
        // new id starts with fresh data.
        String keyPre = SAVE_KEY + activeId;

        sdStartTime        = new BattlePassVipStore(sf, keyPre+"StartTime");
        sdLife             = new IntPref(sf, keyPre+"Life");
        sdLifeRecoverTime  = new BattlePassVipStore(sf, keyPre+"LifeRT");
        sdCurrLevelIndex   = new IntPref(sf, keyPre+"CurrLv");
        sdIsStartHinted    = new BoolPref(sf, keyPre + "StartHint");
        sdIsClaimedReward  = new BoolPref(sf, keyPre + "Claimed");
        sdEndHintTime      = new BattlePassVipStore(sf, keyPre + "EndHintTime");
        sdIsJoinEventUploaded = new BoolPref(sf, keyPre + "JoinEvent");

        long durationTime = TimeUnit.HOURS.toMillis(holdHour);
        // A stored 0 means no start has been recorded. The computed start is saved at once, so
        // later loads keep the same window even if the hours change.
        if (sdStartTime.get() == 0){
            long startTime = ActiveOverpassM.getActiveInitStartTime("SVBIRD", durationTime);
            sdStartTime.set(startTime).flush();
        }
        // The end is worked out again on every load from the current hours. For example, 48 hours
        // adds 172800000 ms to the stored start.
        endTime = sdStartTime.get() + durationTime;
    }

    public void clearCurrentSaveData() {
        try{
            String keyPre = SAVE_KEY + activeId;
            Preferences sf = ActivesAPIM.saveFileLocalData();
            // Uses the same prefix as loadLocalSave, so it targets the keys of the current id. A
            // failure is printed and sent to the net log instead of being thrown.
            AASD.clearSaveData(sf, keyPre);
        }catch (Exception e){
            e.printStackTrace();
            NetsLog.I().netLog("ClearException|SaveBird|"+e.getMessage());
        }
    }

    public void gameFailed() {
        // A failed game sends progress back to level index 0, which also withdraws reward
        // eligibility until the levels are won again.
        sdCurrLevelIndex.set(0).flush();
    }

    // === get
    public IntPref getSdCurrLevelIndex() {
        return sdCurrLevelIndex;
    }
    public BattlePassVipStore getSdLifeRecoverTime() {
        return sdLifeRecoverTime;
    }
    public BoolPref getSdIsStartHinted() {
        return sdIsStartHinted;
    }
    public BoolPref getSdIsClaimedReward() {
        return sdIsClaimedReward;
    }
    public BattlePassVipStore getSdEndHintTime() {
        return sdEndHintTime;
    }

    public BattlePassVipStore getSdStartTime() {
        return sdStartTime;
    }

}
