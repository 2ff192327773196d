/*
 * Tracks the state of a "three box" activity: it parses a server config string of the form
 * id;hours;rewards, then loads or creates per-activity save entries for the start time, start
 * level, level validity, claims and hint flags. Each reward's rewardId is an offset from the
 * recorded start level, so reward N needs the level at startLevel + rewardId to have stars.
 * parseNetConfig (or initParseBy) must succeed before any other member is used, because
 * loadLocalSave creates the preference wrappers and sets endTime only at the end of a successful
 * parse.
 */
package com.badlogic.gdx.activesapi.threebox;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.api.IActiveData;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.UiUtils;
import com.badlogic.gdx.level.LevelMgr;
import unnamed.TimeUtil;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.Preferences;
import unnamed.IndexedBoolPreference;
import unnamed.CommonUtil;
import unnamed.BoolPref;
import unnamed.IntPref;
import unnamed.StringJoiner;
import unnamed.BattlePassVipStore;

public class ActiveDataThreeBox implements IActiveData {
    
    /**
     * 计时起始时间
     */
    BattlePassVipStore sdStartTime;
    /**
     * 起始关卡
     */
    IntPref sdActiveStartLevelNum;
    /**
     * 活动关卡是否有效
     */
    BoolPref sdIsLevelValid;
    /**
     * 已领取的奖励
     */
    IndexedBoolPreference sdClaims;
    
    /**
     * 活动开始时的提示标记
     */
    BoolPref sdIsStartHinted;
    BoolPref sdIsEndHinted;
    /**
     * Written with the current time once every reward has been claimed.
     */
    BattlePassVipStore sdEndHintTime;
    
    /**
     * 是否上报"参加"事件
     */
    private BoolPref sdIsJoinEventUploaded;
    // 保存数据
    private static final String SAVE_KEY = "ADTHREBOX";
    /**
     * Only used to tag the log line when clearing save data fails.
     */
    private static final String CLEAR_TAG = "ThreeBox";
    
    private static final String TAG = "活动配置 三宝箱";
    /**
     * 活动配置id
     */
    int activeId;
    /**
     * 活动结束时间
     */
    long endTime;
    

    /**
     * Filled from the config and sorted with UiUtils.pool; that order decides the box index in
     * isClaimedBoxId, the next level in getNextRewardLv and which reward peek returns in
     * loadLocalSave.
     */
    Array<ChallengeReward> rewards = new Array<>();
    
    /**
     * Reads the id before the first ';' without a full parse, e.g. "12;48;..." gives 12; no ';' or
     * an empty id (index below 1) gives 0.
     */
    public static int getActiveIdOfConfig(String netDataStr) {
        int infoIndex = netDataStr.indexOf(';');
        if (infoIndex < 1) return 0;
        return NumberParser.parseInt(0, netDataStr.substring(0, infoIndex));
    }
    
