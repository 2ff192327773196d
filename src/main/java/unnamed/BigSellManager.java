/*
 * Manages a one-time discounted offer that starts when a failure count reaches a threshold.
 * updateFromNetwork stores and parses a semicolon-separated config, tryTrigger records the start
 * time once, and isActive reports whether that window is still open. The offer id, purchase count
 * and start time are persisted in one save file, while the limits, prices and end time live only
 * in the lazily created singleton and are filled by parseConfig. Until parseConfig or tryTrigger
 * runs in the current session, endTime stays 0 and isActive returns false.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class BigSellManager {
    public static BigSellManager instance;
    public final IntPref buyCountStore;
    public final BattlePassVipStore statStore;
    public int hours;
    public int failNum;
    public final RewardConfig rewardsHolder;
    public final IntPref sidStore;
    public final SaveData configStore;
    public long maxTime;
    public long endTime;
    public int srcCost;
    public int cost;

    public BigSellManager() {
        SaveFile saveFile = ConfigStore.open("SaveAppend");
        configStore = new SaveData(saveFile, "BIGSELL_CFG");
        sidStore = new IntPref(saveFile, "BIGSELL_SID");
        buyCountStore = new IntPref(saveFile, "BIGSELL_BCOUNT");
        statStore = new BattlePassVipStore(saveFile, "BIGSELL_STATM");
        rewardsHolder = new RewardConfig();
    }

    /**
     * Creates the instance on the first call, which also opens the save file and its stores.
     */
    public static BigSellManager getInstance() {
        if (instance == null) {
            instance = new BigSellManager();
        }
        return instance;
    }

    /**
     * The offer is active only when an offer id of at least 1 is set, it has been triggered, it
     * has not been bought, and the current time lies in [start, endTime).
     */
    public static boolean isActive(long currentTime) {
        BigSellManager manager = getInstance();
        if (manager.sidStore.get(manager.sidStore.defaultValue) >= 1) {
            long statTime = manager.statStore.get();
            if (statTime != 0) {
                if (manager.buyCountStore.get(manager.buyCountStore.defaultValue) <= 0) {
                    if (statTime <= currentTime && manager.endTime > currentTime) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void tryTrigger(int failNum, long currentTime) {
        BigSellManager manager = getInstance();
        BattlePassVipStore statData = manager.statStore;
        Logger2.log("活动配置 失败礼包", new Object[]{"检测触发 failNum[", failNum, "]"}, 0);
        IntPref sidStore = manager.sidStore;
        if (sidStore.get(sidStore.defaultValue) >= 1) {
            IntPref buyCountStore = manager.buyCountStore;
            if (buyCountStore.get(buyCountStore.defaultValue) > 0) {
                Logger2.log("活动配置 失败礼包", new Object[]{"已购买过"}, 0);
                return;
            } else if (failNum < manager.failNum || currentTime > manager.maxTime) {
                return;
            } else {
                if (statData.get() > 0) {
                    Logger2.log("活动配置 失败礼包", new Object[]{"已经触发过"}, 0);
                    return;
                }
                // The start time is flushed to storage before endTime is derived from it; for
                // hours = 24 and a start of T ms, endTime is T + 86,400,000.
                statData.put(currentTime).flush();
                manager.endTime = statData.get() + TimeUnit.HOURS.toMillis((long) manager.hours);
            }
        }
    }

    public static void updateFromNetwork(Map datas) {
        BigSellManager manager = getInstance();
        String configStr = (String) datas.get("BIGSELL");
        Logger2.log("活动配置 失败礼包", new Object[]{"更新网络配置 [", configStr, "]"}, 0);
        SaveData configStore = manager.configStore;
        // An unchanged string is neither parsed nor saved again, so the in-memory fields keep
        // whatever an earlier parse set.
        if (configStore.get("").equals(configStr)) {
            Logger2.log("活动配置 失败礼包", new Object[]{"网络数据和本地一致"}, 0);
        } else if (manager.parseConfig(configStr)) {
            Logger2.log("活动配置 失败礼包", new Object[]{"网路数据解析完成,更新本地配置"}, 0);
            ((PreferencesEditor) configStore.put(configStr)).flush();
        } else {
            Logger2.log("活动配置 失败礼包", new Object[]{"网络数据解析失败,不存储本地"}, 0);
        }
    }

    // format: id;outTime;hours;srcCost;cost;failNum;item data...
    public final boolean parseConfig(String configStr) {
        String[] args;
        if (UiUtils.isEmpty(configStr)) {
            Logger2.log("活动配置 失败礼包", new Object[]{"没有配置数据"}, 0);
            return false;
        }
        Logger2.log("活动配置 失败礼包", new Object[]{"解析配置数据 [", configStr, "]"}, 0);
        args = configStr.split(";");
        // Six header fields and at least one item field are needed.
        if (args.length < 7) {
            Logger2.log("活动配置 失败礼包", new Object[]{"配置数据参数不足! [", configStr, "]"}, 0);
            return false;
        }
        int dataId = ArrayUtil.getInt(args, 0, 0);
        long time = ArrayUtil.getLong(args, 1);
        int hourVal = ArrayUtil.getInt(args, 2, 0);
        int srcCostVal = ArrayUtil.getInt(args, 3, 0);
        int costVal = ArrayUtil.getInt(args, 4, 0);
        int failVal = ArrayUtil.getInt(args, 5, 0);
        // Only the id, the duration and the price are range-checked; srcCost and failNum are taken
        // as parsed.
        if (dataId < 0 || hourVal < 1 || costVal < 1) {
            Logger2.log("活动配置 失败礼包", new Object[]{"配置数据无效! [", configStr, "]"}, 0);
            return false;
        }
        int configLen = args.length;
        // The fields from index 6 to the end are handed to the item parser with "," as the
        // separator.
        BallStack list = RewardConfig.parseDataStrNoIds(args, ",", 6, configLen - 6);
        if (list.isEmpty()) {
            Logger2.log("活动配置 失败礼包", new Object[]{"配置数据无效,无礼包内容! [", configStr, "]"}, 0);
            return false;
        }
        int sidVal = sidStore.get(sidStore.defaultValue);
        BattlePassVipStore statStore = this.statStore;
        // a new offer id resets the trigger time and the purchase count
        if (sidVal != dataId) {
            sidStore.put(dataId);
            statStore.put(0);
            buyCountStore.put(0).flush();
        }
        maxTime = time;
        hours = hourVal;
        srcCost = srcCostVal;
        cost = costVal;
        failNum = failVal;
        RewardConfig config = rewardsHolder;
        config.rewardId = dataId;
        config.rewards.clear();
        BallStack targetStack = config.rewards;
        Object[] source = list.elements;
        targetStack.getClass();
        targetStack.addAll(source, 0, list.size);
        // endTime is rebuilt from the stored start time; when the offer has not been triggered,
        // that start is 0, and isActive rejects that case anyway.
        endTime = statStore.get() + TimeUnit.HOURS.toMillis((long) hours);
        Logger2.log("活动配置 失败礼包", new Object[]{"更新Data id[", dataId, "] outTime[", UiUtils.formatDate(time), "] hour[", hourVal, "] srcCost[", srcCostVal, "] cost[", costVal, "] failNum[", failVal, "] itemDatas:", list}, 0);
        return true;

    }
}
