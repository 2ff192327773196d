/*
 * Generating set whose new balls may start frozen: each created ball draws an ice layer from the
 * pool, from a default of zero up to three layers.
 */
package com.badlogic.gdx.level.ballgen;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;

public abstract class BallGenerateSetWithIce extends BallGenerateSetWithAppendLayerSet {
    protected abstract int[] getIceLayerPRs(Level level);

    @Override
    protected int[] getAppendLayerPRs(Level level) {
        return getIceLayerPRs(level);
    }

    @Override
    protected void childAppendApply(RollBall ball, int layer) {
        // Ice is only raised, never lowered, and a chained ball gets ice only if it already has
        // some.
        if(layer > 0) {
            if (!ball.isChain() || ball.isIce()){
                if(ball.getIce() < layer){
                    ball.setIce(layer);
                }
            }
        }
    }

    @Override
    protected RollBall createBall(int data) {
        RollBall rp = super.createBall(data);
        appendApply(rp);
        return rp;
    }

    @Override protected int getAppendLayerPRsSetLen() {
        return 3;
    }

    @Override protected int getAppendLayerPRsDefaultLayerCount() {
        return 0;
    }
}
