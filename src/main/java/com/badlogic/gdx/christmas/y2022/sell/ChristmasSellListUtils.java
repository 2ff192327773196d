/*
 * Keeps the sale state in a lazily created singleton behind static methods. That state is the
 * fixed offer list, the server-configured sale ID, the start and end times, the skin, and
 * per-offer purchase counts kept in the save preferences. updateByNetData parses the configuration
 * string. isHasSellCouldBuy combines the time window with the remaining purchase limits, and the
 * button and dialog read the times and skin. The times and skin live only in memory, while the
 * sale ID and counts are held in saved preferences.
 */
package com.badlogic.gdx.christmas.y2022.sell;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.EnumSKU;
import com.badlogic.gdx.data.SaveU;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDInt1;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.OSUtils;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.UU;

public class ChristmasSellListUtils {
    public static final String TAG = ":ChristmasSellListUtils";
    private static final String SAVE_PREFIX = "Cmax2022SellList_";
    /**
     * Two offers with IDs 1 and 2, each limited to 3 purchases. The second offer chooses its iOS
     * or non-iOS SKU once, when the class loads.
     */
    public static final ChristmasSellData[] SELL_DATAs = new ChristmasSellData[]{
            new ChristmasSellData(1, EnumSKU.christmasSellGift999.sku, 999,
                    3, "x5",
                    RDU.Coin(12000),
                    RDU.Item(1, 3),
                    RDU.Item(2, 3),
                    RDU.Item(3, 3),
                    RDU.Item(0, 3),
                    RDU.Buff(BuffItemType.TimeStartBomb, 30),
                    RDU.Buff(BuffItemType.TimeStartFrozen, 30),
                    RDU.Buff(BuffItemType.GSPSuperBomb, 30),
                    RDU.Buff(BuffItemType.MainLife, 30)),
            new ChristmasSellData(2, OSUtils.isIOS() ?
                    EnumSKU.christmasSellGift2999IOS.sku : EnumSKU.christmasSellGift2999.sku,
                    2999, 3, "x6",
                    RDU.Coin(40000),
                    RDU.Item(1, 10),
                    RDU.Item(2, 10),
                    RDU.Item(3, 10),
                    RDU.Item(0, 10),
                    RDU.Buff(BuffItemType.TimeStartBomb, 120),
                    RDU.Buff(BuffItemType.TimeStartFrozen, 120),
                    RDU.Buff(BuffItemType.GSPSuperBomb, 120),
                    RDU.Buff(BuffItemType.MainLife, 120)),
    };
    private static ChristmasSellListUtils instance;
    ChristmasSellSkin skin;
    long startTime;
    long endTime;
    SDInt sdSellID;
    /**
     * Per-offer purchase counts, looked up by offer ID with the Buy_%s key template.
     */
    SDInt1 sdSellBuyCount__;
    Preferences saveFile;


    public ChristmasSellListUtils() {
        saveFile = SaveU.saveFile();
        sdSellID = new SDInt(SAVE_PREFIX + "ID", saveFile);
        sdSellBuyCount__ = new SDInt1(SAVE_PREFIX + "Buy_%s", saveFile);
    }

    /**
     * Expects "sellId;startTime;endTime;skinId". Defaults of 0, 0, 0 and 1 are passed to CU for
     * these fields. The times and skin are assigned before validation, so a configuration that is
     * rejected below still replaces them.
     */
    private void _updateByNetData(String data) {
        if (data == null || data.isEmpty()) {
            LLU.v(TAG, "#礼包列表 无配置内容,跳过处理");
            return;
        }
        String[] datas = data.split(";");
        int sellid = CU.getInt(datas, 0, 0);
        startTime = CU.getLong(datas, 1, 0);
        endTime = CU.getLong(datas, 2, 0);
        // Skin IDs are 1-based. An unknown ID gives null, and processing stops before the sale ID
        // is compared.
        skin = ChristmasSellSkin.valueOfId(CU.getInt(datas, 3, 1));
        if (skin == null) {
            LLU.v(TAG, "新版本礼包,旧版本游戏不显示.");
            return;
        }
        // This rejects a missing end time and a start time after the end. For example,
        // "5;1000;500;1" is logged and leaves the saved sale ID and counts untouched.
        if (endTime < 1 || startTime > endTime) {
            LLU.v(TAG, "#礼包列表 时间配置错误!! startTime[" + startTime + "] endTime[" + endTime + "]");
            return;
        }
        LLU.v(TAG, "#更新礼包时间 startTime[" + UU.timeFormat(startTime)
                + "] endTime[" + UU.timeFormat(endTime) + "] skin[" + skin + "]");
        // A different sale ID means a new campaign, so the count for every offer is reset to 0
        // before the new ID is written and flushed. When the ID is the same, the counts are kept,
        // so the limits still hold when the configuration is delivered again.
        if (sdSellID.get(0) != sellid) {
            LLU.v(TAG, "礼包ID不一致 本地[" + sdSellID.get() + "]网络[" + sellid
                    + "]> 更新为网络配置并清理本地存档.");
            for (int i = 0; i < SELL_DATAs.length; i++) {
                ChristmasSellData data2 = SELL_DATAs[i];
                sdSellBuyCount__.set(data2.getId(), 0);//重置购买次数
            }
            sdSellID.set(sellid).flush();
        }
    }

    public static long getEndTime() {
        return getInstance().endTime;
    }

    public static int getSellBuyCount(int seliId) {
        return getInstance().sdSellBuyCount__.get(seliId);
    }

    public static int getSellID() {
        return getInstance().sdSellID.get();
    }

    public static ChristmasSellSkin getSkin() {
        return getInstance().skin;
    }

    public static long getStartTime() {
        return getInstance().startTime;
    }

    private static ChristmasSellListUtils getInstance() {
        if (instance == null) {
            instance = new ChristmasSellListUtils();
        }
        return instance;
    }

    public static boolean isHasSellCouldBuy() {
        return getInstance()._IsHasSellCouldBuy();
    }

    public static Preferences setSellBuyCount(int seliId, int buyCount) {
        return getInstance().sdSellBuyCount__.set(seliId, buyCount);
    }

    public static void updateByNetData(String data) {
        getInstance()._updateByNetData(data);
    }

    /**
     * Returns true only when pay is shown, server time is available, the current time lies between
     * start and end inclusive, and at least one offer has been bought fewer times than its limit.
     * For example, counts 3 and 1 against limits of 3 give true, because offer 2 is still
     * available.
     */
    public boolean _IsHasSellCouldBuy() {
        if (PayM.isHidePay) {
            return false;
        }
        if (!ServerTimeMgr.isServerTimeOkay()) {
            return false;
        }
        long currTime = ServerTimeMgr.getServerTime();
        if (currTime < startTime) {
            return false;
        }
        if (currTime > endTime) {
            return false;
        }
        for (int i = 0; i < SELL_DATAs.length; i++) {
            ChristmasSellData sellData = SELL_DATAs[i];
            int buyCount = getSellBuyCount(sellData.getId());
            if (buyCount < sellData.getBuyLimitCount()) {
                return true;
            }
        }
        return false;
    }

}
