/*
 * Generates balls of the fixed type ID 93. Its probability array is {0} and its count array is
 * public, set by callers rather than read from the level.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;

public class BallGenSetStartPorpBomb extends BallGenerateSet {

    final int[] prs = new int[]{0};

    public int[] genCountSet = new int[]{0};

    @Override
    protected int getGenBallTypeID() {
        return 93;
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return genCountSet;
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return prs;
    }
}
