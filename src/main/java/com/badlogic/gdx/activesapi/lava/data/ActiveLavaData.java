/*
 * Holds the lava activity's parsed cloud config and its per-activity saved progress.
 * parseNetConfig splits a semicolon-separated string into id, start and end time, cooldown and a
 * coin range, and only then builds the preference wrappers under keys prefixed with SAVE_KEY plus
 * the id. Until a parse succeeds those wrappers stay null, so every state method needs a
 * successful parse first. A turn is begun by turnStart, cooling down is judged against the stored
 * next-turn time, and the level status is kept as 1 for success, -1 for failure and 0 while in
 * progress.
 */
package com.badlogic.gdx.activesapi.lava.data;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;

import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.IntPref;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.Preferences;
import unnamed.StringUtil;
import unnamed.TimeUtil;
import unnamed.ArrayUtil;
import unnamed.UiUtils;

/**
 * 火山熔岩活动的配置数据 以及 本地存档
 */
public class ActiveLavaData implements IActiveData {

    public static final String SAVE_KEY="ACTLava";
    private BoolPref sdIsStartHint;
    private IntPref sdTurnCount;
    private BattlePassVipStore sdNextTurnTime;
    private IntPref sdLvPassed;

    private IntPref sdPlayerCount;
    private BattlePassVipStore sdPlayerSeed;
    private BoolPref sdIsTurnStarted;
    private IntPref sdLastHintLvPassed;
    private IntPref sdLvPassStatue;
    private BoolPref sdIsClaimed;

    private int activeId;
    private long activeStartTime;
    private long activeEndTime;

    /** 冷却时间*/
    private long turnColdDownTime;
    private int rewardCoinMin;
    private int rewardCoinMax;

    public static final String TAG="活动配置 火山熔岩";

    /**
     * Reads only the text before the first ';', so "12;0;0;5;1_2" gives 12; a missing ';' (-1) or
     * one at index 0 returns 0 without parsing.
     */
    public static int getActiveIdOfConfig(String activeData) {
        int semicolon = activeData.indexOf(';');
        if(semicolon<1){
            return 0;
        }else{
            String text = activeData.substring(0, semicolon);
            return NumberParser.parseInt(0,text);
        }
    }

    /**
     * 初始化本地存档相关
     */
    private void initLocalSave() {
        Preferences sf = ActivesAPIM.saveFileLocalData();
        // Keys are prefixed per activity id, so id 7 writes "ACTLava7TurnCount" and a new activity
        // id starts with separate progress keys.
        String sdName=SAVE_KEY+activeId;
        sdIsStartHint=new BoolPref(sf,sdName.concat("StartHint"));
        sdTurnCount=new IntPref(sf,sdName.concat("TurnCount"));
        sdNextTurnTime=new BattlePassVipStore(sf,sdName.concat("TurnNextTime"));
        sdLvPassed=new IntPref(sf,sdName.concat("LvPass"));
        sdPlayerCount=new IntPref(sf,sdName.concat("PlayerCount"));
        sdPlayerSeed=new BattlePassVipStore(sf,sdName.concat("PlayerSeed"));
        sdIsTurnStarted=new BoolPref(sf,sdName.concat("TurnStarted"));
        sdLastHintLvPassed=new IntPref(sf,sdName.concat("LastHintLvPass"));
        sdIsClaimed=new BoolPref(sf,sdName.concat("Claimed"));
        sdLvPassStatue=new IntPref(sf,sdName.concat("LvPassStatus"));
    }

    /**
     * 清理本地存档数据
     */
    public void clearCurrentSaveData() {
        // Reaches the preference through sdIsStartHint, which is only set by initLocalSave, so
        // this needs a prior successful parse.
        AASD.clearSaveData(sdIsStartHint.preference, SAVE_KEY);
    }

