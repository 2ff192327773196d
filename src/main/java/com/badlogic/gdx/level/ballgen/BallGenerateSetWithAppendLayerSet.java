/*
 * Adds a pool of extra layer values to a generation set, one for each queued ball position, and
 * appendApply spends one random layer each time it runs. resetByLevelConfig splits the pool by the
 * per-layer percentages from getAppendLayerPRs and fills the rest with the default layer count.
 * Subclasses decide in childAppendApply what a layer does to a ball.
 */
package com.badlogic.gdx.level.ballgen;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.utils.Array;

public abstract class BallGenerateSetWithAppendLayerSet extends BallGenerateSet {
    protected Array<Integer> appendLayerSet;

    protected abstract int[] getAppendLayerPRs(Level level);

    protected abstract int getAppendLayerPRsSetLen();

    protected abstract void childAppendApply(RollBall ball, int layer);

    protected abstract int getAppendLayerPRsDefaultLayerCount();

    protected void appendApply(RollBall ball) {
        if(appendLayerSet == null) {
            return;
        }
        // Layers are drawn without replacement, so over all positions the pool's proportions hold.
        int index = RandomUtil.randInt(appendLayerSet.size);
        int layer = appendLayerSet.removeIndex(index);
        childAppendApply(ball, layer);
    }

    @Override
    protected void childApply(RollBall ball) {
        // Only apply-type sets add a layer here; a generating subclass such as
        // BallGenerateSetWithIce calls appendApply from createBall instead.
        if(isApplyType())
            appendApply(ball);
    }

    @Override
    public void resetByLevelConfig(Level level) {
        super.resetByLevelConfig(level);

        int[] pros = getAppendLayerPRs(level);
        if(pros != null) {
            int len = getAppendLayerPRsSetLen();
            float[] ratios = new float[len];
            // Percentages past getAppendLayerPRsSetLen are ignored, and missing ones stay 0.
            for (int i = 0; i < pros.length && i < len; i++) {
                ratios[i] = (float)pros[i]/100;
            }

            int size = insertPosSet == null ? 0 : insertPosSet.size;
            if(size > 0) {
                appendLayerSet = new Array<>(size);
                /*按各层比例填充*/
                for (int i = 0; i < len ; i++) {
                    // Example: 10 positions, percentages {30, 20}, length 3 and default 0 give
                    // three 1s and two 2s, and the loop below adds five 0s.
                    int layer = i + 1 + getAppendLayerPRsDefaultLayerCount();
                    int cutSize = (int)(size * ratios[i]);
                    for (int j = 0; j < cutSize; j++) {
                        appendLayerSet.add(layer);
                    }
                }
                /*未达到的补齐默认层数*/
                while (appendLayerSet.size < size) {
                    appendLayerSet.add(getAppendLayerPRsDefaultLayerCount());
                }
            }
        }else {
            int size = insertPosSet == null ? 0 : insertPosSet.size;
            if(size > 0) {
                appendLayerSet = new Array<>(size);
                while (appendLayerSet.size < size) {
                    appendLayerSet.add(getAppendLayerPRsDefaultLayerCount());
                }
            }
        }
    }
}
