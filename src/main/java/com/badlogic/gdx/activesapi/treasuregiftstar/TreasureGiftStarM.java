/*
 * Runs a level-pass event in which passed levels add points toward a target and reaching it
 * unlocks a reward set. A lazily created singleton keeps the event state in two preference files:
 * the raw network config arrives through updateNetConfig and goes to its own file, and
 * updateNetDataToLocalAndInitActiveData later compares it with the last applied config and copies
 * id, timing, target and rewards into the local file. A built-in local event with id 1 can start
 * instead, at level 21, when no event id has ever been stored. The isCacheNetDataCheckValid flag
 * is shared by these paths so one network config is only evaluated until a decision is reached.
 * The in-memory rewardData must be rebuilt, through initLocalData or a parse, before isClaimValid
 * can return true.
 */
package com.badlogic.gdx.activesapi.treasuregiftstar;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupSets;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupType;
import com.badlogic.gdx.activesapi.activegroup.IActiveGroupPart;
import com.badlogic.gdx.activesapi.treasuregiftstar.ui.TreasureGiftStarBox;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.UiUtils;
import com.badlogic.gdx.level.LevelMgr;
import unnamed.GuideUtils;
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
import unnamed.ArrayUtil;
import unnamed.SaveData;

/**
 * Every static entry point goes through getInstance, so all callers share one set of preference
 * handles and one in-memory reward object.
 */
public class TreasureGiftStarM implements IActiveGroupPart {
    private static final String TAG = "活动配置 宝箱礼盒-星星";
    public static final String TYPE_NAME = "TUGTSTAR";

    private static final String ActiveDataKey = "TRSGIFTSTAR";//网络活动数据字段

    /**
     * Reserved id of the built-in event; network ids are accepted only when at least 1, and
     * claimed() and the 20-minute replacement rule compare against this value.
     */
    public static final int LOCAL_ACTIVE_ID = 1;//本地活动
    public static final String LOCAL_ACTIVE_REWARD = "B4,15;B5,15;B2,15;";//本地活动 奖励ID
    public static final int LOCAL_ACTIVE_TARGET = 30;          //本地活动 目标
    /**
     * Converted to milliseconds as 999999 × 3,600,000 = 3,599,996,400,000 ms, roughly 114 years,
     * so in practice the local event only ends by being claimed.
     */
    public static final int LOCAL_ACTIVE_HOUR = 999999;   //本地活动 时效
    public static final String PIC_BOX_OPEN = "images/ui/actives/treasurestarlevel/star-liheicon2.png";//宝箱显示 打开
    public static final String PIC_BOX_CLOSE = "images/ui/actives/treasurestarlevel/star-liheicon.png";//宝箱显示 闭合
    public static final String PIC_ICON_TYPE = "images/ui/c/star11.png";  //活动分类标签图标

    private static final String SK = "TreasureStarGift";

    private static TreasureGiftStarM instance;

    private TreasureGiftStarM() {
        localSaveFile = ActivesAPIM.saveFileLocalData();
        sdLocalConfigSetStr = new SaveData(localSaveFile, SK + "LocalSet");//本地 网络配置保存
        sdActiveId = new IntPref(localSaveFile, SK + "ActiveId");//正在进行活动id
        sdStartTime = new BattlePassVipStore(localSaveFile, SK + "StartTime");//活动开始时间
        sdEndTime = new BattlePassVipStore(localSaveFile, SK + "EndTime");//活动结束时间
        sdPoint = new IntPref(localSaveFile, SK + "Point");//游戏中积分
        sdTarget = new IntPref(localSaveFile, SK + "Target");//目标值
        sdRewardStr = new SaveData(localSaveFile, SK + "Reward");//奖励配置数据 网络格式
        // One claimed flag per event id, so a new id starts unclaimed while the old id's key is
        // removed in parseNetData.
        sdIsClaimd = new IndexedBoolPreference(localSaveFile, SK + "_%sClaimed");//是否领取
        // Set to true whenever a new event starts; _isNeedHintEnd reads it with a default of
        // false, so the end hint only shows after an event has been set up.
        sdIsNotEndHinted = new BoolPref(localSaveFile, SK + "endHint");//是否未关闭结束提示
        sdEndHintTime = new BattlePassVipStore(localSaveFile, SK + "EndHintTime");//结束提示时间
        // The network config lives in its own file, separate from the applied copy in
        // sdLocalConfigSetStr, so the two can be compared on each check.
        netPf = ActivesAPIM.saveFileNetData();
        sdNetConfigSetStr = new SaveData(netPf, SK + "NetSet");//网络配置数据
        sdIsJoinEventUploaded = new BoolPref(localSaveFile, "TreasureStarGiftJoinEvent");//是否上报参与事件

        isCacheNetDataCheckValid = false;
    }