    @Override
    public long getActiveEndTime() {
        return activeEndTime;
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
    public String getActiveUploadName() {
        return "ActLava";
    }

    /**
     * 上一次已提示的通关数
     */
    public int getLastHintedLvPassed() {
        return sdLastHintLvPassed.get(sdLastHintLvPassed.defaultValue);
    }

    public int getRewardCoinMax() {
        return rewardCoinMax;
    }

    public int getRewardCoinMin() {
        return rewardCoinMin;
    }

    /**
     * 配置的冷却时间
     */
    public long getTurnColdDownTime() {
        return turnColdDownTime;
    }

    public boolean initParseBy(String channelsTarget) {
        boolean isSucess = parseNetConfig(channelsTarget);
        return isSucess;
    }

    public boolean isClaimed() {
        return sdIsClaimed.get(false);
    }

    /**
     * 冷却中,且未开始
     */
    public boolean isColdDown(){
        // Once a turn has started this is false whatever the time, so cooldown only holds between
        // turns.
        if(sdIsTurnStarted.get(false)){
            return false;
        }
        // Compares server time, not local time: with a stored next-turn time of 1000 and a server
        // time of 900 this returns true.
        return UiUtils.getServerTime()<sdNextTurnTime.get();
    }

    /**
     * 已结束
     */
    public  boolean isEnd(){
        return getActiveEndTime()<=TimeUtil.now();
    }

    /**
     * 通关状态不为失败
     */
    public boolean isInProgressing(){
        // Treats both 0 (set by turnStart) and 1 as in progress; only the -1 written for a failure
        // ends it.
        return sdLvPassStatue.get(sdLvPassStatue.defaultValue)>=0;
    }

    /**
     * 通关状态
     */
    public boolean isLvPassSuccess(){
        return sdLvPassStatue.get(sdLvPassStatue.defaultValue)>0;
    }

    /**
     * 回合已开始且通关数达到10时 主界面要显示小红点
     */
    @Override
    public boolean isNeedShowRedPoint() {
        // With the turn started and 10 or more levels passed it returns true; with no turn started
        // it is false whatever the count.
        if(sdIsTurnStarted.get(false)){
            int p = sdLvPassed.get(sdLvPassed.defaultValue);
            return p>=10;
        }
        return false;
    }

    @Override
    public boolean isStartHinted() {
        return sdIsStartHint.get(false);
    }

    /**
     * 是否有效 通过起止时间过滤测试
     */
    public boolean isTimeValid(long serverTime) {

        long start=getActiveStartTime();
        // Start is inclusive and end exclusive: for start 100 and end 200, 100 is valid and 200 is
        // not.
        boolean isTimeValid=start<=serverTime && activeEndTime>serverTime;
        return isTimeValid;
    }

    /**
     * 云端配置格式: 活动id;开始时间;结束时间;冷却间隔(分钟);奖励金币min_max
     */
    public  boolean parseNetConfig(String data){
        // For "5;1000;2000;30;10_50" this gives id 5, times 1000 and 2000, a cooldown of 30 *
        // 60000 = 1800000 ms and coins 10 to 50; fields after the fifth are ignored.
        String[] split = data.split(";");
        if(split.length<5){
            Logger2.log(TAG,new Object[]{"配置解析出错,参数少于5:"+data},2);
            return false;
        }
        int id = NumberParser.parseInt(0, split[0]);
        // The id is stored before it is checked, so a rejected config still replaces activeId.
        this.activeId=id;
        if(id<1){
            Logger2.log(TAG,new Object[]{"配置解析出错,id小于1:"+data},2);
            return false;
        }
        this.activeStartTime=NumberParser.parseLong( 0,split[1]);
        this.activeEndTime=NumberParser.parseLong(0,split[2]);
        int min = NumberParser.parseInt(0, split[3]);
        // Converts minutes to milliseconds; the 60000L literal makes the multiplication long.
        this.turnColdDownTime=min *60000L;
        int[] ints = ArrayUtil.splitToInts(split[4], "_");
        // Only the first two values are used, so "10_50_99" still gives 10 and 50.
        if(ints==null || ints.length<2){
            Logger2.log(TAG,new Object[]{"解析配置出错,金币奖励配置无效:",ints},2);
            return false;
        }
        this.rewardCoinMin=ints[0];
        this.rewardCoinMax=ints[1];

        // Runs last because the save keys depend on activeId; any earlier return leaves the
        // wrappers as they were, null on a first parse.
        initLocalSave();
        return true;
    }

    public BoolPref sdIsTurnStarted() {
        return sdIsTurnStarted;
    }

    public IntPref sdLastHintLvPassed() {
        return sdLastHintLvPassed;
    }

    public IntPref sdLvPassStatue() {
        return sdLvPassStatue;
    }

    public IntPref sdLvPassed() {
        return sdLvPassed;
    }

    /**
     *  下一回合开始时间 TurnNextTime
     */
    public BattlePassVipStore sdNextTurnTime() {
        return sdNextTurnTime;
    }

    public IntPref sdPlayerCount() {
        return sdPlayerCount;
    }

    public BattlePassVipStore sdPlayerSeed() {
        return sdPlayerSeed;
    }

    public IntPref sdTurnCount() {
        return sdTurnCount;
    }

    public void setClaimed() {
        sdIsClaimed.set(true).flush();
    }

    public void setLvPassSuccess(boolean isPass) {
        // Writes 1 or -1 without a flush here, unlike setClaimed and setStartHinted.
        sdLvPassStatue.set(isPass?1:-1);
    }

    @Override
    public void setStartHinted() {
        sdIsStartHint.set(true).flush();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{火山熔岩:");
        sb.append("id[").append(activeId).append("] st[").append(UiUtils.formatDate(getActiveStartTime())).
                append("] et[").append(UiUtils.formatDate(getActiveEndTime())).append("] cd[").append(turnColdDownTime).
                append("] coin[").append(rewardCoinMin).append("-");
        return StringUtil.appendWithSuffix(rewardCoinMax, "]}",sb);
    }

    /**
     * 游戏 开始,游戏初始化参数
     */
    public void turnStart(){
        // Each value is set first and flush is called once, after the last set, to write them
        // together.
        this.sdIsTurnStarted.set(true);
        this.sdPlayerCount.set(100);
        // The player seed is taken from server time at the moment the turn starts.
        this.sdPlayerSeed.set(UiUtils.getServerTime());
        this.sdLastHintLvPassed.set(0);
        this.sdLvPassStatue.set(0);
        this.sdLvPassed.set(0).flush();
    }
}
