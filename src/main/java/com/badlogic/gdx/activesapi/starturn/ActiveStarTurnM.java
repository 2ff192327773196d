/*
 * Manages the star-turn activity's configuration and progress through one lazily created instance.
 * New server config arrives as the "STARTURNSETA" entry of a map and is saved as net data.
 * checkNetUpdateToLocal then decides whether to parse it into the live ActiveStarTurnData and
 * store it as the local config. At startup, initLocalData rebuilds the live data from the saved
 * local config. Until GuideUtils.isUnlocked(22) holds, the static getters return null or false and
 * both init paths do nothing.
 */
package com.badlogic.gdx.activesapi.starturn;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.starturn.data.ActiveStarTurnData;
import com.badlogic.gdx.activesapi.starturn.data.ActiveStarTurnSave;

import java.util.Map;

import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.UiUtils;
import unnamed.GuideUtils;
import unnamed.TimeUtil;
import unnamed.NumberParser;

/**
 * 星星转盘活动管理类
 */
public class ActiveStarTurnM {

    public static final String TYPE_NAME = "STAR_TURN";
    public static final String POS = TYPE_NAME;
    public static final String ICON = "images/ui/actives/starturn/star-liujiaoicon.png";
    private static final String TAG = "活动配置 星星转盘";
    /**
     * Created on the first getInstance call, which every static entry point goes through.
     */
    private static ActiveStarTurnM instance;
    ActiveStarTurnData activeData;
    ActiveStarTurnSave saveData = new ActiveStarTurnSave();
    /**
     * Set true once a check reaches a final outcome: empty net config, identical configs, or any
     * updateLocalData call. Only _updateNetConfig resets it to false, so each new net config is
     * checked until one of those outcomes is reached.
     */
    private boolean isNotNeedCheckNetUpdateToLocal;// 网络配置数据更新本地化检查标记

    private ActiveStarTurnM() {
    }

    /**
     * 星星转盘增加星星
     */
    public static void addTurnStar(int starNum) {
        // Stars are dropped without error when the activity is not opened, there is no parsed
        // config, the current time is outside the activity window, or all stars are already
        // collected.
        ActiveStarTurnData data = getActiveData();
        if (data == null) {
            return;
        }
        long nowTime = TimeUtil.now();
        if (!data.isTimeValid(nowTime)) {
            return;
        }
        if (data.isCollectedAllStars()) {
            return;
        }
        data.getSdStarCount().add(starNum).flush();// 增加星星数并保存
    }

