/*
 * Generates balls whose type ID is 84 plus a random offset bounded by the level's ball type count,
 * so the range of IDs widens as the level's type count grows.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;
import com.badlogic.gdx.util.RandomUtil;

public class BallGenSetDiamond extends BallGenerateSet {

    @Override
    protected int getGenBallTypeID() {
        return 84 + RandomUtil.randInt(level.getBallTypeNum());
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.diamondCounts;
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.diamondPRs;
    }

}
