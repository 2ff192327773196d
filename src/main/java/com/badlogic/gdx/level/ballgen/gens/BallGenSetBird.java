/*
 * Generates balls of the fixed type ID 30 with the inherited ice support. Ice-layer probabilities,
 * counts and probabilities come from the level's bird fields.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSetWithIce;

public class BallGenSetBird extends BallGenerateSetWithIce {

    @Override
    protected int getGenBallTypeID() {
        return 30;
    }


    @Override
    protected int[] getIceLayerPRs(Level level) {
        return level.birdIceLayerPRs;
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.birdCounts;
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.birdPRs;
    }
}
