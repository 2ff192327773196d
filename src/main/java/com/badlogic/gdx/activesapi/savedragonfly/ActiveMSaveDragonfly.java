/*
 * Singleton holding the save-dragonfly event: its parsed data, its list of Level objects and the
 * Preferences-backed SaveData slots both come from. Config text arrives through updateNetConfig
 * into sdNetData, and a later updateNetDataToLocalAndInitActiveData copies it into sdLocalData and
 * re-parses activeData. Level data arrives through updateNetLevelData as a 32-character prefix
 * stored as the MD5, followed by JSON. That JSON is kept Base64-encoded and rebuilt into
 * levelDatas by initLevelDatas. Static accessors gate on the guide unlock and on activeData, while
 * the IActiveGroupPart overrides report end state and hint times once registActiveGroupPart has
 * run.
 */
package com.badlogic.gdx.activesapi.savedragonfly;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupSets;
import com.badlogic.gdx.activesapi.activegroup.ActiveGroupType;
import com.badlogic.gdx.activesapi.activegroup.IActiveGroupPart;
import com.badlogic.gdx.activesapi.savedragonfly.data.ActiveDataSaveDragonfly;
import com.badlogic.gdx.level.Levelgson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.UiUtils;
import com.badlogic.gdx.utils.Base64Coder;
import unnamed.GuideUtils;
import unnamed.TimeUtil;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.actor.FrameAnimateActor;
import com.badlogic.gdx.Preferences;
import unnamed.IntPref;
import unnamed.SaveData;

/**
 * 活动配置 拯救蜻蜓
 */

public class ActiveMSaveDragonfly implements IActiveGroupPart {

    public static final String TYPE_NAME = "SVDFLY";
    private static final String TAG = "活动配置 拯救蜻蜓";
    private static ActiveMSaveDragonfly instance;

    /** 2个小时 */
    public static final long LIFE_RECOVER_TIME = (1 * 2 * 60 * 60 * 1000);

    /** 生命上限 */
    public static final int LIFE_MAX = 5;

    /** 活动章节 */
    public static final int WORLD_ID = 1210001;

    /**
     * Null until a stored or network config parses; the accessors check for null before use.
     */
    ActiveDataSaveDragonfly activeData;

    /**
     * Level objects in level order. The same Array goes out to callers through getLevelDatas, and
     * level passing matches its entries by identity.
     */
    final Array levelDatas = new Array();

    Preferences localSaveFile = ActivesAPIM.saveFileLocalData();

    Preferences netSaveFile = ActivesAPIM.saveFileNetData();

    Preferences levelSaveFile = ActivesAPIM.saveFileNetLevels();

    /**
     * Config text activeData was last parsed from; compared with sdNetData to decide whether to
     * re-parse.
     */
    SaveData sdLocalData = new SaveData(localSaveFile, "ACTSVEDRGFY_DATA");

    SaveData sdNetData = new SaveData(netSaveFile, "ACTNETSVEDRGFYDATA");

    /** 关卡数据 */
    SaveData sdLevelData = new SaveData(levelSaveFile, "LK_SVDGFY");

    /** 关卡MD5 */
    SaveData sdLevelMd5 = new SaveData(levelSaveFile, "MD5_LK_SVDGFY");

    /**
     * Set once a check reaches a result so later calls skip the comparison; _updateNetConfig
     * clears it when new config arrives.
     */
    private boolean isNotNeedCheckNetUpdateToLocal;

    private ActiveMSaveDragonfly() {
    }

    static public void registActiveGroupPart() {
        ActiveGroupSets.registActiveGroupPart(getInstance());
    }

    /**
     * Created on first use; every static method works on this one instance.
     */
    private static ActiveMSaveDragonfly getInstance() {
        if (instance == null) {
            instance = new ActiveMSaveDragonfly();
        }
        return instance;
    }

