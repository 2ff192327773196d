/*
 * Three static notification hooks whose bodies are empty, so calls do nothing.
 */
package com.badlogic.gdx.utils;

public class NotifyUtils {
    public static void challStart() {
    }

    public static void rewardChall() {
    }

    public static void lifeFull() {
    }

}
