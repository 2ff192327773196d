/*
 * Global mutable settings held in static fields that other classes read and change directly: debug
 * switches, ad flags, a version number, size and orientation values, and identifiers and addresses
 * for remote services.
 */
package com.badlogic.gdx;

public class CooYoGame {
    public static int verInt = 167;
    public static String msg = "";
    public static String uri = "";
    public static boolean is_debug_log;

    public static boolean is_debug;
    public static boolean is_debug_showfps;
    public static boolean is_debug_showadloadlog;
    public static boolean is_debug_unlockAllTask;
    public static boolean is_debug_showPassLevel;
    public static boolean is_debug_showButton;

    public static boolean is_debug_showiconad;
    public static boolean is_debug_showfullad;

    public static boolean isResizeStage = true;

    public static boolean is_debug_showAllUI;

    public static boolean isLoadAd;

    public static int W = 800;
    public static int H = 480;

    public static boolean is_debug_openalllevel;

    /**
     * Read once, when the class is loaded, from the JVM system property game.server; the second
     * argument is used when that property is not set.
     */
    public static String serverUrl = System.getProperty("game.server", "");
    public static String moreUrl = "";
    public static String umid = "";
    public static String imei = "";

    public static int orientation = 2;

    public static String appKey = "";

    public static boolean isEncode = true;
}
