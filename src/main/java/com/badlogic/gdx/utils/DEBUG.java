package com.badlogic.gdx.utils;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * Developer switches. Each debugOpenXxx flag replaces the server's data for one feature by the
 * matching localXxx values below; all are off, so the game uses the server. Fill them in locally
 * to test a feature without the server.
 */
public class DEBUG {
    /** Entries put over the server's config map (same keys, e.g. "CKSELLLS"). */
    public static final Map<String, String> debugNetSet = new HashMap<>();
    /** Plain background colour in place of the level background. */
    public static Color customBGColor;
    public static boolean isIgnoreNetMainLevel;
    public static boolean isIgnoreNetLevelSet;

    public static boolean debugOpenSellList;
    public static String localSellList;
    public static boolean debugOpenDifficultSet;
    public static String localDifficultSet;
    public static boolean debugOpenReturnGift;
    public static String localReturnGift;

    public static boolean debugOpenActiveSaveBird;
    public static String localActiveSaveBirdSetData;
    public static boolean debugOpenActiveSaveDragonfly;
    public static String localActiveSaveDragonflyData;

    public static boolean debugOpenBattlePass;
    public static int localActiveBattlePassId;
    public static long localActiveBattlePassStartTime;
    public static long localActiveBattlePassEndTime;
    public static String localActiveBattlePassReward;
    public static String localActiveBattlePassUnlock;

    public static boolean debugOpenChallenge;
    public static int localActiveChallengeId;
    public static long localActiveChallengeStartTime;
    public static long localActiveChallengeEndTime;
    public static String localActiveChallengePassReward;
    public static String localActiveChallengeRankReward;

    public static boolean debugOpenChampion;
    public static int localActiveChampionId;
    public static long localActiveChampionStartTime;
    public static long localActiveChampionEndTime;
    public static String localActiveChampionRankReward;
    public static String localActiveChampionCountReward;

    public static boolean debugOpenPassChallenge;
    public static int localActivePassChallengeId;
    public static long localActivePassChallengeStartTime;
    public static long localActivePassChallengeEndTime;
    public static String localActivePassChallengeReward;
}
