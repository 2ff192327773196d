/*
 * Keeps the level-based pass event's configuration and builds its runtime state. Config strings
 * from the server arrive through updateNetConfig and are saved as "net" copies.
 * checkNetUpdateToLocal then decides whether to copy them into the "local" slots; the local copies
 * are what tryParseToActiveData turns into the ActiveBPassLvData held by a lazily created
 * singleton. initLocalData rebuilds that object from the local copies, and static accessors such
 * as getActiveData, addExp and isValidLevel check unlock state, time validity and the start hint
 * before using it. The isNotNeedCheckNetUpdateToLocal flag stops repeated net-to-local checks
 * until new net config arrives.
 */
package com.badlogic.gdx.activesapi.bpasslv;

import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvLevelSet;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvSave;

import java.util.Locale;
import java.util.Map;

import unnamed.ArrayUtil;
import unnamed.CommonUtils;
import unnamed.ConfigStore;
import unnamed.GuideUtils;
import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.NumberParser;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.Preferences;
import unnamed.StringUtil;
import unnamed.TimeUtil;
import unnamed.UiUtils;

public class ActiveBPassLvM {
    /**
     * Keys into the map passed to _updateNetConfig; each one picks one of the four config strings
     * stored in the net slots.
     */
    private static final String API_KEY_DATA = "BPASSSET";
    private static final String API_KEY_ENDCOIN = "BPASSLVOVCT";
    private static final String API_KEY_LEVEL = "BPASSLEVEL";
    private static final String API_KEY_UNLOCKSET = "BPASSULSET";
    /**
     * Used with DEFAULT_SKU when field 4 of the main config is missing or below 1.
     */
    public static final int DEFAULT_PRICE = 1499;
    public static final String ICON = "images/ui/actives/battlepass/lp-renwu-beifen.png";
    public static final String POS = "ActBPassLv";
    public static final String TAG = "活动 关卡令牌";
    private static ActiveBPassLvM instance;
    public static final String DEFAULT_SKU = "mb_token1499";
    /**
     * 600000 ms is ten minutes.
     */
    public static final long END_SKIP_TIME = 600000L;
    public static final ActiveBPassLvLevelSet FREE_LV = new ActiveBPassLvLevelSet(0, ChallengeReward.of(-1, ArrayUtil.newArray(10)), null);
    /**
     * The parsed current event; null until a local config parses successfully, or after a parse
     * fails.
     */
    ActiveBPassLvData activeData;
    boolean isInitedLocalData;
    /**
     * Set once net and local config have been reconciled, or when net config is empty;
     * _updateNetConfig clears it so the next check runs again.
     */
    private boolean isNotNeedCheckNetUpdateToLocal;
    /**
     * Handed to each ActiveBPassLvData and wiped by clearData.
     */
    Preferences saveFile = ConfigStore.openSaveFile("ActBPassLvD");
    ActiveBPassLvSave saveData = new ActiveBPassLvSave();

    private ActiveBPassLvM() {
    }

    /**
     * Returns early while the event is locked, which leaves isInitedLocalData false so callers can
     * see that nothing was loaded.
     */
    private void _initLocalData() {
        if (!isActiveOpend()) {
            Logger2.log(TAG, new Object[]{"活动未达到开放等级,跳过本地配置初始化.."}, 2);
            return;
        }
        Logger2.log(TAG, new Object[]{"本地配置初始化.."}, 2);
        String config = this.saveData.sdLocalData().get("");
        String levelConfig = this.saveData.sdLocalLevel().get("");
        String overCollectConfig = this.saveData.sdLocalOverCollect().get("");
        String unlockSetConfig = this.saveData.sdLocalUnlockSet().get("");
        // Set before the emptiness check, so a player with no saved local config still counts as
        // initialized.
        this.isInitedLocalData = true;
        if (UiUtils.isEmpty(config) || UiUtils.isEmpty(levelConfig)) {
            Logger2.log(TAG, new Object[]{"无本地配置数据"}, 2);
            return;
        }
        this.activeData = tryParseToActiveData(config, levelConfig, overCollectConfig, unlockSetConfig);
        if (this.activeData != null) {
            Logger2.log(TAG, new Object[]{"初始化本地数据" + this.activeData}, 2);
        } else {
            Logger2.log(TAG, new Object[]{"初始化本地数据失败！"}, 2);
        }
    }