    Preferences localSaveFile;  //本地保存文件 主要是 LocalData文件
    SaveData sdLocalConfigSetStr;//本地记录的配置
    IntPref sdActiveId;  //正在进行活动 id
    BattlePassVipStore sdStartTime;   //活动开始时间
    BattlePassVipStore sdEndTime;  //活动结束时间
    IntPref sdPoint;
    IntPref sdTarget;
    SaveData sdRewardStr;  //奖励配置数据
    IndexedBoolPreference sdIsClaimd;  //是否领取了 当先活动 id
    BoolPref sdIsNotEndHinted;   //结束提示是否未被关闭
    BattlePassVipStore sdEndHintTime;   //结束提示上次弹出时间

    Preferences netPf;    //网络数据保存
    SaveData sdNetConfigSetStr;  //网络配置保存  和本地配置对比 如果不同则拉取出活动数据
    private BoolPref sdIsJoinEventUploaded;  //参与活动事件是否已经上报

    /**
     * Held only in memory; it is null after a restart until initLocalData, initLocalActiveData or
     * parseNetData rebuilds it, and _isClaimValid returns false while it is null or empty.
     */
    ChallengeReward rewardData; //活动 奖励区配置

    /**
     * Set to true once a network config has been accepted, rejected or judged unchanged; reset to
     * false only by the constructor and by _updateNetConfig, so a check can repeat only after new
     * network data arrives.
     */
    boolean isCacheNetDataCheckValid;   //本地配置检测是否有效 无需重复检测更新

    private static TreasureGiftStarM getInstance() {
        if (instance == null) {
            instance = new TreasureGiftStarM();
        }
        return instance;
    }

    @Override
    public void initLocalData() {
        // Rebuilds rewardData from the stored reward string with the same separators parseNetData
        // uses, but only while the event is valid, which also needs server time sync and level 21
        // unlocked.
        if (isActiveValid()) {
            Array npRewards = ChallengeReward.parseDataStrNoIds(sdRewardStr.get(""), ";", ",");
            rewardData = new ChallengeReward();
            rewardData.rewardId = sdActiveId.get(sdActiveId.defaultValue);
            rewardData.addRewardDatas(npRewards);
        }
    }

    public static void registActiveGroupPart() {
        ActiveGroupSets.registActiveGroupPart(getInstance());
    }

    @Override
    public ActiveGroupType getActiveGroupType() {
        return ActiveGroupType.LevelPass;
    }

    @Override
    public int getActiveGroupTypePartID() {
        return 5;
    }

    @Override
    public boolean isCurrentActiveEnded(long time) {
        // An event counts as ended only when it is no longer valid and no end hint is still
        // pending, so an expired but unclaimed event stays open until its hint is dismissed.
        if (!isActiveValid(time) && !isNeedHintEnd())
            return true;
        return false;
    }

    @Override
    public long getLastActiveEndHintTime() {
        long startTime = sdStartTime.get();
        long endHintTime = sdEndHintTime.get();
        // An end-hint time later than the start time was recorded during the current event and is
        // returned; otherwise the scheduled end time is used.
        if (endHintTime > startTime)
            return endHintTime;
        return sdEndTime.get();
    }

    public static void checkStartLocalActive() {
        getInstance().initLocalData();
    }

    public static void recordEndHintTime() {
        CommonUtil.saveNowTime(getInstance().sdEndHintTime);
    }

    public static long getActiveStartTime() {
        return getInstance().sdStartTime.get();
    }

    public static long getActiveEndTime() {
        return getInstance().sdEndTime.get();
    }

    public static ChallengeReward getRewardData() {
        return getInstance().rewardData;
    }

    public static int getActiveId() {
        IntPref sdActiveId = getInstance().sdActiveId;
        return sdActiveId.get(sdActiveId.defaultValue);
    }

    public static boolean isLocalActive() {
        return getActiveId() == LOCAL_ACTIVE_ID;
    }

