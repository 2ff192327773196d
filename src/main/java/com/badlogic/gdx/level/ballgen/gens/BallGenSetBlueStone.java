/*
 * Generates balls of the fixed type ID 21, taking counts and probabilities from the level's
 * blue-stone getters.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;

public class BallGenSetBlueStone extends BallGenerateSet {

    public BallGenSetBlueStone() {
        // Raises the inherited minStartPos to 2 for this generator, overriding whatever the base
        // default is.
        minStartPos = 2;
    }

    @Override
    protected int getGenBallTypeID() {
        return 21;
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.getBlueStoneCounts();
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.getBlueStonePRs();
    }
}