    /**
     * Every key is prefixed with SAVE_KEY plus activeId, so each activity id keeps its own saved
     * state, and clearCurrentSaveData clears by the same prefix.
     */
    private void loadLocalSave(int preDurationHour) {
        // config 解析成功,这时进行本地保存数据的加载
        Preferences sf = ActivesAPIM.saveFileLocalData();
        String saveKey = SAVE_KEY + activeId;
        sdStartTime = new BattlePassVipStore(sf, saveKey + "StartTime");
        sdActiveStartLevelNum = new IntPref(sf, saveKey + "StartLvNum");
        sdIsLevelValid = new BoolPref(sf, saveKey + "LvValid");
        sdClaims = new IndexedBoolPreference(sf, saveKey + "Claim_%s");
        sdIsStartHinted = new BoolPref(sf, saveKey + "StartHint");
        sdIsEndHinted = new BoolPref(sf, saveKey + "EndHint");
        sdEndHintTime = new BattlePassVipStore(sf, saveKey + "EndHintTime");
        sdIsJoinEventUploaded = new BoolPref(sf, saveKey + "JoinEvent");
        
        // 保存起始关卡
        int currStartLevelNum = sdActiveStartLevelNum.get(0);
        // A stored 0 means the start level is unset, so the current level is recorded once and the
        // validity check runs only on that first load.
        if (currStartLevelNum == 0) {
            currStartLevelNum = LevelMgr.getInstance().currentLevel().getLevelNum();
            sdActiveStartLevelNum.set(currStartLevelNum).flush();
            
            // 判断最大奖励是否能够达到 
            ChallengeReward lastRewardConfig = rewards.peek();
            // Example: start level 40 with a last rewardId of 15 needs level 55; if LevelMgr has
            // no level 55 the activity is saved as invalid.
            int maxRewardLvNum = currStartLevelNum + lastRewardConfig.rewardId;
            if(LevelMgr.getInstance().getLevelByNum_NoExceptionButNull(maxRewardLvNum) == null) {
                Logger2.log(TAG, new Object[]{"记录活动开始关卡[", currStartLevelNum, "],奖励所需最大关卡[", maxRewardLvNum, "] 关卡不存在,活动设置为无效"}, 0);
                sdIsLevelValid.set(false).flush();
            }
            else {
                Logger2.log(TAG, new Object[]{"记录活动开始关卡[", currStartLevelNum, "],奖励所需最大关卡[", maxRewardLvNum, "]"}, 0);
                sdIsLevelValid.set(true).flush();
            }
        }
        
        long preDurationMillis = TimeUnit.HOURS.toMillis(preDurationHour);
        // A stored 0 means no start time yet, so one is taken from ActiveOverpassM under the
        // upload name and saved.
        if (sdStartTime.get() == 0) {
            // 修复活动时间
            long resetStartTime = ActiveOverpassM.getActiveInitStartTime("THREEBX", preDurationMillis);

            sdStartTime.set(resetStartTime).flush();
        }
        
        // 设置结束时间
        endTime = sdStartTime.get() + preDurationMillis;
    }

    /**
     * Returns false, without touching saved data, on the first section that is missing or out of
     * range; only a full success calls loadLocalSave.
     */
    public boolean parseNetConfig(String configStr) {
        // 识别配置文件ID
        if (configStr == null || configStr.isEmpty()) {
            Logger2.log(TAG, new Object[]{StringJoiner.join("配置解析出错,参数少于3:", configStr)}, 2);
            return false;
        }

        
        /**
         * 配置规格: id;active_duration;rewards
         */
        int infoIndex = configStr.indexOf(';');
        
        // 活动id
        if (infoIndex < 0) {
            Logger2.log(TAG, new Object[]{"配置解析出错,参数少于3:" + configStr}, 2);
            return false;
        }
        // An id whose parsed value is below 1 is rejected by the next check.
        activeId = NumberParser.parseInt(0, configStr.substring(0, infoIndex));
        if (activeId < 1) {
            Logger2.log(TAG, new Object[]{"配置解析出错,id小于1:" + configStr}, 2);
            return false;
        }
        
        // 萃取持续时间
        int endIndex = configStr.indexOf(';', infoIndex + 1);
        if (endIndex < 0) {
            Logger2.log(TAG, new Object[]{"配置解析出错,参数少于3:" + configStr}, 2);
            return false;
        }
        
        int durationInHour = NumberParser.parseInt(0, configStr.substring(infoIndex + 1, endIndex));
        if (durationInHour < 1) {
            Logger2.log(TAG, new Object[]{"配置解析出错,持续时间(小时)小于1:" + configStr}, 2);
            return false;
        }
        
        // The rewards section starts after the second ';'; nothing after it counts as a missing
        // section.
        infoIndex = endIndex + 1;
        if (infoIndex >= configStr.length()) {
            Logger2.log(TAG, new Object[]{"配置解析出错,参数少于3:" + configStr}, 2);
            return false;
        }
        
        // 奖励内容
        Map<Integer, ChallengeReward> rs = ChallengeReward.parseDataStr(configStr.substring(infoIndex));
        if (rs.isEmpty()) {
            Logger2.log(TAG, new Object[]{"配置解析出错,无奖励内容:" + configStr}, 2);
            return false;
        }
        // Cleared before refilling so a repeated parse does not add rewards to the old list.
        rewards.clear();
        for (ChallengeReward item : rs.values()) rewards.add(item);
        rewards.sort(UiUtils.pool);
        
        // 读取本地保存数据,并设置规则时间断
        loadLocalSave(durationInHour);
        return true;
    }
    
