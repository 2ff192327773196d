/*
 * Holds, in one lazily created instance, the hidden temple activity's configuration and its parsed
 * data. Network config strings and local config strings are both kept in saveData. Only the local
 * strings are parsed into activeData, which getActiveData returns only while isActiveOpend() is
 * true. updateNetConfig stores the new network strings and then checkNetUpdateToLocal decides
 * whether to copy them to local. The copy happens when no data is loaded or the activity ID
 * matches. When the ID differs, it happens only after server time is synced and the current
 * activity has ended. isNotNeedCheckNetUpdateToLocal skips further checks until new network config
 * arrives. The static helpers also work out the pickaxe reward for a level and build its icon.
 */
package com.badlogic.gdx.activesapi.hiddentemple;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.hiddentemple.data.ActiveHiddenTempleData;
import com.badlogic.gdx.activesapi.hiddentemple.data.ActiveHiddenTempleSave;
import com.badlogic.gdx.activesapi.hiddentemple.data.HTDoor;
import com.badlogic.gdx.utils.Align;

import java.util.Map;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.MainGame;
import unnamed.GuideUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.Preferences;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;

/**
 * <pre>
 * <b>类描述：</b> 隐秘神庙活动配置
 *
 * 配置同步过程
 *
 * _updateNetConfig  保存网络配置, 并本地检测
 *         ↓
 * 本地配置为空, 或本地配置ID与网络ID一致, 更新本地配置
 *         ↓
 * ID不一致且服务端时间已同步, 清除本地存档后更新为网络配置
 *
 * _initLocalData  解析本地配置
 * _updateNetDataToLocalAndInitActiveData  活动开放时检测网络配置
 * </pre>
 */
public class ActiveHiddenTempleM {

    /**
     * One entry per HTDoor constant.
     */
    public static final int MAX_DOOR_COUNT = HTDoor.values().length;
    public static final String TAG = "活动配置 隐秘神庙";
    public static final String TYPE_NAME = "ActHiddenTemple";
    public static final String POS = TYPE_NAME;
    public static final String ICON = "images/ui/actives/hiddentemple/gem-dazuizi.png";
    private static ActiveHiddenTempleM instance;
    /**
     * Null until the local config parses, and set back to null when parsing fails.
     */
    ActiveHiddenTempleData activeData;
    ActiveHiddenTempleSave saveData = new ActiveHiddenTempleSave();
    /**
     * Set once a check reaches a result, and also when updateLocalData fails to parse; cleared
     * only by _updateNetConfig, so the same network config is not checked again.
     */
    private boolean isNotNeedCheckNetUpdateToLocal;

    private ActiveHiddenTempleM() {
    }

    /**
     * Does nothing while the activity is locked or no data is loaded.
     */
    public static void addPickaxe(int count) {
        ActiveHiddenTempleData activeData = getActiveData();
        if (activeData != null) {
            activeData.getSdPickaxeCount().add(count).flush();
        }
    }

    public static ActiveHiddenTempleData getActiveData() {
        // Returns null while the activity is locked, even if data is loaded.
        return isActiveOpend() ? getInstance().activeData : null;
    }

    public static int getActiveIdOfConfig(String config) {
        // The activity ID is the text before the first ';'; for example, a config starting "7;"
        // gives 7.
        int index = config.indexOf(';');
        // A missing ';' (-1) or a ';' as the first character (0) gives ID 0.
        if (index < 1) {
            return 0;
        }
        config = config.substring(0, index);
        return NumberParser.parseInt(0, config);
    }

    public static Group getAddMultIcon(int addCount) {
        Group g = new Group();
        UiUtils.addImageFrom(g, ICON);
        String count = "x" + addCount;
        VLabel label = UiHelper.createTextLabel(30, count);
        // A 30-size label scaled by 26/30, so it draws at an effective size of 26.
        label.setFontScale(label.getFontScaleX() * 26 / 30);
        ActorUtils.styleLabel(label);
        g.addActor(label);
        // The count sits at the icon group's bottom-right corner.
        label.setPosition(g.getWidth(), 0, Align.bottomRight);
        g.setOrigin(Align.center);
        return g;
    }

    public static int getLevelPickaxeCount(Level level) {
        if (isGetActiveItemValid(level)) {
            // Difficulty is checked first, so a difficult boss level gives 2; a non-difficult boss
            // level gives 3 and any other valid level gives 1.
            return level.isDifficult() ? 2 : (level.isTargetTypeBOSS() ? 3 : 1);
        } else {
            return 0;
        }
    }

    private static ActiveHiddenTempleM getInstance() {
        ActiveHiddenTempleM inst = instance;
        if (inst == null) {
            inst = new ActiveHiddenTempleM();
            instance = inst;
        }
        return inst;
    }

    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    public static boolean isActiveOpend() {
        return GuideUtils.isUnlocked(32);
    }

    public static boolean isGetActiveItemValid(Level level) {
        ActiveHiddenTempleData activeData = getActiveData();
        // Needs loaded data, a current activity time, a start hint already shown, a champion or
        // main level, no star on the level and pickaxes not all collected.
        return activeData != null && activeData.isTimeValid(TimeUtil.now()) && activeData.isStartHinted() &&
                isValidLevel(level) && level.getStar() < 1 && !activeData.isCollectedAllPickaxe();
    }

