/*
 * Generates balls of type ID 60 with a fixed probability array of {0} and a public count array set
 * from outside, so the level supplies neither.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;

public class BallGenSetStartPorpLightning extends BallGenerateSet {

    final int[] prs = new int[]{0};
    public int[] genCountSet = new int[]{0};

    @Override
    protected RollBall createBall(int typeNumIndex) {
        // Builds the ball directly with a second argument of 0 instead of calling
        // super.createBall, so any setup the base createBall performs does not run.
        return new RollBall(typeNumIndex, 0);
    }

    @Override
    protected int getGenBallTypeID() {
        return 60;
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
