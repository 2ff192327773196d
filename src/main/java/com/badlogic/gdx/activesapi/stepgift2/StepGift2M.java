/*
 * Keeps the state of a timed gift activity that opens at a player level, as one lazily created
 * instance. The instance holds the parsed activity data and a save wrapper with two stored config
 * strings, one for the network copy and one for the local copy. initLocalData parses the local
 * copy once the level is reached. updateNetConfig stores a new network string, then
 * checkNetUpdateToLocal decides whether that string replaces the local one. getActiveData and
 * isActiveValid return null or false while the level is locked, even if data is loaded.
 */
package com.badlogic.gdx.activesapi.stepgift2;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.stepgift2.data.StepGift2ActiveData;
import com.badlogic.gdx.activesapi.stepgift2.data.StepGift2ActiveSave;

import java.util.Map;

import unnamed.Logger2;
import unnamed.UiUtils;
import unnamed.GuideUtils;
import unnamed.TimeUtil;

public class StepGift2M {
    public static final String TYPE_NAME = "STEP2GIFT";

    private static final String TAG = "活动配置 连续礼包2";
    /**
     * Passed to GuideUtils.isUnlocked; it gates local initialisation and every read through
     * getActiveData.
     */
    private static final int UNLOCK_LEVEL = 32;
    
    /**
     * Key looked up in the config map given to updateNetConfig; StepGift2ActiveSave stores its
     * strings under the same name.
     */
    private static final String ACTIVE_API_KEY = "ALINKLIST2GIFT";

    private static StepGift2M instance;

    /**
     * Null until a local or network config parses, and reset to null whenever a parse fails, so
     * readers never see a half-filled object.
     */
    StepGift2ActiveData activeData;
    StepGift2ActiveSave saveData = new StepGift2ActiveSave();

    /** 是否已经获取过本地配置与服务器配置的比较不用执行 */
    private boolean isNotNeedCheckNetUpdateToLocal;
    
    private StepGift2M() {}
    
    private void _initLocalData() {
        if (!isActiveOpend()) {
            Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过本地配置初始化.."}, 2);
            return;
        }

        Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 2);

        String dataStr = saveData.sdLocalData().get("");
        
        if (UiUtils.isEmpty(dataStr)) {
            Logger2.log(TAG, new Object[]{"无本地配置数据"}, 2);
            return;
        }
        
        // A fresh object is built each time, so calling initLocalData again rebuilds the data from
        // the stored local string.
        activeData = new StepGift2ActiveData();
        
        if (activeData.initParseBy(dataStr))
            Logger2.log(TAG, new Object[]{"初始化本地数据" + activeData}, 2);
        else {
            activeData = null;
            Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 2);
        }
    }

    /**
     * Checks run in a fixed order: empty network string, no local data, identical strings, same
     * activity id, unsynced server time, local activity still running, and finally replacement.
     * Example: local id 5 runs until T and network id 6 arrives; before T the method returns
     * without setting the flag, so a later call checks again; at or after T the old progress is
     * cleared and id 6 is adopted.
     */
    private void checkNetUpdateToLocal() {
        if (isNotNeedCheckNetUpdateToLocal) {
            Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过"}, 2);
            return;
        }

        Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 2);

        String netStr = saveData.sdNetData().get("");
        if (UiUtils.isEmpty(netStr)) {
            Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 2);
            isNotNeedCheckNetUpdateToLocal = true;
            return;
        }

        if (activeData == null) {
            Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 2);
            updateLocalData(netStr);
            return;
        }

        // 网络本地一样,不用更新
        String localStr = saveData.sdLocalData().get("");
        if (netStr.equals(localStr)) {
            Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 2);
            isNotNeedCheckNetUpdateToLocal = true;
            return;
        }
        
        // A network string whose id is missing or malformed yields 0, which never matches, because
        // parsed data always has an id of at least 1.
        if (StepGift2ActiveData.getActiveIdOfConfig(netStr) == activeData.getActiveId()) {
            Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 2);
            updateLocalData(netStr);
            return;
        }

        // The time checks below need synced server time, so the flag stays unset and the next call
        // repeats the check.
        if (!TimeUtil.isServerTimeSynced()) {
            Logger2.log(TAG, new Object[]{"服务端时间未同步,跳过本次判断"}, 2);
            return;
        }

        // 本地活动仍在有效时间内,暂不替换
        if (activeData.isTimeValid(TimeUtil.now())) {
            Logger2.log(TAG, new Object[]{"本地活动未结束,跳过本次更新"}, 2);
            return;
        }

        // 网络本地 id不一致, 清除本地状态
        activeData.clearCurrentSaveData();
        Logger2.log(TAG, new Object[]{"本地活动已结束并提示,更新本地数据"}, 2);
        updateLocalData(netStr);
    }

    public static StepGift2ActiveData getActiveData() {
        if (!isActiveOpend())
            return null;
        
        return getInstance().activeData;
    }
    
    private static StepGift2M getInstance() {
        if (instance == null)
            instance = new StepGift2M();
        
        return instance;
    }
    
    public static void initLocalData() {
        getInstance()._initLocalData();
    }
    
    public static boolean isActiveOpend() {
        return GuideUtils.isUnlocked(UNLOCK_LEVEL);
    }

    /**
     * 活动是否已开放且在有效时间内
     */
    public static boolean isActiveValid() {
        // The end time is exclusive: with start 1000 and end 2000, a call at 2000 returns false.
        StepGift2ActiveData data = getActiveData();
        
        long nowTime = TimeUtil.now();
        
        return data != null && data.isTimeValid(nowTime);
    }

    /**
     * Reuses the existing object, so a successful parse overwrites its id, times, gifts and save
     * keys in place.
     */
    private void updateLocalData(String configStr) {
        if (activeData == null) {
            activeData = new StepGift2ActiveData();
        }

        boolean isParseOk = activeData.initParseBy(configStr);

        // 保存为本地配置
        saveData.sdLocalData().set(configStr).flush();

        if (isParseOk) {
            Logger2.log(TAG, new Object[]{"本地配置已更新! " + activeData}, 2);
        } else {
            Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!"}, 2);
            activeData = null;
        }

        // Set on success and on failure, so a bad string is not parsed again until a new network
        // config arrives.
        isNotNeedCheckNetUpdateToLocal = true;
    }

    public static void updateNetConfig(Map<String, String> configs) {
        getInstance()._updateNetConfig(configs);
    }

    public void _updateNetConfig(Map<String, String> configs) {
        String configStrInMail = configs.get(ACTIVE_API_KEY);
        // An empty or absent entry leaves both the stored network string and the flag unchanged.
        if (UiUtils.isEmpty(configStrInMail)) {
            Logger2.log(TAG, new Object[]{"更新网络配置,无配置内容,跳过"}, 2);
        } else {
            // Cleared before the check so that checkNetUpdateToLocal runs for this new string
            // instead of returning early.
            isNotNeedCheckNetUpdateToLocal = false;

            saveData.sdNetData().set(configStrInMail).flush();
            ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);
            Logger2.log(TAG, new Object[]{"更新网络配置{" + configStrInMail + "}"}, 2);

            checkNetUpdateToLocal();
        }
    }

}
