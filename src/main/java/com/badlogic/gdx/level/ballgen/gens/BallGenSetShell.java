/*
 * Generates balls of the fixed type ID 29 whenever the level's shell count and probability arrays
 * call for them.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;

public class BallGenSetShell extends BallGenerateSet {

    @Override
    protected int getGenBallTypeID() {
        return 29;
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.shellCounts;
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.shellPRs;
    }
}
