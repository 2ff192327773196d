/*
 * Generates balls of the fixed type ID 33 whenever the level's dinosaur count and probability
 * arrays call for them.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;

public class BallGenSetDinosaur extends BallGenerateSet {

    @Override
    protected int getGenBallTypeID() {
        return 33;
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.dinosaurCounts;
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.dinosaurPRs;
    }


}
