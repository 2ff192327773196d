/*
 * Generates balls whose type ID is drawn at random with bounds 80 and 83, using the level's spider
 * counts and probabilities.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;
import com.badlogic.gdx.util.RandomUtil;

public class BallGenSetSpider extends BallGenerateSet {

    @Override
    protected int getGenBallTypeID() {
        return RandomUtil.randInt(80, 83);
    }

    @Override
    protected int[] getGenCountSet(Level level) {
        return level.getSpiderCounts();
    }

    @Override
    protected int[] getGenPRsSet(Level level) {
        return level.getSpiderPRs();
    }
}
