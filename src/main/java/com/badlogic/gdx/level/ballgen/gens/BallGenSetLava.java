/*
 * Generates balls of the fixed type ID 25 and runs the inherited append-layer step on each one as
 * it is created, using the level's lava layer probabilities. Counts and probabilities come from
 * the level's lava getters.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSetWithAppendLayerSet;

public class BallGenSetLava extends BallGenerateSetWithAppendLayerSet {

    @Override
    protected RollBall createBall(int typeNumIndex) {
        final RollBall ball = super.createBall(typeNumIndex);
        // appendApply runs inside createBall, so every lava ball gets its layer handling at
        // creation rather than in a separate apply pass.
        appendApply(ball);
        return ball;
    }

    /**
     * Deliberately empty: the layer picked by the base class sets nothing extra on the ball here.
     */
    @Override
    protected void childAppendApply(RollBall ball, int layer) {
    }

    @Override
    protected int[] getAppendLayerPRs(Level level) {
        return level.lavaLayerPRs;
    }

    @Override
    protected int getAppendLayerPRsDefaultLayerCount() {
        return 1;
    }

    @Override
    protected int getAppendLayerPRsSetLen() {
        return 1;
    }

    @Override
    protected int getGenBallTypeID() {
        return 25;
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.getLavaCounts();
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.getLavaPRs();
    }
}
