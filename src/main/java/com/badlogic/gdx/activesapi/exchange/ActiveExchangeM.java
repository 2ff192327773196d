/*
 * Runs a time-limited exchange event. A server config string is parsed into an event id, start and
 * end times, a free-collect range with its cooldown, exchange entries, and one or two purchasable
 * gift packs. These replace the built-in LocalExchangeData tables only when every part parses. The
 * raw string is saved so that initLocalData can rebuild the same state on launch before a fresh
 * config arrives. All access goes through static methods backed by one lazily created instance,
 * and the counter methods return 999 or do nothing until a config with a valid id has been
 * applied.
 */
package com.badlogic.gdx.activesapi.exchange;

import com.badlogic.gdx.activesapi.exchange.data.ExchangeGiftSetData;
import com.badlogic.gdx.activesapi.exchange.data.ExchangeSetData;
import com.badlogic.gdx.activesapi.exchange.data.LocalExchangeData;
import com.badlogic.gdx.data.ItemData;

import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.utils.Array.ArrayIterator;
import com.badlogic.gdx.utils.Array;
import unnamed.ArrayUtil;
import unnamed.BattlePassVipStore;
import unnamed.BoolPref;
import unnamed.ConfigStore;
import unnamed.GuideUtils;
import unnamed.IntCounterPref;
import unnamed.IntPref;
import unnamed.Logger2;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.SaveData;
import com.badlogic.gdx.Preferences;
import unnamed.StringUtil;
import unnamed.TimeUtil;
import unnamed.UiUtils;

public class ActiveExchangeM {
    /**
     * Every key starting with this prefix or the gift prefix is deleted when the event id changes,
     * so per-event counter keys must keep these prefixes.
     */
    private static final String SK_PREFIX_EXCHANGE_COUNT = "ActExGExCount_";
    private static final String SK_PREFIX_GIFT_COUNT = "ActExGGiftCount_";
    public static final String POS = "ActExchange";
    public static final String TAG = "活动 兑换";
    /**
     * Preferences store named by POS that holds every value of this class; clearData wipes all of
     * it.
     */
    Preferences saveFile;
    private static ActiveExchangeM instance;
    private IntPref sdActiveID;
    private IntCounterPref sdExchangeCount;
    private IntCounterPref sdGiftCount;
    private BoolPref sdStartHinted;
    /**
     * Time of the last free collect, stored as a long and reset to 0 when the event id changes.
     */
    private BattlePassVipStore sdFreeGetTime;
    /**
     * Last applied raw config string, replayed by _initLocalData.
     */
    private SaveData sdNetSet;
    /**
     * Both stay 0 until a config is applied and return to 0 after an empty one, so isValid is
     * false because no time lies strictly between 0 and 0.
     */
    private long startTime;
    private long endTime;
    /**
     * Start as the built-in LocalExchangeData tables and are swapped for server data only after
     * the whole optional section parses.
     */
    ExchangeSetData[] exchangeDatas;
    ExchangeGiftSetData[] exchangeGifts;
    /**
     * Both are 0 unless the server config supplies them, and isFreeGetValid needs both to be
     * positive.
     */
    int freeGetMin, freeGetMax;
    /**
     * 8 × 3600 × 1000 = 28,800,000 ms, the cooldown used when the config has no free-collect
     * section.
     */
    public static final long FREE_GET_COLDTIME = 8 * 3600 * 1000L;
    long freeGetColdTime;

    /**
     * Only preferences that don't depend on the event id are built here; the two counter
     * preferences are created in _updateConfig once an id is known.
     */
    private ActiveExchangeM() {
        saveFile = ConfigStore.open(POS);
        sdActiveID = new IntPref(saveFile, "ActExG_ID");
        sdStartHinted = new BoolPref(saveFile, "ActExG_SHint");
        sdFreeGetTime = new BattlePassVipStore(saveFile, "ActExGFreeGT");
        sdNetSet = new SaveData(saveFile, "ActExGNetSet");
    }

    public static long getFreeGetTime() {
        return getInstance().sdFreeGetTime.get();
    }

    public static void setFreeGetTime(long time) {
        getInstance().sdFreeGetTime.set(time).flush();
    }

    public static long getFreeGetColdTime() {
        return getInstance().freeGetColdTime;
    }

    public static boolean isFreeGetValid() {
        return getInstance().freeGetMax > 0 && getInstance().freeGetMin > 0;
    }