    public static int getPoint() {
        IntPref sdPoint = getInstance().sdPoint;
        return sdPoint.get(sdPoint.defaultValue);
    }

    public static int getTarget() {
        IntPref sdTarget = getInstance().sdTarget;
        return sdTarget.get(sdTarget.defaultValue);
    }

    public static BoolPref sdIsNotEndHinted() {
        return getInstance().sdIsNotEndHinted;
    }

    /**
     * 直接外部调用
     */
    public static void updateNetConfig(Map<String, String> data) {
        getInstance()._updateNetConfig(data);
    }

    //==LogicM==

    private void _updateNetConfig(Map<String, String> data) {
        String netData = data.get(ActiveDataKey);
        if (netData != null) {
            // Saving the config and clearing the cache flag together forces the next
            // updateNetDataToLocalAndInitActiveData call to evaluate this data; a missing key
            // leaves both the stored config and the flag unchanged.
            sdNetConfigSetStr.set(netData).flush();
            isCacheNetDataCheckValid = false;
            ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);
            Logger2.log(TAG, new Object[]{"更新网络配置 [", netData, "]"}, 0);
        } else {
            Logger2.log(TAG, new Object[]{"网络配置为空"}, 0);
        }
    }


    /**
     * 检测本地活动是否开启 未开启且当前关卡为21时初始化本地活动
     * <br>默认本地活动id=1
     */
    public static boolean checkInitLocalActiveData() {
        return getInstance()._checkInitLocalActiveData();
    }

    private boolean _checkInitLocalActiveData() {
        // Only when no event id of 1 or more has ever been stored, and the current level is number
        // 21, does the local event start; an event that ended earlier keeps its id and so blocks
        // this path.
        if (sdActiveId.get(sdActiveId.defaultValue) < 1) {
            Level gameLevelData = LevelMgr.getInstance().currentLevel();
            if (gameLevelData != null && gameLevelData.getLevelNum() == 21) {
                initLocalActiveData();//本地活动 从这里初始化
                return true;
            }
        }
        return false;
    }


    @Override
    public void updateNetDataToLocalAndInitActiveData() {
        // Runs nothing before level 21 is unlocked, and the cache flag is left untouched so the
        // check runs again once it is.
        if (!isUnlocked()) {  //主流程未解锁原则不更新
            Logger2.log(TAG, new Object[]{"检测更新本地配置,未解锁,不进行更新处理"}, 0);
            return;
        }

        if (isCacheNetDataCheckValid) {
            Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置>>已经检测过,没有修改更新,跳过检测"}, 2);
            return;
        }

        String netData = sdNetConfigSetStr.get("");
        if (UiUtils.isEmpty(netData)) {
            Logger2.log(TAG, new Object[]{"检测更新本地配置,网络配置为空,不进行更新处理"}, 0);
            Logger2.log(TAG, new Object[]{" 当前活动数据 id[", sdActiveId.get(sdActiveId.defaultValue), "] LeveltTime[", UiUtils.formatDate(sdStartTime.get()), "] endTime[", UiUtils.formatDate(sdEndTime.get()), "]"}, 0);
            isCacheNetDataCheckValid = true;
            return;
        }
        final long now = TimeUtil.now();
        // While an event is running, a different network id never replaces it; only equal config
        // text or an equal id are acted on.
        if (_isActiveValid(now)) {
            if (netData.equals(sdLocalConfigSetStr.get(""))) {
                Logger2.log(TAG, new Object[]{"本地活动未结束,检测更新本地配置,本地配置与网络配置一致.不需要更新"}, 0);
                isCacheNetDataCheckValid = true; //配置未修改 不需要检测更新
                return;
            }

            if (sdActiveId.get(sdActiveId.defaultValue) == getNetConfigID(netData)) { //id相等时,检测数据是不是有修改
                Logger2.log(TAG, new Object[]{"本地活动未结束,ID一致,网络数据有更新"}, 0);
                parseNetData(netData);
                return;
            } else {
                // The cache flag stays false here, so each later call rechecks until the running
                // event ends and the new id can be applied.
                Logger2.log(TAG, new Object[]{"检测更新本地配置, 当前活动未结束 id[", sdActiveId.get(sdActiveId.defaultValue), "] LeveltTime[", UiUtils.formatDate(sdStartTime.get()), "] endTime[", UiUtils.formatDate(sdEndTime.get()), "]"}, 0);
                return;
            }
        } else { //本地活动结束
            if (netData.equals(sdLocalConfigSetStr.get(""))) {
                Logger2.log(TAG, new Object[]{"检测更新本地配置,本地配置与网络配置一致.不需要更新"}, 0);
                isCacheNetDataCheckValid = true;
                // A just-finished local event holds off network replacement for 20 × 60 × 1000 =
                // 1,200,000 ms after its end time; for example, ending at 10:00 and checking at
                // 10:15 returns, while checking at 10:25 falls through to parsing.
                return;
            } else if (sdActiveId.get(sdActiveId.defaultValue) == LOCAL_ACTIVE_ID && now - sdEndTime.get() < 20 * 60 * 1000L) {
                //本地默认配置 超过20分钟才允许被网络配置替换
                Logger2.log(TAG, new Object[]{"检测更新本地配置,本地配置为默认本地活动,时间间隔不够10分钟 endTime[", UiUtils.formatDate(sdEndTime.get()), "] now[", UiUtils.formatDate(now), "]"}, 0);
                return;
            }

        }

        Logger2.log(TAG, new Object[]{"更新解析网络数据"}, 0);
        parseNetData(netData);//从这里初始化
    }


    /*
     * 参数解析
     * 1：ID,2：有效时长(小时),3：目标,4：奖励
     */
    private void parseNetData(String netData) {
        //标记分割
        int pos = 0;
        int sepcnt = 0;
        int dataLen = netData.length();
        boolean isOK = true;
        // Finds the index of the third ';', which splits the three numeric fields from the reward
        // list; for "7;48;30;B4,15;B5,15;" pos stops at 7.
        while (pos < dataLen) {
            if (netData.charAt(pos) == ';') {
                sepcnt += 1;
                if (sepcnt == 3) {
                    break;
                }
            }
            pos += 1;
        }

        // Fewer than three separators means the data cannot hold id, hours and target, so it is
        // rejected and the flag stops further checks of it.
        if (sepcnt < 3) {
            Logger2.log(TAG, new Object[]{"网络配置长度不够,获取奖励配置位置失败"}, 0);
            isCacheNetDataCheckValid = true;
            return;
        }
        String netVars = null;  //所有配置
        String netRewards = null;      //奖励配置
        if (isOK) {
            // Continuing the example, netVars becomes "7;48;30" and netRewards becomes
            // "B4,15;B5,15;", the same layout as LOCAL_ACTIVE_REWARD.
            netVars = netData.substring(0, pos);
            netRewards = netData.substring(pos + 1);
        }

        String[] datas = null;
        int id = 0;
        int hour = 0;
        int target = 20;

        if (isOK) {
            datas = netVars.split(";");
        }

        if (isOK) {
            id = ArrayUtil.getInt(datas, 0, 0);
            hour = ArrayUtil.getInt(datas, 1, 0);
            // A missing target falls back to 20, while a missing or non-positive id or hour count
            // rejects the whole config.
            target = ArrayUtil.getInt(datas, 2, 20);
            if (id < 1 || hour < 1) {
                isOK = false;
            }
        }

        Array npRewards = null;
        if (isOK) {
            npRewards = ChallengeReward.parseDataStrNoIds(netRewards, ";", ",");
            if (npRewards.isEmpty()) {
                Logger2.log(TAG, new Object[]{"解析网路配置失败,无有效奖励配置 netData[", netData, "]"}, 0);
                isCacheNetDataCheckValid = true;
                return;
            }
        }

        if (isOK) {  //数据校验通过
            long endTimeDelay = TimeUnit.HOURS.toMillis(hour);
            int id2 = sdActiveId.get(sdActiveId.defaultValue);
            // A previously stored event with the same id is updated in place: its start time,
            // points and claimed flag are kept and only duration, target and rewards change.
            if (id2 > 0) {  //之前有过活动数据
                if (id2 == id) {
                    long startTime;  //时间更新
                    startTime = sdStartTime.get();

                    // A claimed event keeps its end time, which claim handling may already have
                    // moved to the claim moment, so a longer duration cannot reopen it.
                    if (!sdIsClaimd.isFlagSet(id))
                        sdEndTime.set(startTime + endTimeDelay);

                    sdTarget.set(target);
                    sdRewardStr.set(netRewards);
                    // sdLocalConfigSetStr is not written in this branch, so a later check of the
                    // same text takes the same-id path again rather than the equality shortcut.
                    localSaveFile.flush();
                    rewardData = new ChallengeReward();
                    rewardData.rewardId = id;
                    rewardData.addRewardDatas(npRewards);
                    Logger2.log(TAG, new Object[]{"ID一致 更新活动持续时间以及奖励 id[", id, "],st[", UiUtils.formatDate(startTime), "],et[", UiUtils.formatDate(sdEndTime.get()), "],target[", target, "],rd[", rewardData, "]"}, 0);
                    isCacheNetDataCheckValid = true;
                    return;
                } else {//本地删除历史数据
                    // Removes the claimed flag of the replaced id and re-arms the end hint before
                    // the new event's state is written.
                    String sk = String.format(Locale.ENGLISH, sdIsClaimd.keyFormat, id2);
                    localSaveFile.remove(sk);
                    sdIsNotEndHinted.set(true);
                    localSaveFile.flush();
                }
            }
            //初始新的事件数据
            long startTime = ActiveOverpassM.getActiveInitStartTime(TYPE_NAME, endTimeDelay);//从这里拿到传入的开始时间
            sdActiveId.set(id);  //因本地数据复位 需要是表重新初始化状态
            sdStartTime.set(startTime);
            sdEndTime.set(startTime + endTimeDelay);
            sdRewardStr.set(netRewards);
            sdPoint.set(0);
            sdIsJoinEventUploaded.set(false);
            sdTarget.set(target);
            sdIsClaimd.setFlag(false, id);
            // Recording the applied text lets later checks return early when the network config is
            // unchanged.
            sdLocalConfigSetStr.set(netData); //记录网络 配置 一致性覆盖

            localSaveFile.flush();
            rewardData = new ChallengeReward();
            rewardData.rewardId = id;
            rewardData.addRewardDatas(npRewards);
            Logger2.log(TAG, new Object[]{"更新活动配置 id[", id, "],st[", UiUtils.formatDate(startTime), "],et[", UiUtils.formatDate(sdEndTime.get()), "],target[", target, "],rd[", rewardData, "]"}, 0);

            isCacheNetDataCheckValid = true;
            return;
        }

        // Reached when id or hours are below 1; the flag is still set so the same bad data is not
        // parsed again.
        Logger2.log(TAG, new Object[]{"解析网路配置失败 netData[", netData, "]"}, 0);
        isCacheNetDataCheckValid = true;
    }

    /**
     * 本地活动数据进数始化
     */
    private void initLocalActiveData() {
        long now = TimeUtil.now();
        sdActiveId.set(LOCAL_ACTIVE_ID);
        sdStartTime.set(now);
        // The start time is the current time and not server-adjusted, and points, target, rewards
        // and claimed flag are reset to the local defaults before flushing.
        sdEndTime.set(now + TimeUnit.HOURS.toMillis(LOCAL_ACTIVE_HOUR));
        sdRewardStr.set(LOCAL_ACTIVE_REWARD);
        sdPoint.set(0);
        sdIsJoinEventUploaded.set(false);
        sdTarget.set(LOCAL_ACTIVE_TARGET);
        sdIsClaimd.setFlag(false, LOCAL_ACTIVE_ID);
        sdIsNotEndHinted.set(true);
        localSaveFile.flush();

        Array npRewards = ChallengeReward.parseDataStrNoIds(sdRewardStr.get(""), ";", ",");
        rewardData = new ChallengeReward();
        rewardData.rewardId = sdActiveId.get(sdActiveId.defaultValue);
        rewardData.addRewardDatas(npRewards);
        Logger2.log(TAG, new Object[]{"初始化本地活动配置 id[", LOCAL_ACTIVE_ID, "],st[", UiUtils.formatDate(now), "],et[", UiUtils.formatDate(sdEndTime.get()), "],target[", sdTarget.get(sdTarget.defaultValue), "],rd[", rewardData, "]"}, 0);

    }

    /*
     * 获取网络配置中的活动id
     */
    private int getNetConfigID(String netData) {
        // Returns -1 when there is no ';' or the data starts with one, so such data never matches
        // a stored event id.
        final int idpos = netData.indexOf(';');
        //获取字符中包含的 分号的位置
        return idpos > 0 ? NumberParser.parseInt(0, netData.substring(0, idpos)) : -1;
    }

    /**
     * 本地活动结束时间验证
     */
    private boolean _isActiveValid(long now) {
        final int id = sdActiveId.get(sdActiveId.defaultValue);
        // Valid means a stored id of at least 1, a non-empty reward string, now within start and
        // end inclusive, and the id not yet claimed.
        return id >= 1
                && !UiUtils.isEmpty(sdRewardStr.get(""))
                && sdStartTime.get() <= now
                && sdEndTime.get() >= now
                && !_isClaimed(id);
    }

    private boolean _isClaimed(int id) {
        return sdIsClaimd.isFlagSet(id);
    }

    private boolean _isClaimValid() {
        if (rewardData == null || rewardData.rewards.isEmpty()) {
            return false;
        }
        if (_isClaimed(sdActiveId.get(sdActiveId.defaultValue))) {
            long now = TimeUtil.now();
            // Reading claim state has a side effect: a claimed event whose end time is still ahead
            // has it moved to now, so later validity checks see it as ended.
            if (sdEndTime.get() > now) { //已领取奖励 此处更新为结束标志
                sdEndTime.set(now).flush();
            }
        } else if (sdPoint.get(sdPoint.defaultValue) >= sdTarget.get(sdTarget.defaultValue)) {
            return true;
        }
        return false;
    }

    private boolean _isNeedHintEnd() {
        // Without a synced server time no end hint is shown, since the end comparison depends on
        // TimeUtil.now().
        if (!TimeUtil.isServerTimeSynced())
            return false;
        final int id = sdActiveId.get(sdActiveId.defaultValue);
        return id >= 1
                && !UiUtils.isEmpty(sdRewardStr.get(""))
                && sdIsNotEndHinted.get(false)
                && sdEndTime.get() <= TimeUtil.now()
                && !sdIsClaimd.isFlagSet(id);
    }

    private boolean _passLevel(int levelId) {
        if (!isActiveValid())
            return false;

        // Points grow by the argument value, not by one per call, and only while the event is
        // valid; the join report is passed its stored flag.
        sdPoint.add(levelId).flush();

        //上报参与活动
        ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "ActTreasureStar", getActiveId());
        return true;
    }

    /**
     * 活动是否有效
     */
    public static boolean isActiveValid(long now) {
        if (!isUnlocked()) {
            return false;
        }
        return getInstance()._isActiveValid(now);
    }

    public static boolean isClaimValid() {
        return getInstance()._isClaimValid();
    }

    /**
     * 是否需要结束提示（活动结束检测）
     */

    public static boolean isNeedHintEnd() {
        return getInstance()._isNeedHintEnd();
    }

    /**
     * 直接外部调用
     */
    public static boolean passLevel(int levelId) {
        return getInstance()._passLevel(levelId);
    }

    /**
     * 直接外部调用
     */
    public static void claimed(int type) {
        // The argument is used as the event id of the claimed flag; the hint time is recorded so
        // getLastActiveEndHintTime returns this claim moment.
        CommonUtil.setIndexedFlag(type, getInstance().sdIsClaimd, true);//标记已领取
        CommonUtil.saveNowTime(getInstance().sdEndHintTime);
        TreasureGiftStarM me = getInstance();
        // Only the local event has its end time set to now here, since its stored end lies far in
        // the future.
        if (type == LOCAL_ACTIVE_ID) {// 默认本地活动 领取后结束时间设为当前时间
            CommonUtil.saveNowTime(me.sdEndTime);
        }
        getActiveId();
    }


    /**
     * 活动有效时返回宝箱显示
     */
    public static TreasureGiftStarBox checkShowTreasureGiftBox() {
        if (isActiveValid()) {
            return new TreasureGiftStarBox();
        }
        return null;
    }


    public static boolean isUnlocked() {
        // Level 21 is the unlock point checked by every validity and update path.
        return GuideUtils.isUnlocked(21);
    }

    public static boolean isActiveValid() {
        // Validity is refused until server time is synced, so the device clock alone cannot open
        // the event.
        if (!TimeUtil.isServerTimeSynced()) {//联网校验时间
            return false;
        }
        return isActiveValid(TimeUtil.now());
    }

    public static boolean isValidLevel(Level levelData) {
        // Champion and main levels both count; any other level type returns false.
        if (levelData.isChampionLevel()) {
            return true;
        } else if (levelData.isMainLevel()) {
            return true;
        }
        return false;
    }
}
