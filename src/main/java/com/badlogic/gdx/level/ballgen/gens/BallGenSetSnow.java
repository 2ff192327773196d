/*
 * Generates balls of the fixed type ID 26 and, on each level reset, refills a shared ten-slot
 * table of ice layer counts. The table and its cursor are static, so all instances and every
 * caller of nextIceLayerCount share one sequence. That sequence is rebuilt by the most recent
 * reset.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.utils.Array;

public class BallGenSetSnow extends BallGenerateSet {

    /**
     * Next slot of iceLayers to hand out; updateIceLayer sets it back to 0.
     */
    public static int iceLayerIndex;

    public static int[] iceLayers = new int[10];

    /**
     * Walks the ten slots in order and wraps to the first after the last; a null table yields 1.
     */
    public static int nextIceLayerCount() {
        if (iceLayers == null) return 1;
        if (iceLayerIndex > iceLayers.length - 1) iceLayerIndex = 0;
        return iceLayers[iceLayerIndex++];
    }

    private void updateIceLayer(Level level) {
        // Starts from all 1s, so a level without snow ice percentages gives one layer everywhere.
        for (int i = 0; i < iceLayers.length; i++)
            iceLayers[i] = 1;
        iceLayerIndex = 0;
        final int[] iceLayerPRs = level.getSnowIceLayerPRs();
        if (iceLayerPRs == null || iceLayerPRs.length < 1) {
            return;
        }
        float p2 = iceLayerPRs[0] / 100F;
        float p3 = iceLayerPRs.length > 1 ? iceLayerPRs[1] / 100F : 0;
        // Percentages become slot counts out of 10 by rounding: [30, 20] gives count2 = 3, count3
        // = 2 and five 1s.
        int count3 = Math.round(p3 * 10);
        int count2 = Math.round(p2 * 10);
        final Array<Integer> set = new Array<>(10);
        for (int i = 0; i < count3; i++)
            set.add(3);

        for (int i = 0; i < count2; i++)
            set.add(2);

        // Tops up with 1s; if the rounded counts exceed 10, the set stays larger and only ten of
        // its entries are drawn below.
        while (set.size < 10) {
            set.add(1);
        }
        for (int i = 0; i < iceLayers.length; i++) {
            // Random removal shuffles the set into the table, so the 3s and 2s are not grouped at
            // the front of the cycle.
            iceLayers[i] = set.removeIndex(RandomUtil.randInt(set.size));
        }
        LLU.v(":GameM", "冰雪球冰层配置:", iceLayers);
        set.clear();
    }

    @Override
    protected int getGenBallTypeID() {
        return 26;
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.getSnowCounts();
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.getSnowPRs();
    }

    @Override
    public void resetByLevelConfig(Level level) {
        super.resetByLevelConfig(level);
        updateIceLayer(level);
    }

}