    /**
     * Experience is dropped unless the event is time-valid, has been start-hinted and has not
     * ended.
     */
    public static void addExp(int addExp) {
        ActiveBPassLvData activeData = getActiveData(true, true);
        if (activeData != null && !activeData.isEnd()) {
            activeData.expAdd(addExp);
        }
    }

    /**
     * Cases are checked in order: net config empty, no local event, strings identical, same event
     * id, server time unsynced, old event still owes end coins, and finally replacement by a new
     * event.
     */
    private void checkNetUpdateToLocal() {
        if (this.isNotNeedCheckNetUpdateToLocal) {
            Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置-->不需检测,跳过"}, 2);
            return;
        }
        Logger2.log(TAG, new Object[]{"检测本地配置是否需要更新为网络配置"}, 2);
        String netConfig = this.saveData.sdNetData().get("");
        String netLevelConfig = this.saveData.sdNetLevel().get("");
        String netOvCtConfig = this.saveData.sdNetOverCollect().get("");
        String netUnlockSetConfig = this.saveData.sdNetUnlockSet().get("");
        if (UiUtils.isEmpty(netConfig) || UiUtils.isEmpty(netLevelConfig)) {
            Logger2.log(TAG, new Object[]{"网络配置为空,跳过检测处理"}, 2);
            this.isNotNeedCheckNetUpdateToLocal = true;
        } else if (this.activeData == null) {
            Logger2.log(TAG, new Object[]{"本地配置为空,更新网络配置到本地"}, 2);
            updateLocalData(netConfig, netLevelConfig, netOvCtConfig, netUnlockSetConfig);
        } else {
            String localConfig = this.saveData.sdLocalData().get("");
            String localLevelConfig = this.saveData.sdLocalLevel().get("");
            String localOvCtConfig = this.saveData.sdLocalOverCollect().get("");
            String localUnlockSetConfig = this.saveData.sdLocalUnlockSet().get("");
            // All four net strings must equal their local copies for the configs to count as
            // unchanged.
            if (netConfig.equals(localConfig) && netLevelConfig.equals(localLevelConfig) && netOvCtConfig.equals(localOvCtConfig) && netUnlockSetConfig.equals(localUnlockSetConfig)) {
                Logger2.log(TAG, new Object[]{"网络与本地配置一致."}, 2);
                this.isNotNeedCheckNetUpdateToLocal = true;
            } else if (getActiveIdOfConfig(netConfig) == this.activeData.activeId) {
                Logger2.log(TAG, new Object[]{"网络本地ID一致,更新本地配置"}, 2);
                updateLocalData(netConfig, netLevelConfig, netOvCtConfig, netUnlockSetConfig);
            } else if (!TimeUtil.isServerTimeSynced()) {
                Logger2.log(TAG, new Object[]{"服务端时间未同步,跳过本次判断"}, 2);
            } else if (this.activeData.isNeedClaimEndCoins(false)) {
                this.isNotNeedCheckNetUpdateToLocal = true;
                Logger2.log(TAG, new Object[]{"本地活动需要玩家领取兑换金币,本地活动保留."}, 2);
            } else {
                Logger2.log(TAG, new Object[]{"新活动ID,替换更新本地数据"}, 2);
                // Old progress is cleared before the new event's config replaces it.
                this.activeData.clearData();
                updateLocalData(netConfig, netLevelConfig, netOvCtConfig, netUnlockSetConfig);
            }
        }
    }

    public static void clearData() {
        // Removes every key in saveFile and writes the change at once.
        getInstance().saveFile.clear();
        getInstance().saveFile.flush();
    }

