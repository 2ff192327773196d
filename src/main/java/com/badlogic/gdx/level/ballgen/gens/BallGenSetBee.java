/*
 * Generates balls whose type ID is 70 plus a random offset, with counts and probabilities from the
 * level's bee arrays.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;
import com.badlogic.gdx.util.RandomUtil;

public class BallGenSetBee extends BallGenerateSet {

    @Override
    protected int getGenBallTypeID() {
        // The bound of the draw never exceeds 4, however many ball types the level has.
        return 70 + RandomUtil.randInt(Math.min(4, level.getBallTypeNum()));
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.beeCounts;
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.beePRs;
    }
}
