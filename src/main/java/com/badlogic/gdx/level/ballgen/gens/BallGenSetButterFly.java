/*
 * Generates balls of the fixed type ID 53 with the inherited ice support. Ice-layer probabilities,
 * counts and probabilities all come from the level's butterfly fields.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSetWithIce;

public class BallGenSetButterFly extends BallGenerateSetWithIce {

    @Override
    protected int getGenBallTypeID() {
        return 53;
    }

    @Override
    protected int[] getIceLayerPRs(Level level) {
        return level.butterFlyIceLayerPRs;
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.butterFlyCounts;
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.butterFlyPRs;
    }
}
