/*
 * Part IDs are compared only within one group, so equal values in different groups do not clash. A
 * part ID must be above 0 for it to be restored as the last chosen part.
 */
package com.badlogic.gdx.activesapi.activegroup;

public interface ActiveGroupTypePartIDs
{
	final static int ActivePearl = 2;
	final static int ActiveDiamond = 1;

	final static int ActiveOneEgg = 3;
	final static int ActiveEgg = 3;
	final static int ActiveThreeBox = 3;

	final static int ActiveTreasureGiftLevel = 2;
	final static int ActiveTreasureGiftStar = 5;

	final static int ActiveLevelTreasure = 1;

	final static int ActiveCBT = 1;

	final static int ActiveSaveDragonfly = 3;
	final static int ActiveSaveBird = 2;
	final static int ActivePassChallenge = 1;
	final static int ActiveHiddenTemple = 6;
	final static int ActiveDigIce = 2;
	final static int ActiveStarTurn = 4;
}