    /**
     * Returns null when the event is locked, not loaded, outside its time window (if isTimeValid)
     * or not yet start-hinted (if isStartHinted).
     */
    public static ActiveBPassLvData getActiveData(boolean isTimeValid, boolean isStartHinted) {
        if (!isActiveOpend()) {
            return null;
        }
        ActiveBPassLvData activeData = getInstance().activeData;
        if (activeData == null) {
            return null;
        }
        if (isTimeValid && !activeData.isTimeValid(TimeUtil.now())) {
            return null;
        }
        if (isStartHinted && !activeData.isStartHinted()) {
            return null;
        }
        return activeData;
    }

    /**
     * 59 is the char code of ';'. For example, "12;1000;2000" gives idx 2 and returns 12; a
     * leading ';' (idx 0) or no ';' at all (idx -1) returns 0.
     */
    public static int getActiveIdOfConfig(String config) {
        int idx = config.indexOf(59);
        if (idx < 1) {
            return 0;
        }
        return NumberParser.parseInt(0, config.substring(0, idx));
    }

    /**
     * Created on the first call and reused afterwards.
     */
    private static ActiveBPassLvM getInstance() {
        ActiveBPassLvM inst = instance;
        if (inst == null) {
            inst = new ActiveBPassLvM();
            instance = inst;
        }
        return inst;
    }

    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    public static boolean isActiveInProgress() {
        return getActiveData(true, true) != null;
    }

    public static boolean isActiveOpend() {
        return GuideUtils.isUnlocked(20);
    }

    public static boolean isInitedLocalData() {
        return getInstance().isInitedLocalData;
    }

    /**
     * A main level counts only when getStar() is 0; any other level must be a champion level. In
     * both cases a running event that is not at max experience is also required.
     */
    public static boolean isValidLevel(Level levelData) {
        if (levelData.isMainLevel()) {
            if (levelData.getStar() > 0) {
                return false;
            }
        } else if (!levelData.isChampionLevel()) {
            return false;
        }
        ActiveBPassLvData activeData = getActiveData(true, true);
        if (activeData == null || activeData.isMaxExp()) {
            return false;
        }
        return true;
    }