    /**
     * Read from the "ActHidTempGuide" preference, which is false when unset.
     */
    public static boolean isGuided() {
        return MainGame.instance.getMyPreferences().getBoolean("ActHidTempGuide", false);
    }

    public static boolean isValidLevel(Level level) {
        return level.isChampionLevel() || level.isMainLevel();
    }

    public static void setGuided(boolean b) {
        Preferences pe = MainGame.instance.getMyPreferences();
        pe.putBoolean("ActHidTempGuide", b);
        // Flushed so the flag is written out at once.
        pe.flush();
    }

    public static void updateNetConfig(Map<String, String> config) {
        getInstance()._updateNetConfig(config);
    }

    public static void updateNetDataToLocalAndInitActiveData() {
        getInstance()._updateNetDataToLocalAndInitActiveData();
    }

    private void checkNetUpdateToLocal() {
        if (isNotNeedCheckNetUpdateToLocal) {
            Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过"}, 0);
        } else {
            Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 0);
            String data = saveData.sdNetData().get("");
            String rewards = saveData.sdNetReward().get("");
            if (UiUtils.isEmpty(data) || UiUtils.isEmpty(rewards)) {
                Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 0);
                isNotNeedCheckNetUpdateToLocal = true;
            } else {
                // With no parsed data, the network config is applied without comparing.
                if (activeData == null) {
                    Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 0);
                    updateLocalData(data, rewards);
                } else {
                    String localData = saveData.sdLocalData().get("");
                    String localRewards = saveData.sdLocalReward().get("");
                    // Both strings are the same as local, so nothing changes and further checks
                    // are skipped.
                    if (data.equals(localData) && rewards.equals(localRewards)) {
                        Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 0);
                        isNotNeedCheckNetUpdateToLocal = true;
                    } else if (getActiveIdOfConfig(data) == activeData.getActiveId()) {
                        Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 0);
                        updateLocalData(data, rewards);
                    } else {
                        // A different activity ID wipes the current save, but only after server
                        // time is synced and the current activity has ended.
                        if (TimeUtil.isServerTimeSynced() && activeData.isTimeValid(TimeUtil.now())) {
                            Logger2.log(TAG, new Object[]{"本地活动未结束,跳过本次更新"}, 0);
                        } else if (TimeUtil.isServerTimeSynced()) {
                            activeData.clearCurrentSaveData();
                            Logger2.log(TAG, new Object[]{"本地活动已结束并提示,更新本地数据"}, 0);
                            updateLocalData(data, rewards);
                        } else {
                            // The skip flag stays false, so a later call checks again.
                            Logger2.log(TAG, new Object[]{"服务端时间未同步,跳过本次判断"}, 0);
                        }
                    }
                }
            }
        }
    }

    private void updateLocalData(String data, String rewards) {
        if (activeData == null) {
            // An existing activeData is re-parsed in place rather than replaced.
            activeData = new ActiveHiddenTempleData();
        }
        final boolean succeeded = activeData.initParseBy(data, rewards);
        // The strings are saved even when parsing fails, so _initLocalData meets the same strings
        // on its next run.
        saveData.sdLocalReward().put(rewards);
        saveData.sdLocalData().put(data).flush();
        if (!succeeded) {
            Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!"}, 0);
            activeData = null;
        } else {
            Logger2.log(TAG, new Object[]{"本地配置已更新! " + activeData}, 0);
        }
        // Set even after a failed parse, so the same network config is not tried again until new
        // config arrives.
        isNotNeedCheckNetUpdateToLocal = true;
    }

    public void _initLocalData() {
        if (!isActiveOpend()) {
            Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过本地配置初始化.."}, 0);
        } else {
            Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 0);
            String data = saveData.sdLocalData().get("");
            String rewards = saveData.sdLocalReward().get("");
            // Both strings are needed; if either is empty, activeData is left unchanged.
            if (UiUtils.isEmpty(data) || UiUtils.isEmpty(rewards)) {
                Logger2.log(TAG, new Object[]{"无本地配置数据"}, 0);
            } else {
                this.activeData = new ActiveHiddenTempleData();
                if (!activeData.initParseBy(data, rewards)) {
                    activeData = null;
                    Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 0);
                } else {
                    Logger2.log(TAG, new Object[]{"初始化本地数据" + activeData}, 0);
                }
            }
        }
    }

    public void _updateNetConfig(Map<String, String> config) {
        // Reads both config keys exactly as they are spelled.
        String data = config.get("HIDDENTEMLPEDATA");
        String rewards = config.get("HIDDENTEMLPEREWARD");
        if (UiUtils.isEmpty(data) || UiUtils.isEmpty(rewards)) {
            Logger2.log(TAG, new Object[]{"更新网络配置,无配置内容,跳过"}, 0);
        } else {
            // Cleared so the new strings are compared with local, even if an earlier check had
            // finished.
            isNotNeedCheckNetUpdateToLocal = false;
            saveData.sdNetReward().put(rewards);
            saveData.sdNetData().put(data).flush();
            // Records the network update time under POS.
            ActiveOverpassM.recordNetUpdateTimeNow(POS);
            Logger2.log(TAG, new Object[]{"更新网络配置{" + data + "}"}, 0);
            checkNetUpdateToLocal();
        }
    }

    public void _updateNetDataToLocalAndInitActiveData() {
        if (!isActiveOpend()) {
            Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过网络配置更新本地检测.."}, 0);
        } else {
            // Runs the same check as a network update, using the stored network strings.
            checkNetUpdateToLocal();
        }
    }
}
