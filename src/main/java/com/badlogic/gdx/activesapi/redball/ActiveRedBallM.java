/*
 * Keeps the red ball event's settings and progress in a lazily created singleton whose data is
 * kept in the ActRedBall preferences file. Server settings arrive through updateNetConfig, which
 * saves the raw strings as "net" copies and then runs checkNetUpdateToLocal. That check decides
 * whether to parse them into activeData and copy them to the "local" slots. initLocalData rebuilds
 * activeData from the saved local strings at startup. Callers then read the event through
 * getActiveData, which filters by time and start-hint state, and add progress through addExp.
 */
package com.badlogic.gdx.activesapi.redball;

import com.badlogic.gdx.activesapi.redball.data.ActiveRedBallData;
import com.badlogic.gdx.activesapi.redball.data.ActiveRedBallLvSet;
import com.badlogic.gdx.activesapi.redball.data.ActiveRedBallSave;

import java.util.Map;

import unnamed.ArrayUtil;
import unnamed.ConfigStore;
import unnamed.GuideUtils;
import unnamed.Logger2;
import com.badlogic.gdx.level.Level;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.Preferences;
import unnamed.StringUtil;
import unnamed.TimeUtil;
import unnamed.UiUtils;

/**
 * 红球活动
 */
public class ActiveRedBallM {

    private static final String API_KEY_DATA  = "REDBALLSET";
    private static final String API_KEY_LEVEL = "REDBALLLVDATA";

    /** 为true时跳过网络配置与本地配置的比对检测 */
    private boolean                isNotNeedCheckNetUpdateToLocal;

    /**
     * Set only once _initLocalData gets past the unlock check, even when no saved config exists or
     * parsing fails.
     */
    boolean                        isInitedLocalData;
    ActiveRedBallData              activeData;
    /**
     * POS is a compile-time constant, so it is already set when this instance initializer runs.
     */
    Preferences                       saveFile                     = ConfigStore.getSaveFile(POS);
    ActiveRedBallSave              saveData                     = new ActiveRedBallSave();

    private static ActiveRedBallM  instance;
    /**
     * Ten minutes in milliseconds, i.e. 600000.
     */
    public static final long       END_SKIP_TIME                = 10 * 60 * 1000;

    public static final String     TAG                          = "活动 红球";
    public static final String     POS                          = "ActRedBall";
    public static final String     ICON                         = "images/ui/actives/redball/redball-icon.png";

    private ActiveRedBallM() {}

    /**
     * Clears every key in this event's preferences file and writes that to disk; activeData
     * already in memory is left as it is.
     */
    static public void clearData() {
        getInstance().saveFile.clear();
        getInstance().saveFile.flush();
    }

    private static ActiveRedBallM getInstance() {
        if (null == instance) {
            instance = new ActiveRedBallM();
        }
        return instance;
    }

