/*
 * Generates balls of the fixed type ID 60 from the level's lightning counts and probabilities; the
 * start-prop lightning generator uses the same ID.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;

public class BallGenSetLightning extends BallGenerateSet {

    @Override
    protected int getGenBallTypeID() {
        return 60;
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.getLightningCounts();
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.getLightningPRs();
    }
}