    /**
     * The main config is "id;start;end[;title[;price]]". Null is returned for empty input, fewer
     * than three fields, an id below 1, or an end not after the start.
     */
    private ActiveBPassLvData tryParseToActiveData(String config, String levelConfig, String overCollectConfig, String unlockSetConfig) {
        if (UiUtils.isEmpty(config) || UiUtils.isEmpty(levelConfig)) {
            return null;
        }
        String[] dataConfigs = config.split(";");
        if (dataConfigs.length < 3) {
            return null;
        }
        int activeId = ArrayUtil.getInt(dataConfigs, 0, 0);
        long timeStart = ArrayUtil.getLong(dataConfigs, 1);
        long timeEnd = ArrayUtil.getLong(dataConfigs, 2);
        if (activeId < 1 || timeEnd <= timeStart) {
            return null;
        }
        // A missing or empty title becomes activeId with the "-BattlePass" suffix; otherwise
        // underscores become spaces.
        String title = 3 >= dataConfigs.length ? "" : dataConfigs[3];
        if (title.isEmpty()) {
            Locale locale = Locale.ENGLISH;
            title = CommonUtils.numberWithSuffix(activeId, "-BattlePass");
        } else {
            title = title.replace('_', ' ');
        }
        String iapSku = DEFAULT_SKU;
        // A positive price replaces DEFAULT_SKU with a SKU built from that price and the
        // "mb_token" prefix.
        int price = ArrayUtil.getInt(dataConfigs, 4, 0);
        if (price < 1) {
            price = DEFAULT_PRICE;
        } else {
            iapSku = StringUtil.withPrefix(price, "mb_token");
        }
        // Each ';' entry is "exp[,norewards[,rewards]]". Rewards are split on a literal '|' (the
        // regex "[|]") and use '_' inside each item.
        String[] levelConfigs = levelConfig.split(";");
        ActiveBPassLvLevelSet[] levelSets = new ActiveBPassLvLevelSet[levelConfigs.length];
        int needExp = 0;
        for (int i = 0; i < levelConfigs.length; i++) {
            ChallengeReward norewards = null;
            ChallengeReward rewards = null;
            try {
                String[] levelConfigArgs = levelConfigs[i].split(",");
                // needExp is cumulative, so entries with exp 10, 20 and 30 give thresholds 10, 30
                // and 60.
                needExp += ArrayUtil.getInt(levelConfigArgs, 0, 0);
                if (levelConfigArgs.length > 1) {
                    norewards = ChallengeReward.parseDataStrNoIdsChallengeReward(levelConfigArgs[1], "[|]", "_");
                    // An empty reward list is stored as null, not as an empty ChallengeReward.
                    if (norewards.rewards.isEmpty()) {
                        norewards = null;
                    }
                }
                if (levelConfigArgs.length > 2) {
                    rewards = ChallengeReward.parseDataStrNoIdsChallengeReward(levelConfigArgs[2], "[|]", "_");
                    if (rewards.rewards.isEmpty()) {
                        rewards = null;
                    }
                }
            } catch (Exception e) {
                Logger2.log(TAG, new Object[]{"!!配置错误:", levelConfigs[i], " // ", Integer.valueOf(i)}, 0);
                e.printStackTrace();
            }
            // a broken entry still yields a level set with whatever rewards were parsed
            levelSets[i] = new ActiveBPassLvLevelSet(needExp, norewards, rewards);
        }
        int idx = levelSets.length - 1;
        if (levelSets[idx] == null) {
            Logger2.log(TAG, new Object[]{StringUtil.formatWrapped(idx, "等级配置有问题.[", "]")}, 0);
            return null;
        }
        // each entry is "count,value": the next count levels get that value
        int[] lvUnlockFreeRefer = new int[levelSets.length];
        int lvUnlockFreeReferIdx = 0;
        // Example: "2,1;3,5" with four levels gives [1,1,5,5], because the second run is cut off
        // at the array length. Slots not filled stay 0, and an entry with fewer than two fields
        // stops the parse.
        String[] lvUnlockSetConfigs = unlockSetConfig.split(";");
        for (int i = 0; i < lvUnlockSetConfigs.length && lvUnlockFreeReferIdx < lvUnlockFreeRefer.length; i++) {
            try {
                String[] lvUnlockSetConfigArgs = lvUnlockSetConfigs[i].split(",");
                if (lvUnlockSetConfigArgs.length < 2) {
                    break;
                }
                int len = ArrayUtil.getInt(lvUnlockSetConfigArgs, 0, 0);
                int lvU = ArrayUtil.getInt(lvUnlockSetConfigArgs, 1, 0);
                int j = 0;
                while (j < len && lvUnlockFreeReferIdx < lvUnlockFreeRefer.length) {
                    lvUnlockFreeRefer[lvUnlockFreeReferIdx] = lvU;
                    j++;
                    lvUnlockFreeReferIdx++;
                }
            } catch (Exception e) {
                Logger2.log(TAG, new Object[]{"!!解锁配置错误:", lvUnlockSetConfigs[i], " // ", Integer.valueOf(i), " SET:", unlockSetConfig}, 0);
                e.printStackTrace();
            }
        }
        int overCollectExpMax = 0;
        int overCollectExpRate = 0;
        int overCollectExpToCoins = 0;
        // Needs exactly three fields, "max;rate;toCoins"; any other shape leaves all three at 0. A
        // toCoins below 1 forces max to 0.
        if (!UiUtils.isEmpty(overCollectConfig)) {
            String[] overCollectConfigs = overCollectConfig.split(";");
            if (overCollectConfigs.length == 3) {
                overCollectExpMax = ArrayUtil.getInt(overCollectConfigs, 0, 0);
                overCollectExpRate = ArrayUtil.getInt(overCollectConfigs, 1, 0);
                overCollectExpToCoins = ArrayUtil.getInt(overCollectConfigs, 2, 0);
                if (overCollectExpToCoins < 1) {
                    overCollectExpMax = 0;
                }
                Logger2.log(TAG, new Object[]{"附加溢出金币兑换配置 max[", Integer.valueOf(overCollectExpMax), "],lvCoin[", Integer.valueOf(overCollectExpRate), "],lvExp[", Integer.valueOf(overCollectExpToCoins), "]"}, 0);
            }
        }
        ActiveBPassLvData activeBPassLvData = new ActiveBPassLvData(activeId, title, timeStart, timeEnd, iapSku, price, levelSets, lvUnlockFreeRefer, overCollectExpMax, overCollectExpRate, overCollectExpToCoins, this.saveFile);
        Object[] objArr = new Object[2];
        objArr[0] = "解析关卡令牌活动:";
        objArr[1] = activeBPassLvData;
        Logger2.log(TAG, objArr, 0);
        return activeBPassLvData;
    }