    public static int getFreeGetCount() {
        // Draws via RandomUtil between the configured bounds, which are both 0 without a server
        // config, so isFreeGetValid should be checked first.
        return RandomUtil.randInt(getFreeGetMin(), getFreeGetMax());
    }

    public static int getFreeGetMin() {
        return getInstance().freeGetMin;
    }

    public static int getFreeGetMax() {
        return getInstance().freeGetMax;
    }

    public static ItemData itemCollect() {
        return ItemData.ACT_Clover;
    }

    public static int getActiveId() {
        IntPref sdActiveID = getInstance().sdActiveID;
        return sdActiveID.get(sdActiveID.defaultValue);
    }

    public static int getExchangeCount(int exchangeId) {
        if (getInstance().sdExchangeCount != null) {
            return getInstance().sdExchangeCount.get(exchangeId);
        } else {
            // Returned while no config with a valid id has created the counter, in place of a
            // stored count.
            return 999;
        }
    }

    public static void exchangeCountAdd(int exchangeId) {
        if (getInstance().sdExchangeCount != null) {
            // Reads, increments, writes and flushes on each call; before the counter exists the
            // call does nothing and the increment is lost.
            int count = getInstance().sdExchangeCount.get(exchangeId) + 1;
            getInstance().sdExchangeCount.set(count, exchangeId).flush();
        }
    }

    public static int getGiftBuyCount(int exchangeId) {
        if (getInstance().sdGiftCount != null) {
            return getInstance().sdGiftCount.get(exchangeId);
        } else {
            return 999;
        }
    }

    public static void giftBuyCountAdd(int exchangeId) {
        if (getInstance().sdGiftCount != null) {
            int count = getInstance().sdGiftCount.get(exchangeId) + 1;
            getInstance().sdGiftCount.set(count, exchangeId).flush();
        }
    }

    public static long startTime() {
        return getInstance().startTime;
    }

    public static long endTime() {
        return getInstance().endTime;
    }

    public static boolean isValid() {
        // Without a synced server time the event reads as inactive rather than trusting the local
        // clock.
        if (!TimeUtil.isServerTimeSynced()) {
            return false;
        } else {
            return isValid(TimeUtil.now());
        }
    }

    public static boolean isValid(long time) {
        if (!GuideUtils.isUnlocked(50)) {
            return false;
        } else {
            // Both bounds are exclusive: with start 1000 and end 2000, time 1000 gives false and
            // 1500 gives true.
            return startTime() < time && time < endTime();
        }
    }

    /**
     * Created on first use by any static accessor.
     */
    private static ActiveExchangeM getInstance() {
        if (instance == null) {
            instance = new ActiveExchangeM();
        }
        return instance;
    }

    public static BoolPref sdStartHinted() {
        return getInstance().sdStartHinted;
    }

    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    private void _initLocalData() {
        String netSet = sdNetSet.get("");
        // Nothing stored means there is nothing to replay, so the times stay 0.
        if (netSet.isEmpty()) {
            return;
        }
        _updateConfig(netSet);
    }

    public static void updateConfig(String config) {
        getInstance()._updateConfig(config);
    }

