/*
 * Generates balls of the fixed type ID 22 from the level's dragonfly arrays. Like the two stone
 * generators, it sets minStartPos to 2.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;

public class BallGenSetDragonfly extends BallGenerateSet {

    public BallGenSetDragonfly() {
        minStartPos = 2;
    }

    @Override
    protected int getGenBallTypeID() {
        return 22;
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.dragonflyCounts;
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.dragonflyPRs;
    }
}
