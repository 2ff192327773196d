/*
 * Keeps one parsed activity data object for a level-pass activity group, which supplies the drop
 * box, validity checks and end-hint time. Server maps reach updateNetConfig, which stores the
 * "THREEBOXSET" string in the net save and clears the skip flag.
 * updateNetDataToLocalAndInitActiveData then decides whether to copy that string into the local
 * save and reparse it, or to keep the local one. If no usable local config exists once guide step
 * 8 is unlocked, checkInitLocalActiveData writes a built-in default config with ID 1. The static
 * methods route through one lazily created instance, so both saves and the flag are shared.
 */
package com.badlogic.gdx.activesapi.threebox;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupSets;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupType;
import com.badlogic.gdx.activesapi.activegroup.IActiveGroupPart;
import com.badlogic.gdx.activesapi.threebox.ui.ThreeBoxDropBox;

import java.util.Map;

import unnamed.CommonUtil;
import unnamed.GuideUtils;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.SaveData;
import com.badlogic.gdx.Preferences;
import unnamed.StringUtil;
import unnamed.TimeUtil;
import unnamed.UiUtils;

/** 三宝箱活动配置
 */
public class ActiveMThreeBox implements IActiveGroupPart {

    public static final String     TYPE_NAME        = "THREEBX";                                                                  // 活动类型名称
    public static final int        LOCAL_ACTIVE_ID  = 1;                                                                          // 本地活动ID
    public static final int        LOCAL_ACTIVE_HOUR = 999999;                                                                     // 本地活动时长
    public static final String     LOCAL_ACTIVE_REWARD = "L3,60,0;" + "I12,1,4;I13,1,4;I14,1,4;" + "I1,1,10;I2,1,10;I3,1,10;"; // 本地活动奖励
    private static final String    TAG              = "活动配置 三宝箱";

    private static ActiveMThreeBox instance;
    /**
     * Null until a local config parses; every parse failure sets it back to null.
     */
    ActiveDataThreeBox           activeData;                                                                                    // 本次活动数据
    /**
     * Starts false. It is set true once the local config is known to match the net one or has just
     * been replaced, and reset to false whenever a new net config is stored.
     */
    private boolean isNotNeedCheckNetUpdateToLocal;                                                                               // 是否无需检测网络配置更新到本地
    Preferences localSaveFile = ActivesAPIM.saveFileLocalData();
    Preferences netSaveFile = ActivesAPIM.saveFileNetData();
    SaveData sdLocalData = new SaveData(localSaveFile, "THREEBOX_DATA");
    SaveData sdNetData = new SaveData(netSaveFile, "NETTHREEBOXDATA");

    private ActiveMThreeBox() {
    }

    /**
     * Writes the default only when the guide step is unlocked and the saved local config is empty
     * or has an activity ID below 1, so a valid saved config is never overwritten here. Returns
     * whether the default was written.
     */
    private boolean _checkInitLocalActiveData() {
        if (!GuideUtils.isUnlocked(8)) {
            return false; // 未解锁,不检测初始化
        }
        String localConfigData = sdLocalData.get("");
        if (UiUtils.isEmpty(localConfigData) || ActiveDataThreeBox.getActiveIdOfConfig(localConfigData) < 1) {
            initLocalActiveData();// 强制将本地活动数据初始化
            return true;
        } else {
            return false;
        }
    }

    /** 本地配置为本地活动时,初始化本地活动数据 */
    private void _checkStartLocalActive() {
        // An already parsed activity, local or from the net, is left as is, so repeated calls do
        // not reparse.
        if (activeData != null) {
            Logger2.log(TAG, new Object[]{"检测初始化本地活动〉已经初始化过,不处理"}, 0);
            return;
        }
        String localConfigData = sdLocalData.get("");
        // Only ID 1, the built-in local activity, is loaded here; a saved net-derived config waits
        // for initLocalData or the net update check.
        if (!UiUtils.isEmpty(localConfigData) && ActiveDataThreeBox.getActiveIdOfConfig(localConfigData) == 1) {
            initLocalData();
            Logger2.log(TAG, new Object[]{"检测初始化本地活动〉初始化>>"}, 0);
            return;
        }
        Logger2.log(TAG, new Object[]{"检测初始化本地活动〉本地配置不符合条件[", localConfigData, "]"}, 0);
    }

    /** 检测初始化本地活动数据<br/>
     * 当解锁时,进行本地活动数据初始化 */
    public static boolean checkInitLocalActiveData() {
        return getInstance()._checkInitLocalActiveData();
    }

    public static ThreeBoxDropBox checkShowDropBox() {
        // 活动有效且有下一奖励等级时显示
        if (isActiveValid(TimeUtil.now()) && getActiveData().getNextRewardLv() > 0) {
            return new ThreeBoxDropBox(getActiveData());
        }
        return null;
    }

