/*
 * Keeps one activity's configuration in a lazily created singleton. A network config string
 * arriving in a key-value map is saved, compared with the saved local copy, and, when the rules in
 * checkNetUpdateToLocal allow, copied over the local copy and re-parsed into an ActiveOneEggData.
 * Reads through getActiveData and updates through updateLocalNetConfig are gated by isActiveOpend,
 * so getActiveData returns null until GuideUtils.isUnlocked(32) holds. The flag
 * isNotNeedCheckNetUpdateToLocal stops repeated comparisons and is cleared only when a new
 * non-empty network config arrives. initLocalData should run before updateLocalNetConfig, because
 * while activeData is still null the check copies the network config over the local one without
 * comparing ids.
 */
package com.badlogic.gdx.activesapi.oneegg;

import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.oneegg.data.ActiveOneEggData;
import com.badlogic.gdx.activesapi.oneegg.data.ActiveOneEggSave;

import java.util.Map;

import com.badlogic.gdx.level.Level;
import unnamed.Logger2;
import unnamed.UiUtils;
import unnamed.GuideUtils;
import unnamed.TimeUtil;
import unnamed.NumberParser;

public class ActiveOneEggM {
    public final static String POS = "OneEGG";
    public static final String TYPE_NAME = "OneEGG";
    private static ActiveOneEggM instance;
    private static final String TAG = "\u6d3b\u52a8\u914d\u7f6e \u7838\u86cb";
    /**
     * The parsed config in effect. It is null when no local config exists or its parse failed, and
     * getActiveData exposes it only while the activity is open.
     */
    ActiveOneEggData activeData;
    ActiveOneEggSave saveData = new ActiveOneEggSave();
    /**
     * When true, checkNetUpdateToLocal returns at once. It is set once there is no network config,
     * the copies match, or the local copy has been rewritten, and it is reset by _updateNetConfig.
     */
    private boolean isNotNeedCheckNetUpdateToLocal;

    private ActiveOneEggM() {
    }

    /**
     * Rebuilds activeData from the saved local config string. On a failed parse the object is set
     * back to null, so a partly filled instance is not kept.
     */
    private void _initLocalData() {
        if (!isActiveOpend()) {
            Logger2.log(TAG, new Object[]{"\u6d3b\u52a8\u672a\u8fbe\u5230\u5f00\u653e\u7b49\u7ea7,\u8df3\u8fc7\u672c\u5730\u914d\u7f6e\u521d\u59cb\u5316.."}, 0);
            return;
        }
        Logger2.log(TAG, new Object[]{"\u672c\u5730\u914d\u7f6e\u521d\u59cb\u5316.."}, 0);
        String localConfig = saveData.sdLocalData().get("");
        if (UiUtils.isEmpty(localConfig)) {
            Logger2.log(TAG, new Object[]{"\u65e0\u672c\u5730\u914d\u7f6e\u6570\u636e"}, 0);
        } else {
            this.activeData = new ActiveOneEggData();
            if (this.activeData.initParseBy(localConfig)) {
                Logger2.log(TAG, new Object[]{"\u521d\u59cb\u5316\u672c\u5730\u6570\u636e" + this.activeData}, 0);
                return;
            }
            this.activeData = null;
            Logger2.log(TAG, new Object[]{"\u521d\u59cb\u5316\u672c\u5730\u6570\u636e\u5931\u8d25\uFF01"}, 0);
        }
    }

    private void _updateNetDataToLocalAndInitActiveData() {
        if (!isActiveOpend()) {
            Logger2.log(TAG, new Object[]{"\u6d3b\u52a8\u672a\u8fbe\u5230\u5f00\u653e\u7b49\u7ea7,\u8df3\u8fc7\u7f51\u7edc\u914d\u7f6e\u66f4\u65b0\u672c\u5730\u68c0\u6d4b.."}, 0);
        } else {
            checkNetUpdateToLocal();
        }
    }

