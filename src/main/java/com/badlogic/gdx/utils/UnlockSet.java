/*
 * Holds named int constants that are implicitly public, static and final, so any code can read
 * them as UnlockSet.name or inherit them by implementing the interface. Several names share a
 * value, so the names cannot be told apart by value alone.
 */
package com.badlogic.gdx.utils;

public interface UnlockSet {
    int ballPaopao = 7;
    int ballIce = 9;
    int ballStone = 21;
    int ballGlowwarm = 11;
    int ballLava = 13;
    int ballCage = 41;
    int ballKeyBird = 81;
    int ballCover = 101;
    int ballDiscolor = 201;

    int ballLightning = 121;
    int ballWood = 1201;
    int ballSpider = 761;
    int ballButterfly = 381;
    int ballMultColor = 341;
    int ballBlueStone = 581;
    int ballSnow = 3441;
    int ballShell = 3701;
    int ballFlower = 4001;
    int ballBee = 661;
    int ballBird = 4;
    /**
     * These six ball constants all equal 9999999, so an equality check cannot distinguish among
     * them.
     */
    int ballDiamond = 9999999;
    int ballCageChain = 9999999;
    int ballMagicHat = 9999999;
    int ballVine = 9999999;
    int ballDinosaur = 9999999;
    int ballSprite = 9999999;

    int itemLightning = 16;
    int itemBomb = 12;
    int itemRainbow = 19;
    int itemMeteorite = 23;

    int activeTimeRank = 36;
    int activeCBT = 32;

    /**
     * activeCBT, activeEgg, activeStepGift, activeOneEgg and activeHiddenTemple all equal 32.
     */
    int activeEgg = 32;
    int activeStepGift = 32;
    int activeBattlePass = 20;
    int activeThreeBox = 8;
    int activeTreasureGiftStar = 21;
    int activeTreasureGiftLevel = 10;
    int activeWinStreak = 21;

    int activeOneEgg = 32;
    int shootItem = 11;
    int funcRank = 30;
    int funcScarab = 21;
    int funcTurn = 20;
    int activeStarTurn = 22;
    /**
     * activeArrowRank and activeShipMatch share 999999, which is different from the 9999999 used
     * for the ball constants above.
     */
    int activeArrowRank = 999999;
    int activeStarRank = 22;
    int activeSaveBird = 36;
    int funcPigBank = 12;
    int activeBirdBox = 23;
    int activeLevelTreasure = 22;
    int activeChallenge = 22;
    int funcGiftDialog = 6;
    int funcTask = 25;
    int activeMedal = 40;
    int activePearl = 40;
    int activeDiamond = 40;
    int activeRedBall = 28;
    int activeShipMatch = 999999;
    int showBeginGift = 6;
    int activeExchangeClover = 50;
    int activeLava = 55;
    int funcOrchard = 50;
    int funcInGameRandItemBox = 40;
    int funcDailyCheck = 20;
    int activeHiddenTemple = 32;
    int funcCharge = 3;
    //RateUs
    int funcRateUs = 8;
    int funcGameStartADGift = 16;
}
