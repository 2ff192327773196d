/*
 * Generates balls of the fixed type ID 20 with the inherited ice support. Ice-layer probabilities,
 * counts and probabilities come from the level's stone fields.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSetWithIce;

public class BallGenSetStone extends BallGenerateSetWithIce {


    public BallGenSetStone() {
        // Raises the inherited minStartPos to 2, the same as the blue stone and dragonfly
        // generators.
        minStartPos = 2;
    }

    @Override
    protected int getGenBallTypeID() {
        return 20;
    }

    @Override
    protected int[] getIceLayerPRs(Level level) {
        return level.stoneIceLayerRPs;
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.stoneCounts;
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.stonePRs;
    }
}
