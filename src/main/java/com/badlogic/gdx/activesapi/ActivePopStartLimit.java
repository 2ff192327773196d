/*
 * Keeps process-wide state that limits how many activity popups appear at startup. It holds a
 * counter of start popups and a list of activity classes whose end popup was already shown.
 * clearLimitStatus resets both.
 */
package com.badlogic.gdx.activesapi;

import com.badlogic.gdx.utils.Array;

/** 启动时活动弹出次数统计 */
public class ActivePopStartLimit {
    private static ActivePopStartLimit sInstance;

    /** 启动时弹出活动次数 */
    int popStartCount;
    /** 弹出结束的活动 */
    Array popEndActives;

    private ActivePopStartLimit() {
        this.popEndActives = new Array();
    }

    public static void activeEndPoped(Class<?> studio) {
        getInstance().popEndActives.add(studio);
    }

    /** 活动启动时被弹 */
    public static void activeStartPoped() {
        getInstance().popStartCount++;
    }

    public static void clearLimitStatus() {
        getInstance().popStartCount = 0;
        getInstance().popEndActives.clear();
    }

    private static ActivePopStartLimit getInstance() {
        if (sInstance == null) {
            sInstance = new ActivePopStartLimit();
        }
        return sInstance;
    }

    public static boolean isActiveStartPopLimit(Class<?> studio) {
        // Two start popups block any further one. A class is also blocked once its end popup has
        // been recorded, and classes are matched by identity.
        if (getInstance().popStartCount >= 2) {
            return true;
        }
        if (getInstance().popEndActives.contains(studio, true)) {
            //已弹出过结束的活动 不再弹出
            return true;
        }
        return false;
    }

    public static boolean isActiveStartPopLimit() {
        return getInstance().popStartCount >= 2;
    }
}
