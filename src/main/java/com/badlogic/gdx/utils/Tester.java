package com.badlogic.gdx.utils;

/**
 * Tester mode: switched on from the tester and debug dialogs; opens test-only options.
 */
public class Tester {
    public static boolean isTesterOn;

    public static boolean isTester() {
        return isTesterOn;
    }
}