    private void _updateConfig(String config) {
        // A null or empty config only zeroes the times; tables, counters and the saved string are
        // kept.
        if (config == null || config.isEmpty()) {
            startTime = 0;
            endTime = 0;
            Logger2.log(TAG, new Object[]{"无效活动"}, 0);
        } else {
            // Saved before parsing, so a config that fails further down is still replayed by
            // initLocalData on the next launch.
            if (!config.equals(sdNetSet.get("")))
                sdNetSet.set(config).flush();
            // Layout: id;start;end;freeMin_freeMax_coldMinutes;exchange configs...;gift1[;gift2]
            String[] datas = config.split(";");
            Logger2.log(TAG, new Object[]{"解析活动数据[", datas.length, "]:", datas}, 0);
            int i, j;
            i = 0;
            int activeId = ArrayUtil.getInt(datas, i, 0);
            // An invalid id returns before the times are read, leaving the previous times and
            // tables in place.
            if (activeId < 1) {
                Logger2.log(TAG, new Object[]{"解析活动数据失败[", config, "] id<1"}, 0);
                return;
            }
            startTime = ArrayUtil.getLong(datas, ++i);
            endTime = ArrayUtil.getLong(datas, ++i);
            int old = sdActiveID.get(sdActiveID.defaultValue);
            // A new event id starts the event afresh: the hint flag is cleared, the free-collect
            // time is zeroed and all old counters are removed.
            if (old != activeId) {
                sdActiveID.set(activeId);
                sdStartHinted.set(false);
                sdFreeGetTime.set(0L);
                clearOldExchangeCountSave(old);
                Logger2.log(TAG, new Object[]{"ID更新 id[", activeId, "] 重置数据 old[", old, "]"}, 0);
            }
            String key = getExchangeCountSaveKey(activeId);
            // The counter preferences are rebuilt on every update with keys that include the id,
            // so count reads and increments go to the current event.
            sdExchangeCount = new IntCounterPref(saveFile, key);
            key = getExchangeGiftSaveKey(activeId);
            sdGiftCount = new IntCounterPref(saveFile, key);
            Logger2.log(TAG, new Object[]{"更新开始时间 Start[", UiUtils.formatDate(startTime), "] End[", UiUtils.formatDate(endTime), "]"}, 0);
            exchangeGifts = LocalExchangeData.EXCHANGE_GIFTs;
            exchangeDatas = LocalExchangeData.EXCHANGE_DATAs;
            // Reset before the optional section, so a config without it, or one that fails there,
            // ends with free collect disabled and the local tables.
            freeGetMax = freeGetMin = 0;
            freeGetColdTime = FREE_GET_COLDTIME;
            ExchangeGiftSetData give1 = null, give2 = null;
            // With fewer than 11 fields only the id and times apply.
            if (datas.length >= 11) {
                // Field 3 is split on "_" into min, max and cooldown minutes.
                int[] freeGet = ArrayUtil.getIntArray(3, "_", datas);
                if (freeGet != null && freeGet.length >= 3) {
                    // Sized from the local table, so the server must supply exactly that many
                    // exchange fields.
                    ExchangeSetData[] exchangeDatas = new ExchangeSetData[this.exchangeDatas.length];
                    int start = 3;
                    // Exchange fields sit at indices 4 to n+3 and gift 1 at n+4; with six local
                    // entries that is 4–9, gift 1 at 10 and gift 2 at 11.
                    int end = exchangeDatas.length + start + 1;
                    for (i = 0, j = start + 1; i < exchangeDatas.length; ++i, j = i + start + 1) {
                        // A missing field becomes "", which parseExchangeData rejects, aborting
                        // the whole section.
                        String exchangeData = j >= datas.length ? "" : datas[j];
                        ExchangeSetData exchangeSetData = parseExchangeData(i + 1, exchangeData);
                        if (exchangeSetData == null) {
                            Logger2.log(TAG, new Object[]{"解析活动 兑换配置失败！[", config, "] i[" + i + "] config[" + exchangeData + "]"}, 0);
                            return;
                        } else {
                            exchangeDatas[i] = exchangeSetData;
                        }
                    }
                    i = end;
                    give1 = parseGiftConfig(1, (i >= datas.length ? "" : datas[i]));
                    if (give1 == null) {
                        Logger2.log(TAG, new Object[]{"解析活动 礼包配置1失败! [", config, "]"}, 0);
                        return;
                    } else {
                        // Gift 2 is looked for only when there are more than 11 fields, whatever
                        // the number of exchange entries.
                        if (datas.length > 11) {
                            give2 = parseGiftConfig(2, (end + 1 < datas.length ? datas[end + 1] : ""));
                            if (give2 == null) {
                                Logger2.log(TAG, new Object[]{"解析活动 礼包配置2失败! [", config, "]"}, 0);
                                return;
                            }
                        }
                    }
                    ExchangeGiftSetData[] gives = give2 != null ? new ExchangeGiftSetData[]{give1, give2} : new ExchangeGiftSetData[]{give1};
                    freeGetMin = freeGet[0];
                    freeGetMax = freeGet[1];
                    // For example, 480 minutes gives 28,800,000 ms, equal to the default.
                    freeGetColdTime = TimeUnit.MINUTES.toMillis(freeGet[2]);
                    exchangeGifts = gives;
                    // The new values are committed only here, so a failure anywhere above never
                    // leaves server and local data mixed.
                    this.exchangeDatas = exchangeDatas;
                    Logger2.log(TAG, new Object[]{"活动数据更新 freeGet[", freeGet, "] gifts{", gives, "} exchanges{", exchangeDatas, "}"}, 0);
                    Logger2.log(TAG, new Object[]{"解锁关卡[50] 活动有效状态[" + isValid() + "]"}, 0);
                    return;
                } else {
                    Logger2.log(TAG, new Object[]{"解析活动 免费数量配置失败! [", config, "]"}, 0);
                    return;
                }
            }
            return;
        }
    }

