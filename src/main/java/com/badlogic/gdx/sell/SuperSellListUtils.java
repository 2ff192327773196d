/*
 * Holds the current timed sale list, parsed from a semicolon-separated network string, and answers
 * whether any sale in it can still be bought. The static methods all go through one instance
 * created on first use. Its constructor reads MainGame.instance's temporary preferences, so
 * MainGame.instance must exist before the first call. updateByNetData parses an id, a start time,
 * an end time and the sale entries. When the id differs from the saved one, stored per-sale buy
 * counts are erased and the new id is saved. isHasSellCouldBuy then compares server time with the
 * parsed window and checks those buy counts.
 */
package com.badlogic.gdx.sell;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDInt1;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.Array;

import java.util.Set;

public class SuperSellListUtils {
    public static final String TAG = ":SuperSellListUtils";
    /**
     * When true, a null or empty network string empties the current list; when false, the previous
     * list is kept.
     */
    public static boolean isClearIfNetDataIsEmpty = true;
    private static SuperSellListUtils instance;
    Preferences prefs;
    SDInt sdSuperSellID;
    /**
     * Buy counts are stored per sale id under the "SLSellListBuy_%s" key pattern; clearSaves
     * removes them by the matching key prefix.
     */
    SDInt1 sdSuperSellBuyCount__;

    /**
     * startTime and endTime are compared directly against ServerTimeMgr.getServerTime(), so they
     * must be in the same units as that value.
     */
    long startTime;
    long endTime;
    /**
     * _getSellDatas returns this same Array, so callers see every later clear and refill.
     */
    Array<SuperSellData> sellDatas;

    public SuperSellListUtils() {
        super();
        prefs = MainGame.instance.getTmpPrefs();
        sdSuperSellID = new SDInt("SLSellListID", prefs);
        sdSuperSellBuyCount__ = new SDInt1("SLSellListBuy_%s", prefs);
        sellDatas = new Array<>();
    }

    public static long getEndTime() {
        return getInstance().endTime;
    }

    public static int getSellBuyCount(int id) {
        return getInstance().sdSuperSellBuyCount__.get(id);
    }

    public static int getSellID() {
        return getInstance().sdSuperSellID.get();
    }

    public static long getStartTime() {
        return getInstance().startTime;
    }

    public static Array<SuperSellData> getSuperSellDatas() {
        return getInstance()._getSellDatas();
    }

    private static SuperSellListUtils getInstance() {
        if (instance == null) {
            instance = new SuperSellListUtils();
        }
        return instance;
    }

    public static boolean isHasSellCouldBuy() {
        return getInstance()._IsHasSellCouldBuy();
    }

    public static Preferences setSellBuyCount(int id, int count) {
        return getInstance().sdSuperSellBuyCount__.set(id, count);
    }

    public static void updateByNetData(String datas) {
        getInstance()._updateByNetData(datas);
    }

    /**
     * True only when pay is not hidden, the list is non-empty, server time is valid, now lies in
     * [startTime, endTime] inclusive, and some sale has a buy count of 0 or less. For example,
     * with start 100, end 200, now 150 and counts {1, 0}, the first sale is skipped and the second
     * returns true.
     */
    public boolean _IsHasSellCouldBuy() {
        if (PayM.isHidePay) {
            return false;
        }
        if (sellDatas.isEmpty()) {
            return false;
        }
        if (!ServerTimeMgr.isServerTimeOkay()) {
            return false;
        }

        long now = ServerTimeMgr.getServerTime();
        if (now < startTime) {
            return false;
        }
        if (now > endTime) {
            return false;
        }

        SuperSellData sellData;
        for (int i = 0; i < sellDatas.size; i++) {
            sellData = sellDatas.get(i);
            if (getSellBuyCount(sellData.getId()) > 0) {
                continue;
            }
            return true;
        }
        return false;
    }

    public Array<SuperSellData> _getSellDatas() {
        return sellDatas;
    }

    /***
     * Format: id;startTime;endTime;sell1;sell2;...
     **/
    private void _updateByNetData(String datas) {
        if (datas == null || datas.isEmpty()) {
            LLU.v(TAG, "#礼包列表 无配置内容,跳过处理");
            if (isClearIfNetDataIsEmpty) {
                sellDatas.clear();
            }
            return;
        }

        // The list is cleared before validation, so every early return below leaves it empty.
        sellDatas.clear();
        String[] values = datas.split(";");
        // At least one sale must follow the three header fields. "5;100;200" splits into 3 values
        // and is rejected; "5;100;200;x" gives 4 values and continues.
        if (values.length <= 3) {
            LLU.v(TAG, "#礼包列表 列表解析数量为空！>", datas);
            return;
        } else {
            LLU.v(TAG, "#礼包列表 获取列表配置:", datas);
        }
        int id = StringUtil.convertInt(values[0], 0);
        // convertInt falls back to 0 on unparsable text, so a bad id and any id below 1 are both
        // rejected here.
        if (id < 1) {
            LLU.v(TAG, "#礼包列表 ID解析失败! :", values[0]);
            return;
        }
        startTime = StringUtil.convertLong(values[1], 0L);
        endTime = StringUtil.convertLong(values[2], 0L);
        // Rejects a missing end time and an inverted window. startTime == endTime passes and gives
        // a single-instant window. Both fields already hold the new values even when this check
        // rejects them.
        if (endTime < 1 || startTime > endTime) {
            LLU.v(TAG, "#礼包列表 时间配置错误!! startTime[", startTime, "] endTime[", endTime, "]");
            return;
        }
        // This runs only after the header is validated, so malformed data never wipes saved buy
        // counts.
        checkClearSaves(id);

        SuperSellData data;
        // Bad entries are skipped one at a time; the remaining valid entries are still added.
        for (int i = 3; i < values.length; i++) {
            data = SuperSellData.parseBy(values[i]);
            if (data == null) {
                LLU.v(TAG, "#礼包列表 解析礼包[", i, "]出错!");
                continue;
            }
            LLU.v(TAG, "#礼包列表 增加礼包:", values[i]);
            sellDatas.add(data);
        }

        if (sellDatas.isEmpty()) {
            LLU.v(TAG, "#礼包列表 无解析成功礼包!");
            return;
        }
    }

    /**
     * When a previous positive id exists and differs from the new one, the buy counts are cleared.
     * The first id ever seen (saved value 0 or less) is stored without clearing. The same id
     * causes no writes.
     */
    private void checkClearSaves(int id) {
        int crtID = sdSuperSellID.get();
        if (crtID > 0 && crtID != id) {
            clearSaves();
        }
        if (crtID != id) {
            sdSuperSellID.set(id).flush();
        }
    }

    private void clearSaves() {
        Set<String> ls = prefs.get().keySet();
        // Keys are copied into a separate Array first, so removing preferences does not modify the
        // key set while it is being iterated.
        Array<String> array = new Array<>(ls.size());
        for (String s : ls) {
            array.add(s);
        }
        for (String key : array) {
            if (key.startsWith("SLSellListBuy_")) {

                prefs.remove(key);
            }
        }
        prefs.flush();
    }
}