    @Override
    public int getActiveId() {
        return activeId;
    }
    
    @Override
    public String getActiveUploadName() {
        return "THREEBX";
    }
    
    @Override
    public long getActiveStartTime() {
        return sdStartTime.get();
    }
    
    @Override
    public long getActiveEndTime() {
        return endTime;
    }
    
    @Override
    public boolean isStartHinted() {
        return sdIsStartHinted.get(false);
       
    }
    
    @Override
    public void setStartHinted() {
        sdIsStartHinted.set(true).flush();
    }

    @Override
    public boolean isNeedShowRedPoint() {
        return isHasRewardValid();
    }

    
    @Override
    public String toString() {
        return new StringBuilder("{三宝箱:")
            .append("id[").append(activeId)
            .append("] st[").append(UiUtils.formatDate(getActiveStartTime())).append("]")
            .append(" et[").append(UiUtils.formatDate(getActiveEndTime())).append("]")
            .append(" r").append(rewards)
            .append("]}").toString();
    }
    
    /**
     * Any exception is caught, printed and reported through NetsLog with CLEAR_TAG, so clearing
     * never throws to the caller.
     */
    public void clearCurrentSaveData() {
        try {
            String saveKey = SAVE_KEY + activeId;
            Preferences sf = ActivesAPIM.saveFileLocalData();
            AASD.clearSaveData(sf, saveKey);
        }
        catch (Exception e) {
            e.printStackTrace();
            NetsLog.I().netLog("ClearException|" + CLEAR_TAG + "|" + e.getMessage());
        }
    }
    
    public boolean initParseBy(String configStr) {
        return parseNetConfig(configStr);
    }

    
// 自定义
    
    /**
     * 是否已领取指定等级的奖励
     * @param targetLv 指定等级
     * @return true - 已领取
     */
    public boolean isClaimed(int targetLv) {
        return sdClaims.get(targetLv);
    }
    
    /**
     * 领取奖励
     * @param rewardId 奖励ID
     */
    public void claim(int rewardId) {
        // 记录领取
        CommonUtil.setIndexedFlag(rewardId, sdClaims, true);
        // 上报参加活动事件
        ActiveU.uploadJoinedActive(sdIsJoinEventUploaded, "ActThreeBox", this.getActiveId());

        // 领取所有记录活动结束时间
        if (isClaimedAll()) {
            sdEndHintTime.set(TimeUtil.now()).flush();
            this.getActiveId();
        }
    }

        
    /**
     * Only the first reward whose rewardId equals targetLv decides: already claimed or the level
     * at startLevel + rewardId unstarred gives false.
     */
    public boolean isClaimValid(int targetLv) {
        // 查找指定奖励,已领取或关卡未达成则无效
        int startLevelNum = sdActiveStartLevelNum.get(sdActiveStartLevelNum.defaultValue);
        for (ChallengeReward item : rewards) {
            
            if (item.rewardId != targetLv) {
                continue;
            }
            
            // 判断是否已领取
            if (sdClaims.get(item.rewardId)) {
                break;
            }
            
            // 判断关卡是否满足条件
            Level levelData = LevelMgr.getInstance().getLevelByNum_NoExceptionButNull(startLevelNum + item.rewardId);
            // A level counts as reached once it has at least one star; a missing level counts as
            // not reached.
            if (levelData != null && levelData.getStar() > 0) {
                return true;
            }
            break;
        }
        
        return false;
    }
    
