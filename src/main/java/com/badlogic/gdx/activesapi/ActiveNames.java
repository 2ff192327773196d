/*
 * Fixed string names for each activity, for example Champion or BattlePass. All nineteen values
 * are distinct, and several differ from their constant names; for example, ActiveLevelTreasure is
 * "ActPassLevel".
 */
package com.badlogic.gdx.activesapi;

public interface ActiveNames {
    String ActiveStarRank = "ActStarRank";
    String ActiveTimeRank = "ActTimeRank";
    String ActiveSaveDragonfly = "ActSaveDragonfly";
    String ActiveSaveBird = "ActSaveBird";
    String ActiveLevelTreasure = "ActPassLevel";
    String ActiveArrowRank = "ActArrowRank";
    String ActiveCBT = "ActCBT";
    String ActiveDigIce = "ActDigIce";
    String ActiveDiamond = "ActDiamond";
    String ActiveMedal = "ActMedal";
    String ActivePearl = "ActPearl";
    String ActiveShipMatch = "ActShipMatch";
    String ActiveStepGift = "StepGift";
    String ActiveThreeBox = "ActThreeBox";
    String ActiveTreasureGiftLevel = "ActTreasureLevel";
    String ActiveTreasureGiftStar = "ActTreasureStar";
    String BattlePass = "BattlePass";
    String Champion = "Champion";

    String PassChallenge = "PassChallenge";

}