    /** 检测开启本地活动 */
    public static void checkStartLocalActive() {
        getInstance()._checkStartLocalActive();
    }

    public static ActiveDataThreeBox getActiveData() {
        // The stored activity stays hidden while the guide step is locked, even if it was already
        // parsed.
        if (!GuideUtils.isUnlocked(8)) return null;
        return getInstance().activeData;
    }

    /**返回宝箱图片路径
     *<br/>
     * @param boxType 宝箱序号
     */
    public static String getBoxPic(int boxType) {
        return StringUtil.concat(boxType, "images/ui/actives/threebox/sbx-baoxiang", ".png");
    }

    /**
     * Created on the first call and reused after that, so every static entry point shares the same
     * saves and state.
     */
    private static ActiveMThreeBox getInstance() {
        ActiveMThreeBox inst = instance;
        if (inst == null) {
            inst = instance = new ActiveMThreeBox();
        }
        return inst;
    }

    private void initLocalActiveData() {
        // 写入本地活动默认配置
        sdLocalData.set(LOCAL_ACTIVE_ID + ";" + LOCAL_ACTIVE_HOUR + ";" + LOCAL_ACTIVE_REWARD).flush();
        this.initLocalData();
        Logger2.log(TAG, new Object[]{"初始化本地活动配置:", activeData}, 0);
    }

    /** 本次活动是否有效
     * @param thisTime 判断时间
     * @return realValid */
    public static boolean isActiveValid(ActiveDataThreeBox thisActiveData, long thisTime) {
        // All four must hold: parsed data exists, the time falls inside the activity, the level
        // condition holds, and not every reward has been claimed.
        boolean trueConfition = thisActiveData != null && thisActiveData.isValid(thisTime) && thisActiveData.isLevelValid() && !thisActiveData.isClaimedAll();
        if (trueConfition) {
            return true;
        }
        if (thisActiveData == null) {
            Logger2.log(TAG, new Object[]{CommonUtil.join(thisTime, "isActiveValid(", ")"), Boolean.TRUE}, 0);
        } else {
            Logger2.log(TAG, new Object[]{CommonUtil.join(thisTime, "isActiveValid(", ")"), Boolean.FALSE, !thisActiveData.isValid(thisTime), !thisActiveData.isLevelValid(), thisActiveData.isClaimedAll()}, 0);
        }
        return false;
    }

    public static boolean isLocalActive() {
        ActiveDataThreeBox actdather = getActiveData();
        return actdather != null && actdather.getActiveId() == LOCAL_ACTIVE_ID;
    }

    /** 检测关卡是否处于有效条件 */
    public static boolean isValidLevel(Level levelData) {
        return levelData.isMainLevel();
    }

    public static void registActiveGroupPart() {
        ActiveGroupSets.registActiveGroupPart(getInstance());
    }

    /**
     * The config is saved before it is parsed, so a string that fails to parse stays in the local
     * save while activeData becomes null. The skip flag is set in both cases, so the same net
     * string is not tried again until new server data arrives.
     */
    private void updateLocalData(String configData) {
        if (activeData == null) {
            activeData = new ActiveDataThreeBox();
        }

        sdLocalData.set(configData).flush();
        if (!activeData.initParseBy(configData)) {
            Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!"}, 2);
            activeData = null;
        } else {
            Logger2.log(TAG, new Object[]{"本地配置已更新! " + activeData}, 2);
        }
        isNotNeedCheckNetUpdateToLocal = true;
    }

    public static void updateNetConfig(Map<String, String> data) {
        getInstance()._updateNetConfig(data);
    }

