/*
 * Integer codes for activity types, for use as activeType values.
 */
package com.badlogic.gdx.activesapi;

public interface ActivesAPITypes {
    int ActiveMedal = 1;
    int ActiveDiamond = 2;
    int ActivePearl = 3;
    int ActiveStarRank = 5;
    int ActiveTimeRank = 6;
    int ActiveShipMatch = 7;
    int ActiveArrowRank = 8;
}
