/*
 * Holds the string labels that name where an ad is shown from, plus a helper that derives the
 * label for the doubled-claim variant of any of them.
 */
package com.badlogic.gdx.data;

public class AdFrom {
    public static final String MainLifeBuy = "MainLife";
    public static final String Revive = "Revive";
    public static final String Turn = "Turn";
    public static final String BirdBox = "BirdBox";
    public static final String LoseDialog = "LoseDialog";
    public static final String WinDialog = "WinDialog";
    public static final String PauseDialog = "PauseDialog";
    public static final String SaveBirdLifeBuy = "SaveBirdLife";
    public static final String SaveDragonflyLifeBuy = "SaveDragonflyLife";
    public static final String ChallengeLifeBuy = "ChallengeLife";
    public static final String EndGameLifeBuy = "EndGameLifeBuy";
    public static final String GameStartGift = "GameStartGift";

    /**
     * Prefixes the given label, so Revive becomes Double_Revive; a null argument yields
     * Double_null.
     */
    public static String doubleClaim ( String onString ) {
        return "Double_" + onString;
    }
}