    /** 网络配置数据保存到本地文件
     * <br/> 记录网络配置更新时间
     * @param datamap 服务器数据,配置取自 "THREEBOXSET" */
    public void _updateNetConfig(Map<String, String> datamap) {
        // A missing or empty entry leaves the stored net config, the update time and the flag
        // unchanged.
        String configData = datamap.get("THREEBOXSET");
        if (UiUtils.isEmpty(configData)) {
            Logger2.log(TAG, new Object[]{"更新网络配置,无配置内容,跳过"}, 2);
            return;
        }

        sdNetData.set(configData).flush();
        // The update time is recorded under TYPE_NAME only after the config has been flushed.
        ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);
        Logger2.log(TAG, new Object[]{"更新网络配置 configData[" + configData + "]"}, 2);
        isNotNeedCheckNetUpdateToLocal = false;
    }

    @Override
    public ActiveGroupType getActiveGroupType() {
        return ActiveGroupType.LevelPass;
    }

    @Override
    public int getActiveGroupTypePartID() {
        return 3;
    }

    @Override
    public long getLastActiveEndHintTime() {
        // Goes through getActiveData, so this returns 0 while the guide step is locked.
        ActiveDataThreeBox activeData = getActiveData();
        if (activeData != null) {
            long startTime = activeData.getActiveStartTime();// 活动开始时间,用于判断提示时间是否正常
            long endhinttime = activeData.getSdEndHintTime().getTime(); // 活动结束提示时间
            // For example, a start of 1000 with a hint of 900 fails this check, so the activity's
            // end time is returned instead.
            if (endhinttime > startTime) {// 提示时间晚于开始时间,直接使用
                return endhinttime;
            } else { // 提示时间不正常,使用活动结束时间
                endhinttime = activeData.getActiveEndTime();
            }
            return endhinttime;
        } else {
            return 0;
        }
    }

    @Override
    public void initLocalData() {
        Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 2);
        String localConfigData = sdLocalData.get("");
        if (UiUtils.isEmpty(localConfigData)) {
            Logger2.log(TAG, new Object[]{"无本地配置数据"}, 2);
            return;
        } else {
            // A fresh object is parsed each time, replacing any earlier activity, and it is
            // dropped again on failure.
            activeData = new ActiveDataThreeBox();
            if (activeData.initParseBy(localConfigData)) {
                Logger2.log(TAG, new Object[]{"初始化本地数据[" + activeData + "]"}, 2);
            } else {
                activeData = null;
                Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 2);
            }
        }
    }

    @Override
    public boolean isCurrentActiveEnded(long thistime) {
        return !isActiveValid(thistime);
    }

    @Override
    public void updateNetDataToLocalAndInitActiveData() {
        // Once the local config matches, or has just been updated, later calls do nothing until
        // _updateNetConfig stores new data.
        if (isNotNeedCheckNetUpdateToLocal) {
            Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过"}, 2);
            return;
        }
        Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 2);
        String netConfigData = sdNetData.get("");
        if (UiUtils.isEmpty(netConfigData)) {
            Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 2);
            isNotNeedCheckNetUpdateToLocal = true;
        } else {
            // With nothing parsed locally, the net config is adopted without comparing IDs and
            // without clearing any save data.
            if (activeData == null) {
                Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 2);
                updateLocalData(netConfigData);
            } else {
                // 如果本地配置为本地活动,并且距结束提示时间不满20分钟,则不做替换
                String localConfigData = sdLocalData.get("");
                long now =  TimeUtil.now();
                boolean isLocalSetting = ActiveDataThreeBox.getActiveIdOfConfig(localConfigData) == LOCAL_ACTIVE_ID; // 是否刚好为本地默认配置
                // 2 * 10 * 60 * 1000 = 1,200,000 ms, which is 20 minutes. Any time before the end
                // hint also gives a negative difference that passes. With the hint at T, now at
                // T+5 min gives 300,000 and keeps the local activity, while T+30 min gives
                // 1,800,000 and goes on to replacement.
                boolean isLocalTimeNotEnough = (now - activeData.getSdEndHintTime().getTime()) < 2 * 10 * 60 * 1000;// 时间不满2个10分钟
                if (isLocalSetting && isLocalTimeNotEnough) {
                    Logger2.log(TAG, new Object[]{"检测更新本地配置,本地配置为默认本地活动,时间间隔不够10分钟 endHintTime[",
                            UiUtils.formatDate(activeData.getSdEndHintTime().getTime()), "] now[",
                            UiUtils.formatDate(now), "]"}, 0);
                    // The flag stays false here, so the check runs again on the next call and can
                    // replace the local default once 20 minutes have passed after the hint.
                    return;
                } else {
                    if (netConfigData.equals(localConfigData)) {// 网络与本地配置一致,则不需要再更新和初始化
                        Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 2);
                        isNotNeedCheckNetUpdateToLocal = true;
                        return;
                    } else if (ActiveDataThreeBox.getActiveIdOfConfig(netConfigData) == activeData.getActiveId()) {// 如果网络ID与本地的ID一致,则使用网络的
                        Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 2);
                        updateLocalData(netConfigData);
                    } else {// 否则强制使用服务端数据
                        // Progress is cleared before the new config is parsed, because
                        // updateLocalData may set activeData to null on a parse failure.
                        activeData.clearCurrentSaveData();// 清空当前存档数据
                        Logger2.log(TAG, new Object[]{"网络本地ID不一致,强制清空更新本地数据,一切以服务端数据为主"}, 2);
                        updateLocalData(netConfigData);
                    }
                }

            }

        }
    }

    /** 本次活动是否有效
     * @param thisTime 判断时间
     * @return realValid */
    public static boolean isActiveValid(long thisTime) {
        // Uses getActiveData, so a locked guide step makes the activity invalid at any time.
        return isActiveValid(getActiveData(), thisTime);
    }

}
