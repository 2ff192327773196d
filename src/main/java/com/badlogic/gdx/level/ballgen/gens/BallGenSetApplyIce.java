/*
 * Puts ice on non-chain balls, choosing each ball's layer count from a pool built at reset.
 * resetByLevelConfig sizes the pool to the inherited insertPosSet and fills it with 3s, 2s and 1s
 * by the level's ice-layer percentages. childApply then removes one random entry per ball, so
 * layer counts are drawn without replacement.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.utils.Array;

public class BallGenSetApplyIce extends BallGenerateSet {

    /**
     * Pool of remaining layer counts; it stays unset if insertPosSet is null or empty at reset.
     */
    Array<Integer> iceLayerSets;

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
        // removeIndex returns the drawn value and shrinks the pool, so a later ball cannot draw
        // the same entry.
        ball.setIce(iceLayerSets.removeIndex(RandomUtil.randInt(iceLayerSets.size)));
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.getIceCounts();
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.getIcePRs();
    }

    @Override
    public void resetByLevelConfig(Level level) {
        // The base reset runs before insertPosSet is read, so whatever it sets up is in place
        // before the pool is sized.
        super.resetByLevelConfig(level);
        final int[] iceLayerPRs = level.getIceLayerPRs() != null ? level.getIceLayerPRs() : new int[0];
        if (iceLayerPRs != null) {
            // The first entry is the percentage for 2 layers and the second for 3; a missing entry
            // counts as 0.
            float p2 = iceLayerPRs.length > 0 ? iceLayerPRs[0] / 100F : 0;
            float p3 = iceLayerPRs.length > 1 ? iceLayerPRs[1] / 100F : 0;
            if (insertPosSet != null) {
                int len = insertPosSet.size;
                if (len > 0) {
                    iceLayerSets = new Array<>(len);
                    // Example: len 8 with percentages [50, 25] gives count3 = 2, count2 = 4 and 8
                    // - 2 - 4 = 2 ones. The int cast truncates, so any fractional leftover goes to
                    // single layers.
                    int count3 = (int) (len * p3);
                    for (int i = 0; i < count3; i++)
                        iceLayerSets.add(3);

                    int count2 = (int) (len * p2);
                    for (int i = 0; i < count2; i++)
                        iceLayerSets.add(2);

                    // If the percentages sum past 100, this loop runs zero times and the pool
                    // holds more than len entries.
                    for (int i = 0; i < len - count3 - count2; i++)
                        iceLayerSets.add(1);
                }
            }
        }
    }

}
