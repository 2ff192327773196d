/*
 * Builds the PayFromData tags that record where a purchase or reward offer was opened from.
 * Screens that need no extra context use the static instances. The factories create a fresh object
 * on each call and attach either an activity id or a level. Factories that take a Level go through
 * the Level constructor, which also marks the tag as in-game, while those taking only an activeId
 * leave isInGame false. Item purchases get a tag text that depends on the item, chosen by
 * buyItemStr.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.activesapi.doublecoin.ActiveDoubleCoinM;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;

public class PayFrom {
    public static final String MultReward = "MultReward";
    public static final String Pop = "Pop";

    /**
     * Each of these is a single instance shared by every caller, so anything written into its
     * public fields, for example through inGame, stays visible to every later user of the same
     * constant.
     */
    public static final PayFromData WorldScreen = new PayFromData("World");
    public static final PayFromData SellListDialog = new PayFromData("SellList");
    public static final PayFromData TurnDialog = new PayFromData("Turn");
    public static final PayFromData Orchard = new PayFromData("Orchard");
    public static final PayFromData TaskDialog = new PayFromData("TaskDialog");
    public static final PayFromData EndGame = new PayFromData("EndGame");

    /**
     * Unlike the Level factories, this one assigns the level directly, so the tag carries both the
     * activity id and the current level from LevelMgr while isInGame stays false.
     */
    public static PayFromData BigSell(int activeId) {
        PayFromData data = new PayFromData("BigSell", activeId);
        data.level = LevelMgr.getInstance().currentLevel();
        return data;
    }

    /**
     * Goes through the Level constructor, so the tag is marked in-game; the tag text depends on
     * the item, e.g. Bomb gives BuyItemBomb.
     */
    public static PayFromData BuyItem(ItemData item, Level level) {
        return new PayFromData(buyItemStr(item), level);
    }

    public static PayFromData ChallLevelScreen(int activeId) {
        return new PayFromData("Chall", activeId);
    }

    public static PayFromData ChallLifeBuy(int activeId) {
        return new PayFromData("ChallLife", activeId);
    }

    public static PayFromData ChallRankDialog() {
        return new PayFromData("ChallRank");
    }

    public static PayFromData ChampionDialog(int activeId) {
        return new PayFromData("Champion", activeId);
    }

    public static PayFromData ChampionWinDialog() {
        return new PayFromData("ChampWin");
    }

    public static PayFromData DayCheck(int activeId) {
        return new PayFromData("DayCheck", activeId);
    }

    public static PayFromData FacebookLogin() {
        return new PayFromData("FacebookLogin");
    }

    public static PayFromData GiveYou() {
        return new PayFromData("GiveYou");
    }

    public static PayFromData LoseDialog() {
        return new PayFromData("Lose");
    }

    /**
     * LoseDialogLifeBuy, RetryLifeBuy, WinDialogLifeBuy and ReviveCoin(Level) share the in-game
     * path: the Level constructor sets isInGame and stores the level.
     */
    public static PayFromData LoseDialogLifeBuy(Level level) {
        return new PayFromData("LoseBuyLife", level);
    }

    public static PayFromData NoAdsLose() {
        return new PayFromData("NoAdsLose");
    }

    public static PayFromData NoAdsPause() {
        return new PayFromData("NoAdsPause");
    }

    public static PayFromData NoAdsWin() {
        return new PayFromData("NoAdsWin");
    }

    public static PayFromData PassChallDialog(int activeId) {
        return new PayFromData("PassChall", activeId);
    }

    public static PayFromData PauseDialog() {
        return new PayFromData("Pause");
    }

    public static PayFromData RetryLifeBuy(Level level) {
        return new PayFromData("RetryBuyLife", level);
    }

    public static PayFromData ReviveCoin(Level level) {
        return new PayFromData("Revive", level);
    }

    public static PayFromData SaveBirdDialog(int activeId) {
        return new PayFromData("SaveBird", activeId);
    }

    public static PayFromData SaveBirdLifeBuy(int activeId) {
        return new PayFromData("SaveBirdLife", activeId);
    }

    public static PayFromData SaveDragonflyLifeBuy(int activeId) {
        return new PayFromData("SaveDragonflyLife", activeId);
    }

    public static PayFromData SaveDragonflyScreen(int activeId) {
        return new PayFromData("SaveDragonfly", activeId);
    }

    public static PayFromData WinDialog() {
        return new PayFromData("Win");
    }

    public static PayFromData WinDialogLifeBuy(Level level) {
        return new PayFromData("WinBuyLife", level);
    }

    /**
     * Maps the five listed items to their own tag text; every other ItemData value falls through
     * to the generic BuyItem text.
     */
    private static String buyItemStr(ItemData item) {
        switch (item) {
            case Bomb:
                return "BuyItemBomb";
            case Lightning:
                return "BuyItemLightning";
            case Meteorite:
                return "BuyItemMeteorite";
            case RainbowBall:
                return "BuyItemRainbow";
            case Revive:
                return "BuyItemRevive";
            default:
                return "BuyItem";
        }
    }

    public static PayFromData doubleCoin() {
        // The activity id is read from ActiveDoubleCoinM at call time, so each tag holds whatever
        // id that manager reports at that moment.
        return new PayFromData("DoubleCoin", ActiveDoubleCoinM.getActiveID());
    }

    /**
     * Overload without a level: it uses the same Revive text as ReviveCoin(Level), but isInGame
     * stays false and level stays null.
     */
    public static PayFromData ReviveCoin() {
        return new PayFromData("Revive");
    }
}
