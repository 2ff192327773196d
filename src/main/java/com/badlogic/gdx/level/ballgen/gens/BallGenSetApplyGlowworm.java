/*
 * Flags generated balls as glowworm balls, taking how many and how likely from the level's
 * glowworm count and probability arrays.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;

public class BallGenSetApplyGlowworm extends BallGenerateSet {

    @Override
    protected boolean isCouldApplyToBall(RollBall ball) {
        // Unlike most apply generators here, chain balls are accepted too.
        return true;
    }

    @Override
    public boolean isApplyType() {
        return true;
    }

    @Override
    protected void childApply(RollBall ball) {
        ball.setGlowwormBall(true);
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.getGlowwormCounts();
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.getGlowwormPRs();
    }
}