    /**
     * Does nothing while the event is locked, so isInitedLocalData stays false in that case.
     */
    private void _initLocalData() {
        if (!isActiveOpend()) {
            // 未开放
            Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过本地配置初始化.."}, 2);
            return;
        }

        // 本地配置初始化
        Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 2);
        String localConfig = saveData.sdLocalData().getString("");
        String localLevel = saveData.sdLocalLevel().getString("");
        isInitedLocalData = true;
        if (!UiUtils.isEmpty(localConfig) && !UiUtils.isEmpty(localLevel)) {
            activeData = tryParseToActiveData(localConfig, localLevel);
            if (null != activeData) {
                // 解析成功
                Logger2.log(TAG, new Object[]{"初始化本地数据" + activeData}, 2);
            } else {
                // 解析失败
                Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 2);
            }
        } else {
            // 本地无配置
            Logger2.log(TAG, new Object[]{"无本地配置数据"}, 2);
        }
    }

    /**
     * Returns false without adding anything when there is no current started event, it has ended,
     * or its level is already at the maximum.
     */
    static public boolean addExp(int addCount) {
        ActiveRedBallData data = getActiveData(true, true);
        if (data == null || data.isEnd() || data.getCurrentRedBallLevel() >= data.getMaxLevel()) return false;
        data.expAdd(addCount);
        return true;
    }

    /** 检测本地配置是否需要依照网络配置更新 */
    private void checkNetUpdateToLocal() {
        if (isNotNeedCheckNetUpdateToLocal) {
            Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过"}, 2);
            return;
        }
        Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 2);
        String newNetConfigData = saveData.sdNetData().getString("");
        String newNetLevel = saveData.sdNetLevel().getString("");
        if (!UiUtils.isEmpty(newNetConfigData) && !UiUtils.isEmpty(newNetLevel)) {
            // With nothing parsed locally there is nothing to compare or keep, so the server
            // config is adopted directly.
            if (null == activeData) {
                Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 2);
                updateLocalData(newNetConfigData, newNetLevel);
                return;
            }
            // 对比
            String localDataStr = saveData.sdLocalData().getString("");
            String localLevelStr = saveData.sdLocalLevel().getString("");
            if (!newNetConfigData.equals(localDataStr) || !newNetLevel.equals(localLevelStr)) {
                // 网络配置与本地不一样 需要更新
                int newActiveId = getActiveIdOfConfig(newNetConfigData);
                if (newActiveId == activeData.activeId) {
                    Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 2);
                    // 直接替换数据
                    updateLocalData(newNetConfigData, newNetLevel);
                } else {
                    // 新活动判断依赖服务器时间
                    if (TimeUtil.isServerTimeSynced()) {
                        Logger2.log(TAG, new Object[]{"新活动ID,替换更新本地数据"}, 2);
                        // 新活动开始替换
                        activeData.clearData();
                        updateLocalData(newNetConfigData, newNetLevel);
                    } else {
                        // The flag stays false here, so a later updateLocalNetConfig call repeats
                        // this check.
                        Logger2.log(TAG, new Object[]{"服务端时间未同步,跳过本次判断"}, 2);
                    }
                }
            } else {
                Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 2);
                // 不需要更新
                isNotNeedCheckNetUpdateToLocal = true;
            }
        } else {
            Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 2);
            // 不需要更新
            isNotNeedCheckNetUpdateToLocal = true;
            return;
        }
    }

    /**
     * 获得当前有效、有进度 数据
     *
     * @param isEnsureInTime 是否要求在活动时间内
     * @param isMustStarted 是否要求已提示活动开始
     * @return 活动数据，无效时为null
     */
    public static ActiveRedBallData getActiveData(boolean isEnsureInTime, boolean isMustStarted) {
        if (!isActiveOpend()) return null;
        ActiveRedBallData data = getInstance().activeData;
        if (null == data) {
            return null;
        }
        // 红点状态 过滤时间判断
        if (!data.isStartHinted() || !data.isNeedShowRedPoint()) {
            if (isEnsureInTime && !data.isTimeValid(TimeUtil.now())) {
                return null;
            }
            if (isMustStarted && !data.isStartHinted()) return null;
        }
        return data;
    }

    /** 更新网络配置 */
    public static void updateNetConfig(Map<String, String> getParam) {
        getInstance()._updateNetConfig(getParam);
    }

    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    /** 获取当前配置用活动ID */
    public static int getActiveIdOfConfig(String newNetData) {
        // 第一个ID
        int splite = newNetData.indexOf(';');
        if (splite < 1) return 0;
        return NumberParser.parseInt(0, newNetData.substring(0, splite));
    }

    /** 解析活动配置 */
    private ActiveRedBallData tryParseToActiveData(String config, String level) {
        if (!UiUtils.isEmpty(config) && !UiUtils.isEmpty(level)) {
            String[] splits = config.split(";");
            if (splits.length < 3) return null;
            int id = ArrayUtil.getInt(splits, 0, 0);
            long start = ArrayUtil.getLong(splits, 1);
            long end = ArrayUtil.getLong(splits, 2);
            if (id < 1 || end <= start) return null;// 检测配置失败
            splits = level.split(";");
            ActiveRedBallLvSet[] levels = new ActiveRedBallLvSet[splits.length];
            int acc = 0;
            for (int i = 0; i < splits.length; i++) {
                ChallengeReward reward = null;
                try {
                    String[] params = splits[i].split(",");
                    // Each level stores a running total. For example "10,a;20,b" gives thresholds
                    // 10 and 30.
                    acc += ArrayUtil.getInt(params, 0, 0);// 总额，所以逐级累加
                    if (params.length > 1) {
                        // A reward that parses to an empty list rejects the whole config rather
                        // than only that level.
                        reward = ChallengeReward.parseDataStrNoIdsChallengeReward(params[1], "[|]", "_");
                        if (reward.rewards.isEmpty()) {
                            Logger2.log(TAG, new Object[]{"等级配置有问题.[" + splits[i] + "]奖励配置[" + params[1] + "]"}, 0);
                            return null;
                        }
                    }
                } catch (Exception e) {
                    Logger2.log(TAG, new Object[]{"!!配置错误:", splits[i], " // ", i}, 0);
                    e.printStackTrace();
                    return null;
                }
                levels[i] = new ActiveRedBallLvSet(acc, reward);
            }
            if (levels[levels.length - 1] == null) {
                // 缺少最大等级配置
                Logger2.log(TAG, new Object[]{StringUtil.wrap(levels.length - 1, "等级配置有问题.[", "]")}, 0);
                return null;
            }
            // The parsed data gets the same preferences file, so it can read and write progress
            // there.
            ActiveRedBallData data = new ActiveRedBallData(id, start, end, levels, getInstance().saveFile);
            Logger2.log(TAG, new Object[]{"解析活动:", data}, 0);
            return data;
        } else {
            return null;
        }
    }

    /** 更新本地活动配置 */
    private void updateLocalData(String netData, String newNetLevel) {
        activeData = tryParseToActiveData(netData, newNetLevel);
        if (null != activeData) {
            // Only the second write is followed by a flush.
            saveData.sdLocalLevel().putString(newNetLevel);
            saveData.sdLocalData().putString(netData).flush();
            Logger2.log(TAG, new Object[]{"本地配置已更新! " + activeData}, 2);
        } else {
            Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!config[", netData, "] level[", newNetLevel, "]"}, 2);
            // The flag is still set after a failed parse, so the same bad config is not parsed
            // again until new server settings arrive.
            activeData = null;
        }
        isNotNeedCheckNetUpdateToLocal = true;
    }

    public void _updateNetConfig(Map<String, String> getParam) {
        String netData = getParam.get(API_KEY_DATA);
        String newNetLevel = getParam.get(API_KEY_LEVEL);
        // An empty response leaves the flag and the saved net strings as they were.
        if (UiUtils.isEmpty(netData) || UiUtils.isEmpty(newNetLevel)) {
            // 网络配置为空，则不更新
            Logger2.log(TAG, new Object[]{"更新网络配置,无配置内容,跳过"}, 2);
            return;
        }
        // 网络配置有更新，需要重新检测
        isNotNeedCheckNetUpdateToLocal = false;

        saveData.sdNetLevel().putString(newNetLevel);
        saveData.sdNetData().putString(netData).flush();
        Logger2.log(TAG, new Object[]{"更新网络配置{", netData, ",", newNetLevel, "}"}, 2);

        // 检测本地配置是否需要更新
        checkNetUpdateToLocal();
    }

    public static boolean isInitedLocalData() {
        return getInstance().isInitedLocalData;
    }

    public static boolean isValidLevel(Level levelData) {
        // A main level that already has stars cannot earn balls. Other levels qualify only if they
        // are champion levels.
        if (levelData.isMainLevel()) {
            if (levelData.getStar() > 0) {
                // 通关关卡没次数
                return false;
            }
        } else if (!levelData.isChampionLevel()) {
            return false;
        }
        ActiveRedBallData data = getActiveData(true, true);
        // A valid level also needs a current started event whose experience is not at its maximum.
        return data != null && !data.isMaxExp();
    }

    /** 更新网络配置到本地 */
    public static void updateLocalNetConfig() {
        getInstance().checkNetUpdateToLocal();
    }

    /** 活动是否在进行中 */
    public static boolean isActiveInProgress() {
        return getActiveData(true, true) != null;
    }

    /** 是否达到活动开放条件 */
    public static boolean isActiveOpend() {
        // The event opens when guide step 28 is unlocked.
        if (!GuideUtils.isUnlocked(28)) {
            return false;
        }
        return true;
    }

}