    /**
     * True as soon as any unclaimed reward's level has stars, which also drives the red point;
     * with no rewards it returns false.
     */
    public boolean isHasRewardValid() {
        // 遍历期间达成的奖励.全奖励不可领取的情况下就无效
        int startLevelNum = sdActiveStartLevelNum.get(sdActiveStartLevelNum.defaultValue);
        for (ChallengeReward item : rewards) {
            // 判断是否已领取
            if (sdClaims.get(item.rewardId)) {
                continue;
            }
            
            // 判断关卡是否满足条件
            Level levelData = LevelMgr.getInstance().getLevelByNum_NoExceptionButNull(startLevelNum + item.rewardId);
            if (levelData != null && levelData.getStar() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty reward list counts as all claimed.
     */
    public boolean isClaimedAll() {
        for (ChallengeReward item : rewards) {
            // 判断是否已领取
            if (sdClaims.get(item.rewardId)) {
                continue;
            }
            return false;
        }
        return true;
    }
    
    /**
     * 活动时间是否有效
     */
    public boolean isValid(long time) {
        // Half-open range: the start instant is inside, the end instant is not.
        return getActiveStartTime() <= time && getActiveEndTime() > time;
    }
    
    
    /**
     * Returns the unclaimed reward whose level is exactly levelNum, e.g. start 40 and levelNum 45
     * matches rewardId 5; claimed or unmatched levels give null.
     */
    public ChallengeReward getLevelReward(int levelNum) {

        int lv = sdActiveStartLevelNum.get(sdActiveStartLevelNum.defaultValue);
        for (ChallengeReward item : rewards) {
            // 过滤已领取
            if (sdClaims.get(item.rewardId)) {
                continue;
            }
            
            if (lv + item.rewardId == levelNum) {
                return item;
            }
        }
 
    
        return null;
    }
    
    /**
     * Returns the absolute level of the first unclaimed reward in list order, or 0 when every
     * reward is claimed.
     */
    public int getNextRewardLv() {
        int lv = sdActiveStartLevelNum.get(sdActiveStartLevelNum.defaultValue);
        for (ChallengeReward item : rewards) {
            if (sdClaims.get(item.rewardId)) {
                continue;
            }
            return lv + item.rewardId;
        }
        return 0;
    }

    public boolean isClaimedBoxId(int id) {
        // id is a 1-based position in the sorted list; positions outside 1..size are reported as
        // claimed.
        if (id < 1 || id > rewards.size) return true;
        ChallengeReward rewardConfig = rewards.get(id - 1);
        return isClaimed(rewardConfig.rewardId);
    }

    public int getActiveStartLevelNum() {
        return sdActiveStartLevelNum.get(sdActiveStartLevelNum.defaultValue);
    }

    public Array<ChallengeReward> getRewards() {
        return rewards;
    }
    
    /**
     * Replaces the list used by every later claim and level check without re-sorting it or
     * updating saved data.
     */
    public void setRewards(Array<ChallengeReward> rs) {
        rewards = rs;
    }

    public BattlePassVipStore getSdStartTime() {
        return sdStartTime;
    }
    
    public IntPref getSdActiveStartLevelNum() {
        return sdActiveStartLevelNum;
    }
    
    public BoolPref getSdIsStartHinted() {
        return sdIsStartHinted;
    }
    
    public BoolPref getSdIsEndHinted() {
        return sdIsEndHinted;
    }
    
    public BattlePassVipStore getSdEndHintTime() {
        return sdEndHintTime;
    }

    /**
     * Defaults to false when no validity was ever saved.
     */
    public boolean isLevelValid() {
        return sdIsLevelValid.get(false);
    }

}
