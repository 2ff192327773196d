/*
 * Marks non-chain balls with a cover using the level's cover counts, probabilities and layer
 * probabilities. The inherited append-layer flow calls childAppendApply for each chosen ball.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSetWithAppendLayerSet;

public class BallGenSetApplyCover extends BallGenerateSetWithAppendLayerSet {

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
        // The layer argument is not read here, so every covered ball gets a cover value of 1
        // whatever layer was picked.
        ball.setCover(1);
    }

    @Override
    protected int[] getAppendLayerPRs(Level level) {
        return level.coverLayerPRs;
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
        return level.getCoverCounts();
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.getCoverPRs();
    }
}