    /**
     * 拯救蜻蜓帧动画
     */
    public static FrameAnimateActor dragonflyFrameActor() {
        FrameAnimateActor anm = FrameAnimateActor.createBy("images/game/balls_append/dragonfly/qingting-%d.png", 2, 0.020f);
        anm.setPlayMode(com.badlogic.gdx.graphics.g2d.Animation.PlayMode.LOOP);
        return anm;
    }

    /** 获取活动数据 */
    public static ActiveDataSaveDragonfly getActiveData() {
        // Until the guide check for id 36 passes, callers get null even when activeData is loaded.
        if (!GuideUtils.isUnlocked(36)) {
            return null ;
        }
        return getInstance().activeData;
    }

    public void initLevelDatas() {
        String configDatasBase64 ;
        levelDatas.clear();
        // Holds Base64 of the JSON level list written by _updateNetLevelData; empty means no
        // levels have been stored.
        configDatasBase64 =  sdLevelData.get("");
        if (!configDatasBase64.isEmpty()) {
            try {
                String configDatas = Base64Coder.decodeString(configDatasBase64 ,false);
                Type type = new TypeToken<ArrayList<Levelgson>>() {}.getType();
                ArrayList<Levelgson> configs = UiUtils.gson.fromJson(configDatas, type);
                // An empty list returns here, leaving levelDatas empty and skipping the log line.
                if (configs.isEmpty()) {
                    return;
                }
                // Levels get the event id as world when data is loaded, otherwise WORLD_ID.
                // Numbering starts at 1, so configs[0] becomes level 1.
                int activeID = activeData != null ? activeData.getActiveId() : WORLD_ID;
                for(int i =0 ;i < configs.size(); ++i) {
                    Level levelData = new Level(activeID, i+1);
                    levelData.initLevel(configs.get(i));
                    levelData.setLevelGroupType(Level.LevelGroup.SaveDragonflyLevel);
                    levelDatas.add(levelData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                sdLevelData.set("");
                sdLevelMd5.set("");
            }
        }
        Logger2.log(TAG, new Object[]{"关卡数据已更新 关卡数[" + levelDatas.size +"] MD5:"+ sdLevelMd5.get("")}, 0);
    }

    /** 活动是否有效 */
    public static boolean isActiveValid(ActiveDataSaveDragonfly activeData) {
        // All four must hold: data present, current time within its validity, at least one level
        // loaded, and isClaimedAll false.
        return  activeData != null && activeData.isValid(TimeUtil.now()) && ActiveMSaveDragonfly.isLevelDataValid() && !activeData.isClaimedAll();
    }

    /** 本地和网络配置更新到本地 */
    @Override
    public void updateNetDataToLocalAndInitActiveData() {
        String configLocal;
        String configNet;
        if (isNotNeedCheckNetUpdateToLocal) {
            Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过"}, 2);
            return;
        }
        Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 2);
        configNet = sdNetData.get("");
        if (UiUtils.isEmpty(configNet)) {
            Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 2);
            this.isNotNeedCheckNetUpdateToLocal = true;
            return;
        }

        // With no parsed data yet, the network config is taken without comparing it to the local
        // copy.
        if (activeData == null) {
            Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 2);
            updateLocalData(configNet);
            return;
        }
        configLocal =  sdLocalData.get("");
        if (configNet.equals(configLocal)) {
            Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 2);
            this.isNotNeedCheckNetUpdateToLocal = true;
            return;
        }
        // With the same event id the saved data of the event is kept; with a different id the old
        // event's saved data is cleared before the new config is applied.
        if (ActiveDataSaveDragonfly.getActiveIdOfConfig(configNet) == activeData.getActiveId()) {
            Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 2);
            updateLocalData(configNet);
        } else { // 清理缓存之前的活动数据.
            activeData.clearCurrentSaveData();
            Logger2.log(TAG, new Object[]{"网络本地ID不一致,强制清空更新本地数据,一切以服务端数据为主"}, 2);
            updateLocalData(configNet);
        }
    }

    private void updateLocalData(String config) {
        if (activeData == null)
            activeData =new ActiveDataSaveDragonfly();
        // The config is saved before it is parsed, so one that fails to parse stays stored and
        // initLocalData will parse it again on the next start.
        sdLocalData.set(config).flush();
        if (!activeData.initParseBy(config)) {
            Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!"}, 2);
            activeData = null;
        } else {
            Logger2.log(TAG, new Object[]{"本地配置已更新! " + activeData}, 2);
        }
        // Set even when parsing fails, so the same network config is not re-parsed until
        // _updateNetConfig delivers another.
        isNotNeedCheckNetUpdateToLocal = true;
    }

    /** 更新网络配置 */
    public static void updateNetConfig(Map<String, String> configMap) {
        getInstance()._updateNetConfig(configMap);
    }

    public void _updateNetConfig(Map<String, String> configMap) {
        String configValue ;
        configValue = configMap.get("SVEDRGFYSET");

        if (UiUtils.isEmpty(configValue)) {
            Logger2.log(TAG, new Object[]{"更新网络配置,无配置内容,跳过"}, 2);
            return;
        }

        // Only stores the raw text; activeData changes when updateNetDataToLocalAndInitActiveData
        // next runs, which clearing the flag below re-enables.
        sdNetData.set(configValue).flush();
        ActiveOverpassM.recordNetUpdateTimeNow(TYPE_NAME);
        Logger2.log(TAG, new Object[]{"更新网络配置 configData[" + configValue + "]"}, 2);
        isNotNeedCheckNetUpdateToLocal =false;
    }

    /** 是否关卡数据有效... */
    public static boolean isLevelDataValid() {
      return getInstance()._isLevelDataValid();
    }
    private boolean _isLevelDataValid() {
        return levelDatas.size > 0;
    }

    /** 更新网络关卡数据 */
    public static void updateNetLevelData(Map<String, String> configMap) {
        getInstance()._updateNetLevelData(configMap);
    }

    private void _updateNetLevelData(Map<String, String> configMap) {
        String configValue = configMap.get("LK_SVDGFY");
        String md5;
        if (configValue == null || configValue.isEmpty()) {
            Logger2.log(TAG, new Object[]{"网络关卡数据为空,跳过处理"}, 0);
            return;
        }
        // The first 32 characters are the MD5 part. Example: a 40-character value gives a
        // 32-character MD5 and 8 characters of level JSON; exactly 32 leaves empty level data.
        if (configValue.length() < 32) {
            Logger2.log(TAG, new Object[]{"网络关卡数据["+configValue +"]长度不够,跳过处理"}, 0);
            return;
        }
        Logger2.log(TAG, new Object[]{"网络关卡数据 len:["+configValue.length() +"]更新"}, 0);
        md5 = configValue.substring(0,32);
        configValue = configValue.substring(32);
        sdLevelMd5.set(md5);
        // initLevelDatas runs right after, so levelDatas is rebuilt from the new data at once.
        sdLevelData.set(Base64Coder.encodeString(configValue,false)).flush();
        initLevelDatas();
    }

    /** 关卡通过 */
    public static void levelPassed(Level levelData) {
        ActiveMSaveDragonfly.getInstance()._levelPassed(levelData);
    }

    private void _levelPassed(Level levelData) {
        if (activeData != null && activeData.isValid(TimeUtil.now())) {
            // Identity comparison: only a Level instance handed out by getLevel or getLevelDatas
            // matches; any other object gives -1.
            int index = levelDatas.indexOf(levelData, true);
            IntPref currIndex = activeData.getSdCurrLevelIndex();
            // Progress advances only when the passed level is the current one. Example: stored
            // index 2, passing levelDatas[2] makes it 3; replaying levelDatas[0] leaves it at 2.
            if (index == currIndex.get(currIndex.defaultValue)) {
                activeData.getSdCurrLevelIndex().add(1).flush();
            }
        }
    }

    /** 获取关卡 */
    static public Level getLevel(int index) {
        Array levels = getLevelDatas();
        // Valid indices are 0 to size-1; outside that range it logs and returns null.
        if (index >= 0 && index < levels.size) {
            Level leveData = (Level) levels.get(index);
            ActiveDataSaveDragonfly activeData = getActiveData();
            if (activeData!=null) {
                leveData.setWorld(activeData.getActiveId());
            }
            return leveData;
        }
        Logger2.log(TAG, new Object[]{"获取LevelData:["+index+"] 超出范围!"}, 0);
        return null;
    }

    public static Array getLevelDatas() {
        getInstance().updateLevelActiveID();
        // Returns the internal Array itself, not a copy, after refreshing each level's world id.
        return getInstance().levelDatas;
    }

    private void updateLevelActiveID() {
          if (!levelDatas.isEmpty()) {
              if (activeData != null) {
                  for (Object a : levelDatas) {
                      Level levelData = (Level) a;
                      levelData.setWorld(activeData.getActiveId());
                  }
              }
          }
    }

    /** 获取信息MD5 */
    public static String getLevelDataMd5() {
        return getInstance().sdLevelMd5.get("");
    }

    /** 玩家当前的生命数 */
    public static int getLifeCount() {
    	// Zero both while the guide check is locked and when no event data is loaded.
    	ActiveDataSaveDragonfly activeData = getActiveData();
        if (activeData != null) {
            return activeData.getLife();
        }
        return 0;
    }

    public static void lifeCost() {
        getInstance()._lifeCost();
    }

    private void _lifeCost() {
    	// Reads the field directly rather than through getActiveData, so the guide check does not
    	// apply here.
    	ActiveDataSaveDragonfly activeData = this.activeData;
        if (activeData != null) {
            activeData.lifeCost();
        }
    }

    @Override
    public ActiveGroupType getActiveGroupType() {
        return ActiveGroupType.ServerLevelData;
    }

    @Override
    public int getActiveGroupTypePartID() {
        return 3;
    }

    @Override
    public boolean isCurrentActiveEnded(long now) {
        ActiveDataSaveDragonfly activeData = getActiveData();
        // Ended when the event is not valid and no end hint is pending, or when there is no data.
        // An invalid event that still needs its end hint counts as running.
        if (!isActiveValid(activeData)) {
            if (activeData == null || !activeData.isNeedEndHint()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getLastActiveEndHintTime() {
    	ActiveDataSaveDragonfly activeData = getActiveData();
        if (activeData != null) {
            long startTime = activeData.getActiveStartTime();
            long endHint = activeData.getSdEndHintTime().get();
            // A hint time later than this event's start is returned. Otherwise, for example 0 or a
            // time from before the start, the event's end time is used.
            if (endHint > startTime) {
                return endHint;
            }
            return activeData.getActiveEndTime();
        }
        return 0;
    }

    @Override
    public void initLocalData() {
        String data;
        Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 2);
        data = sdLocalData.get("");
        if (UiUtils.isEmpty(data)) {
            Logger2.log(TAG, new Object[]{"无本地配置数据"}, 2);
            // Levels stored while the config was not yet taken are loaded all the same.
            initLevelDatas();
            return;
        }
        // A fresh object is parsed from the stored config, replacing any earlier activeData.
        activeData = new ActiveDataSaveDragonfly();
        // A stored config that fails to parse leaves activeData null and the levels unloaded.
        if (activeData.initParseBy(data)) {
            Logger2.log(TAG, new Object[]{"初始化本地数据"+ activeData+" ,初始化本地关卡数据"}, 2);
            initLevelDatas();
        } else {
            activeData = null;
            Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 2);
        }
    }

}
