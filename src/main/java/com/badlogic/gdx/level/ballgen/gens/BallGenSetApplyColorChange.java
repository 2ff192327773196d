/*
 * Gives non-chain balls a discolor timer and then runs the inherited append step on the same ball.
 * Counts, probabilities and ice-layer probabilities all come from the level's color-change
 * getters.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSetWithIce;

public class BallGenSetApplyColorChange extends BallGenerateSetWithIce {

    /**
     * Starts at 4 and is replaced by the level's value on each resetByLevelConfig, after the base
     * reset has run, so balls applied before any reset get 4.
     */
    float discolorTime = 4;

    @Override
    protected boolean isCouldApplyToBall(RollBall ball) {
        return !ball.isChain();
    }

    @Override
    public boolean isApplyType() {
        return true;
    }

    @Override
    protected void childApply(RollBall ball) {
        ball.setDiscolorTime(discolorTime);
        // The timer is set first, then appendApply runs the inherited per-ball step, so both
        // changes land on one ball in a single apply.
        appendApply(ball);
    }

    @Override
    protected int[] getIceLayerPRs(Level level) {
        return level.getColorChangeIceLayerPRs();
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.getColorChangeCounts();
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.getColorChangePRs();
    }

    @Override
    public void resetByLevelConfig(Level level) {
        super.resetByLevelConfig(level);
        this.discolorTime = level.getDiscolorTime();
    }

}
