/*
 * Tracks one start time per activity in the ACTUPTIME preferences file and answers whether an
 * activity has outlived a given duration. Every public method goes through a single lazily created
 * instance. Reading a start time that was never stored records the current time and commits it, so
 * the first query for an activity starts its clock.
 */
package com.badlogic.gdx.activesapi;

import java.util.Locale;

import unnamed.ConfigStore;
import unnamed.Logger2;
import unnamed.NetUpdateTimeKey;
import com.badlogic.gdx.Preferences;
import unnamed.TimeUtil;
import unnamed.UiUtils;

/**
 * 活动过期工具
 */
public class ActiveOverpassM {
    /** 是否超出活动时间 */
    public static boolean isActiveOverpassed(String key, long stayDuration) {
        return getInstance()._isActiveOverpassed(key, stayDuration);
    }

    public static long getActiveInitStartTime(String activeName, long overpassDurationMill) {
        return getInstance()._getActiveInitStartTime(activeName, overpassDurationMill);
    }
    public static final String TAG = ":ActiveOverpassM";

    private static ActiveOverpassM sInstance;
    NetUpdateTimeKey sdTime;
    Preferences saveFile;

    private ActiveOverpassM() {
        this.saveFile = ConfigStore.open("ACTUPTIME");
        this.sdTime = new NetUpdateTimeKey(saveFile, "AST_%s");
    }

    /** 活动超时判断 或 创建时间 */
    private long _getActiveInitStartTime(String key, long stayDuration) {
        // Also records a start time if none exists. With a stored start of 1000, stayDuration 500
        // and now 1600, deathTime is 1500 and the stored 1000 is returned. With now at 1400, the
        // result is 1400, the current time.
        long startTime = _getNetUpdateTime(key);
        final long now = TimeUtil.now();
        long deathTime = startTime + stayDuration;
        Logger2.log(TAG, new Object[]{"活动超时判断 检测活动[", key, "]初始化 活动有效截止时间[", UiUtils.formatDate(deathTime), "]"}, 0);
        if (now > deathTime) {
            Logger2.log(TAG, new Object[]{"活动超时判断 活动[", key, "]超出时间范围,已废弃.当前时间[", UiUtils.formatDate(now), "]截止时间[", UiUtils.formatDate(deathTime), "]"}, 0);
            startTime = startTime;
        } else {
            startTime = now;
        }
        return startTime;
    }

    /** 获取活动记录过的时间 */
    private long _getNetUpdateTime(String key) {
        // Builds the stored preference key by formatting the activity key into sdTime's name
        // pattern.
        String pref = String.format(Locale.ENGLISH, sdTime.name, key);
        final long time = sdTime.file.getLong(pref, 0L);
        // A stored 0 counts as never recorded, so a start time of exactly 0 cannot be kept.
        if (time == 0) {
            // 记录活动时间
            long actTime = TimeUtil.now();
            sdTime.putLong(actTime, key)
                .commit();
            return actTime;
        }
        return time;
    }

    /** 是否超出活动时间 */
    private boolean _isActiveOverpassed(String key, long stayDuration) {
        final long start = _getNetUpdateTime(key);
        // The check is strictly greater than start plus duration, so at exactly the deadline the
        // activity still counts as running.
        return TimeUtil.now() > start + stayDuration;
    }

    /** 记录活动开始时间 */
    private void _recordNetUpdateTime(String key, long time) {
        sdTime
                .putLong(time, key)
                .commit();
    }

    public static long getNetUpdateTime(String key) {
        return getInstance()._getNetUpdateTime(key);
    }

    private static ActiveOverpassM getInstance() {
        if (sInstance == null) {
            sInstance = new ActiveOverpassM();
        }
        return sInstance;
    }

    /** 记录活动时间 */
    public static void recordNetUpdateTime(String key, long time) {
        getInstance()._recordNetUpdateTime(key, time);
    }

    /** 文件 */
    public static Preferences saveFile() {
        return getInstance().saveFile;
    }

    /** 记录当前时间 */
    public static void recordNetUpdateTimeNow(String key) {
        recordNetUpdateTime(key, TimeUtil.now());
    }
}