    /**
     * Tests the cases in order. An empty network config or a string identical to the local one
     * stops further checks. A null local config or the same activity id overwrites at once. A
     * different id is adopted only when server time is synced and the local activity's window has
     * passed, so a running activity is not replaced.
     */
    private void checkNetUpdateToLocal() {
        if (this.isNotNeedCheckNetUpdateToLocal) {
            Logger2.log(TAG, new Object[]{"\u68c0\u6d4b\u672c\u5730\u914d\u7f6e\u662f\u5426\u9700\u8981\u66f4\u65b0\u4e3a\u7f51\u7edc\u914d\u7f6e-->\u4e0d\u9700\u68c0\u6d4b,\u8df3\u8fc7"}, 0);
            return;
        }
        Logger2.log(TAG, new Object[]{"\u68c0\u6d4b\u672c\u5730\u914d\u7f6e\u662f\u5426\u9700\u8981\u66f4\u65b0\u4e3a\u7f51\u7edc\u914d\u7f6e"}, 0);
        String net_data = this.saveData.sdNetData().get("");
        if (UiUtils.isEmpty(net_data)) {
            Logger2.log(TAG, new Object[]{"\u7f51\u7edc\u914d\u7f6e\u4e3a\u7a7a,\u8df3\u8fc7\u68c0\u6d4b\u5904\u7406"}, 0);
            this.isNotNeedCheckNetUpdateToLocal = true;
        } else if (this.activeData == null) {
            Logger2.log(TAG, new Object[]{"\u672c\u5730\u914d\u7f6e\u4e3a\u7a7a,\u66f4\u65b0\u7f51\u7edc\u914d\u7f6e\u5230\u672C\u5730"}, 0);
            updateLocalData(net_data);
        } else if (net_data.equals(this.saveData.sdLocalData().get(""))) {
            Logger2.log(TAG, new Object[]{"\u7f51\u7edc\u4e0e\u672c\u5730\u914d\u7f6e\u4e00\u81f4."}, 0);
            this.isNotNeedCheckNetUpdateToLocal = true;
        } else if (getActiveIdOfConfig(net_data) == this.activeData.getActiveId()) {
            Logger2.log(TAG, new Object[]{"\u7f51\u7edc\u672c\u5730ID\u4E00\u81F4,\u66F4\u65B0\u672C\u5730\u914D\u7F6E"}, 0);
            updateLocalData(net_data);
        } else if (!TimeUtil.isServerTimeSynced()) {
            Logger2.log(TAG, new Object[]{"\u670d\u52a1\u7aef\u65f6\u95f4\u672a\u540c\u6b65,\u8df3\u8fc7\u672c\u6b21\u5224\u65ad"}, 0);
        } else if (this.activeData.isTimeValid(TimeUtil.now())) {
            Logger2.log(TAG, new Object[]{"\u672c\u5730\u6d3b\u52a8\u672a\u7ed3\u675f,\u8df3\u8fc7\u672c\u6b21\u66f4\u65b0"}, 0);
        } else {
            // Saved progress of the finished activity is cleared before the config of the new id
            // replaces it.
            this.activeData.clearCurrentSaveData();
            Logger2.log(TAG, new Object[]{"\u672c\u5730\u6d3b\u52a8\u5df2\u7ed3\u675f\u5E76\u63d0\u793A,\u66f4\u65B0\u672C\u5730\u6570\u636E"}, 0);
            updateLocalData(net_data);
        }
    }

    /**
     * Returns null while the activity is locked, even if a config was parsed.
     */
    public static ActiveOneEggData getActiveData() {
        if (!isActiveOpend()) {
            return null;
        }
        return getInstance().activeData;
    }

    // The activity id is the part of the config before the first ';'
    public static int getActiveIdOfConfig(String confStr) {
        // Example: "12;100;200;..." finds ';' at index 2 and gives id 12. A missing ';' or one at
        // index 0 gives 0.
        int i = confStr.indexOf(';');
        if (i < 1) {
            return 0;
        }
        return NumberParser.parseInt(0, confStr.substring(0, i));
    }

