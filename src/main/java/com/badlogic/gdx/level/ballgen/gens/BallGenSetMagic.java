/*
 * Generates balls of the fixed type ID 92, with how many and how likely taken from the level's
 * magic count and probability arrays.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;

public class BallGenSetMagic extends BallGenerateSet {

    @Override
    protected int getGenBallTypeID() {
        return 92;
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.getMagicCounts();
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.getMagicPRs();
    }
}
