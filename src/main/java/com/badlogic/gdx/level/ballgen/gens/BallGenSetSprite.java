/*
 * Generates balls whose type ID is 46 plus a random offset bounded by the level's ball type count,
 * using the level's sprits count and probability arrays.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;
import com.badlogic.gdx.util.RandomUtil;

public class BallGenSetSprite extends BallGenerateSet {

    @Override
    protected int getGenBallTypeID() {
        return 46 + RandomUtil.randInt(level.getBallTypeNum());
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.spritsCounts;
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.spritsPRs;
    }

}