    /**
     * Creates the single instance on first use. The constructor builds ActiveOneEggSave, so the
     * save handles exist before any method runs.
     */
    private static ActiveOneEggM getInstance() {
        ActiveOneEggM activeOneEggM = instance;
        if (activeOneEggM != null) {
            return activeOneEggM;
        }
        instance = new ActiveOneEggM();
        return instance;
    }

    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    public static boolean isActiveOpend() {
        return GuideUtils.isUnlocked(32);
    }

    /**
     * True only when a config exists, now lies in [start, end), the start hint was shown, the
     * level qualifies and it has no star yet. For example, a main level with star 0 gives true and
     * one with star 1 gives false.
     */
    public static boolean isGetActiveItemValid(Level lv) {
        ActiveOneEggData data = getActiveData();
        if (data == null) {
            return false;
        }
        if (data.isTimeValid(TimeUtil.now()) && data.isStartHinted() && isValidLevel(lv)) {
            return lv.getStar() < 1;
        }
        return false;
    }

    /**
     * A champion level qualifies even when it is not a main level. Otherwise only main levels
     * qualify.
     */
    public static boolean isValidLevel(Level lv) {
        if (lv.isChampionLevel()) {
            return true;
        }
        if (!lv.isMainLevel()) {
            return false;
        }
        return true;
    }

    /**
     * Reuses the existing data object and parses into it. The raw string is stored before the
     * result is checked, and activeData is dropped on failure. Either way the flag is set, so the
     * same network string is not checked again until _updateNetConfig receives a new one.
     */
    private void updateLocalData(String conf) {
        boolean isParseSuccess = false;
        if (this.activeData == null) {
            this.activeData = new ActiveOneEggData();
        }
        if (this.activeData.initParseBy(conf)) {
            isParseSuccess = true;
        }
        this.saveData.sdLocalData().set(conf).flush();
        if (!isParseSuccess) {
            Logger2.log(TAG, new Object[]{"\u66F4\u65B0\u672C\u5730\u914D\u7F6E\u6D3B\u52A8\u914D\u7F6E\u89E3\u6790\u5931\u8D25!"}, 0);
            this.activeData = null;
        } else {
            Logger2.log(TAG, new Object[]{"\u672c\u5730\u914d\u7f6e\u5df2\u66f4\u65b0! " + this.activeData}, 0);
        }
        this.isNotNeedCheckNetUpdateToLocal = true;
    }

    public static void updateLocalNetConfig() {
        getInstance()._updateNetDataToLocalAndInitActiveData();
    }

    public static void updateNetConfig(Map<String, String> updateNetKvMap) {
        getInstance()._updateNetConfig(updateNetKvMap);
    }

    public void _updateNetConfig(Map<String, String> updateNetKvMap) {
        // OEGSET is the same key under which ActiveOneEggSave keeps both stored copies.
        String config = updateNetKvMap.get("OEGSET");
        if (!UiUtils.isEmpty(config)) {
            // Cleared first so that checkNetUpdateToLocal compares the new string instead of
            // returning early. Unlike updateLocalNetConfig, this path runs the check without the
            // isActiveOpend gate.
            this.isNotNeedCheckNetUpdateToLocal = false;
            this.saveData.sdNetData().set(config).flush();
            ActiveOverpassM.recordNetUpdateTimeNow("OneEGG");
            Logger2.log(TAG, new Object[]{"\u66F4\u65B0\u7F51\u7edc\u914d\u7f6e{" + config + "}"}, 0);
            checkNetUpdateToLocal();
            return;
        }
        Logger2.log(TAG, new Object[]{"\u66F4\u65B0\u7F51\u7edc\u914D\u7F6E,\u65E0\u914D\u7F6E\u5185\u5BB9,\u8DF3\u8FC7"}, 0);
    }
}
