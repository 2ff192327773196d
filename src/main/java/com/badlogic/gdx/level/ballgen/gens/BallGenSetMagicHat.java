/*
 * Generates balls of the fixed type ID 28 from the level's hat arrays. Right after the base class
 * builds each ball, it gives the ball an append-param time of 6.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;

public class BallGenSetMagicHat extends BallGenerateSet {

    @Override
    protected RollBall createBall(int typeNumIndex) {
        RollBall ball = super.createBall(typeNumIndex);
        // Set in createBall rather than in an apply step, so every ball this generator creates
        // carries it.
        ball.setAppendParamTime(6);
        return ball;
    }

    @Override
    protected int getGenBallTypeID() {
        return 28;
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.hatCounts;
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.hatPRs;
    }

}