    /**
     * The local slots are written only after a successful parse, with sdLocalData written last and
     * flushed. On failure the old local strings stay saved but activeData becomes null.
     */
    private void updateLocalData(String config, String levelConfig, String overCollectConfig, String unlockSetConfig) {
        this.activeData = tryParseToActiveData(config, levelConfig, overCollectConfig, unlockSetConfig);
        if (this.activeData != null) {
            this.saveData.sdLocalLevel().set(levelConfig);
            this.saveData.sdLocalOverCollect().set(overCollectConfig);
            this.saveData.sdLocalUnlockSet().set(unlockSetConfig);
            this.saveData.sdLocalData().set(config).flush();
            Logger2.log(TAG, new Object[]{"本地配置已更新! " + this.activeData}, 2);
        } else {
            Logger2.log(TAG, new Object[]{"更新本地配置活动配置解析失败!config[", config, "] level[", levelConfig, "]"}, 2);
            this.activeData = null;
        }
        // Set even after a failed parse, so the same bad config is not parsed again until new net
        // config arrives.
        this.isNotNeedCheckNetUpdateToLocal = true;
    }

    public static void updateLocalNetConfig() {
        getInstance().checkNetUpdateToLocal();
    }

    public static void updateNetConfig(Map<String, String> configs) {
        getInstance()._updateNetConfig(configs);
    }

    /**
     * Both the main and level configs are required. A missing over-collect or unlock config is
     * stored as "", which keeps the later equals comparisons and the unlock split from seeing
     * null.
     */
    public void _updateNetConfig(Map<String, String> configs) {
        String config = configs.get(API_KEY_DATA);
        String levelConfig = configs.get(API_KEY_LEVEL);
        String overCollect = configs.get(API_KEY_ENDCOIN);
        String unlockSet = configs.get(API_KEY_UNLOCKSET);
        if (UiUtils.isEmpty(config) || UiUtils.isEmpty(levelConfig)) {
            Logger2.log(TAG, new Object[]{"更新网络配置,无配置内容,跳过"}, 2);
            return;
        }
        if (overCollect == null) {
            overCollect = "";
        }
        if (unlockSet == null) {
            unlockSet = "";
        }
        // Cleared before checkNetUpdateToLocal runs so that the check is not skipped.
        this.isNotNeedCheckNetUpdateToLocal = false;
        this.saveData.sdNetOverCollect().set(overCollect);
        this.saveData.sdNetLevel().set(levelConfig);
        this.saveData.sdNetUnlockSet().set(unlockSet);
        // The net slots are written together and flushed once after the last write.
        this.saveData.sdNetData().set(config).flush();
        Logger2.log(TAG, new Object[]{"更新网络配置{", config, ",", levelConfig, ",", overCollect, ",", unlockSet, "}"}, 2);
        checkNetUpdateToLocal();
    }
}
