/*
 * Adds cage layers to balls already chosen for generation and skips chain balls. Counts,
 * probabilities and per-layer probabilities come from the level, and the inherited append-layer
 * flow picks each layer and passes it to childAppendApply.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSetWithAppendLayerSet;

public class BallGenSetApplyCage extends BallGenerateSetWithAppendLayerSet {
    @Override
    protected boolean isCouldApplyToBall(RollBall ball) {
        return !ball.isChain();
    }

    @Override
    public boolean isApplyType() {
        return true;
    }

    @Override
    protected void childAppendApply(RollBall ball, int layer) {
        // The layer picked by the base class becomes the ball's cage depth as is.
        ball.setCage(layer);
    }

    @Override
    protected int[] getAppendLayerPRs(Level level) {
        return level.cageLayerPRs;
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
    protected int[] getGenCountSet(Level level) {
        return level.getCageCounts();
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.getCagePRs();
    }
}
