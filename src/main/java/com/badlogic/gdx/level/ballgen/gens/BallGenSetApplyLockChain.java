/*
 * Adds cage chains to non-chain balls, reading the count, probability and layer-probability arrays
 * straight from the level's fields. The inherited append-layer flow hands each chosen ball and its
 * layer to childAppendApply.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSetWithAppendLayerSet;

public class BallGenSetApplyLockChain extends BallGenerateSetWithAppendLayerSet {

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
        // The layer picked by the base class becomes the ball's cage-chain value directly, as in
        // the cage generator.
        ball.setCageChain(layer);
    }

    @Override
    protected int[] getAppendLayerPRs(Level level) {
        return level.cageChainLayerPRs;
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
        return level.cageChainCounts;
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.cageChainPRs;
    }
}