    /**
     * 检测本地配置是否需要更新为网络配置
     */
    private void checkNetUpdateToLocal() {
        if (isNotNeedCheckNetUpdateToLocal) {
            Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过"}, 0);
            return;
        }
        Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 0);
        String netConfig = saveData.sdNetData().get("");
        if (UiUtils.isEmpty(netConfig)) {
            Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 0);
            isNotNeedCheckNetUpdateToLocal = true;
            return;
        }
        // With no live local data the net config is adopted directly, without comparing ids or
        // times.
        if (activeData == null) {
            Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 0);
            updateLocalData(netConfig);
            return;
        }
        // 检测网络配置与本地配置是否一致
        String localConfig = saveData.sdLocalData().get("");
        if (netConfig.equals(localConfig)) {
            Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 0);
            isNotNeedCheckNetUpdateToLocal = true;
            return;
        }
        // 网络与本地配置ID一致则更新
        int netActiveId = getActiveIdOfConfig(netConfig);
        int localActiveId = activeData.getActiveId();
        if (netActiveId == localActiveId) {
            Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 0);
            updateLocalData(netConfig);
            return;
        }
        // 判断服务端时间同步
        if (!TimeUtil.isServerTimeSynced()) {
            Logger2.log(TAG, new Object[]{"服务端时间未同步,跳过本次判断"}, 0);
            return;
        }
        // 本地活动未结束则暂不更新
        if (activeData.isTimeValid(TimeUtil.now())) {
            Logger2.log(TAG, new Object[]{"本地活动未结束,跳过本次更新"}, 0);
            return;
        }
        // 清理当前存档数据
        activeData.clearCurrentSaveData();
        Logger2.log(TAG, new Object[]{"本地活动已结束并提示,更新本地数据"}, 0);
        updateLocalData(netConfig);
    }

    public static ActiveStarTurnData getActiveData() {
        if (!isActiveOpend()) {
            return null;
        }
        return getInstance().activeData;
    }

    /**
     * 解析配置的活动Id
     */
    public static int getActiveIdOfConfig(String config) {
        // Returns 0 when there is no ';' or when ';' is the first character; for example, ";5" and
        // "abc" both give 0.
        int id = 0;
        int index = config.indexOf(';');
        if (index < 1) {
            return id;
        }
        String idValue = config.substring(0, index);
        return NumberParser.parseInt(id, idValue);
    }

    private static ActiveStarTurnM getInstance() {
        if (instance == null) {
            instance = new ActiveStarTurnM();
        }
        return instance;
    }

    /**
     * 初始化本地配置
     */
    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    /**
     * 活动是否可获得星星
     */
    public static boolean isActiveInProgressGetStarValid() {
        ActiveStarTurnData data = getActiveData();
        if (data == null) {
            return false;
        }
        // All four must hold: the start hint was shown, the current time is inside the window, not
        // everything is claimed, and not all stars are collected.
        return data.isStartHinted() && data.isTimeValid(TimeUtil.now()) && !data.isClaimedAll() && !data.isCollectedAllStars();
    }

    /**
     * 活动是否开启
     */
    public static boolean isActiveOpend() {
        return GuideUtils.isUnlocked(22);
    }

    /**
     * 关卡合法性检测
     */
    public static boolean isValidLevel(Level ld) {
        // Only champion and main levels qualify; every other level returns false.
        if (ld.isChampionLevel()) {
            return true;
        }
        if (ld.isMainLevel()) {
            return true;
        }
        return false;
    }

    /**
     * 更新本地配置
     */
    private void updateLocalData(String configNew) {
        ActiveStarTurnData localData = activeData;
        if (localData == null) {
            localData = new ActiveStarTurnData();
            activeData = localData;
        }
        // An existing data object is reparsed in place rather than replaced, so the instance held
        // by activeData is kept when parsing succeeds.
        boolean isConfigValid = localData.initParseBy(configNew);
        // The new config is stored as local even when parsing fails. activeData is then null, and
        // a later initLocalData parses the same text again.
        saveData.sdLocalData().put(configNew).flush();
        if (!isConfigValid) {
            Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!"}, 0);
            activeData = null;
        } else {
            Logger2.log(TAG, new Object[]{"本地配置已更新! " + activeData}, 0);
        }
        isNotNeedCheckNetUpdateToLocal = true;
    }

    /**
     * 检测网络配置是否需要更新到本地
     */
    public static void updateLocalNetConfig() {
        getInstance()._updateNetDataToLocalAndInitActiveData();
    }

    public static void updateNetConfig(Map<String, String> configData) {
        getInstance()._updateNetConfig(configData);
    }

    public void _initLocalData() {
        if (!isActiveOpend()) {
            Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过本地配置初始化.."}, 0);
            return;
        }
        Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 0);
        String localConfig = saveData.sdLocalData().get("");
        if (UiUtils.isEmpty(localConfig)) {
            Logger2.log(TAG, new Object[]{"无本地配置数据"}, 0);
            return;
        }
        // activeData is set before parsing and reset to null if parsing fails, so a half-parsed
        // object is not kept.
        ActiveStarTurnData localData = new ActiveStarTurnData();
        activeData = localData;
        boolean isLocalDataValid = localData.initParseBy(localConfig);
        if (isLocalDataValid) {
            Logger2.log(TAG, new Object[]{"初始化本地数据" + activeData}, 0);
        } else {
            activeData = null;
            Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 0);
        }
    }

    /**
     * 缓存网络下发的配置数据
     */
    public void _updateNetConfig(Map<String, String> configData) {
        String netConfig = configData.get("STARTURNSETA");
        if (UiUtils.isEmpty(netConfig)) {
            Logger2.log(TAG, new Object[]{"更新网络配置,无配置内容,跳过"}, 0);
            return;
        }
        // Clearing the flag makes checkNetUpdateToLocal evaluate the config that was just saved
        // instead of skipping it.
        isNotNeedCheckNetUpdateToLocal = false;
        saveData.sdNetData().put(netConfig).flush(); // 保存网络数据
        ActiveOverpassM.recordNetUpdateTimeNow(ActiveStarTurnM.TYPE_NAME);// 记录网络配置更新时间
        Logger2.log(TAG, new Object[]{"更新网络配置{" + netConfig + "}"}, 0);
        checkNetUpdateToLocal();
    }

    /**
     * 检测网络配置是否需要更新到本地
     */
    public void _updateNetDataToLocalAndInitActiveData() {
        if (!isActiveOpend()) {
            Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过网络配置更新本地检测.."}, 0);
            return;
        }
        // Relies on the flag, so repeated calls stay cheap once a check has reached a final
        // outcome.
        checkNetUpdateToLocal();
    }

}