    private ExchangeSetData parseExchangeData(int key, String config) {
        if (config == null || config.isEmpty()) {
            return null;
        }
        String[] cfgDatas = config.split(",");
        int costCount = ArrayUtil.getInt(cfgDatas, 0, 0);
        int minReqCount = ArrayUtil.getInt(cfgDatas, 1, 0);
        int maxLimit = ArrayUtil.getInt(cfgDatas, 2, 0);
        ChallengeReward exchange = new ChallengeReward();
        // Fields from index 3 on are reward tokens parsed with "_" as the separator; empty tokens,
        // such as from doubled commas, are skipped.
        for (int i = 3; i < cfgDatas.length; ++i) {
            String data = cfgDatas[i];
            if (!data.isEmpty()) {
                exchange.addParseNoIDData(data, "_");
            }
        }
        // An entry with no reward returns null, which makes _updateConfig abort.
        if (exchange.rewards.isEmpty()) {
            return null;
        }
        return new ExchangeSetData(key, costCount, minReqCount, maxLimit, exchange);
    }

    private ExchangeGiftSetData parseGiftConfig(int key, String config) {
        if (config == null || config.isEmpty()) {
            Logger2.log(TAG, new Object[]{"解析礼包[", key, "]配置 无配置内容!"}, 0);
            return null;
        }
        String[] cfgDatas = config.split(",");
        String sku = cfgDatas.length <= 0 ? "" : cfgDatas[0];
        int price = ArrayUtil.getInt(cfgDatas, 1, 0);
        int disCount = ArrayUtil.getInt(cfgDatas, 2, 0);
        // A pack without a SKU or with a price below 1 is rejected before its rewards are parsed.
        if (sku == null || sku.isEmpty() || price < 1) {
            Logger2.log(TAG, new Object[]{"解析礼包配置[", config, "] SKU[", sku, "]或者价格[", price, "]无效!"}, 0);
            return null;
        }
        ChallengeReward gift = new ChallengeReward();
        for (int i = 3; i < cfgDatas.length; ++i) {
            String data = cfgDatas[i];
            if (!data.isEmpty()) {
                gift.addParseNoIDData(data, "_");
            }
        }
        if (gift.rewards.isEmpty()) {
            Logger2.log(TAG, new Object[]{"解析礼包配置[", config, "] 礼包内容解析为空!"}, 0);
            return null;
        }
        return new ExchangeGiftSetData(key, sku, price, disCount, gift);
    }

    private String getExchangeCountSaveKey(int activeId) {
        // The event id is part of the key, so each event keeps separate counts.
        return StringUtil.appendFormat(activeId, SK_PREFIX_EXCHANGE_COUNT, "_%d");
    }

    private String getExchangeGiftSaveKey(int activeId) {
        return StringUtil.appendFormat(activeId, SK_PREFIX_GIFT_COUNT, "_%d");
    }

    private void clearOldExchangeCountSave(int activeId) {
        // Keys are collected first and removed afterwards so the map isn't changed while its key
        // set is iterated; every key with either prefix goes, whatever id it carries.
        Array<String> clears = new Array<>(true, saveFile.get().size());
        for (String key : saveFile.get().keySet()) {
            if (key.startsWith(SK_PREFIX_EXCHANGE_COUNT)) {
                clears.add(key);
            } else if (key.startsWith(SK_PREFIX_GIFT_COUNT)) {
                clears.add(key);
            }
        }
        ArrayIterator iterator = clears.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            saveFile.remove(key);
        }
        // A single flush persists all the removals.
        saveFile.flush();
    }

    public static ExchangeSetData[] getExchangeSetData() {
        // Returns the held array itself rather than a copy.
        return getInstance().exchangeDatas;
    }

    public static ExchangeGiftSetData[] getExchangeGiftSetData() {
        return getInstance().exchangeGifts;
    }

    public static void clearData() {
        // Erases the whole store, including the saved config, id and hint flag; the in-memory
        // times, tables and counter objects stay until the next update.
        getInstance().saveFile.clear();
        getInstance().saveFile.flush();
    }
}
