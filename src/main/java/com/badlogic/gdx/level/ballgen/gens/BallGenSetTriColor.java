/*
 * Supplies the ice-aware base generator with ball type 40 and the level's tri-color count,
 * probability and ice-layer probability arrays, so the inherited logic places these balls.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSetWithIce;

public class BallGenSetTriColor extends BallGenerateSetWithIce
{

	@Override
	protected int getGenBallTypeID() {
		return 40;
	}

	@Override
	protected int[] getGenCountSet(Level level) {
		return level.getTriColorCounts();
	}

	@Override
	protected int[] getGenPRsSet(Level level) {
		return level.getTriColorPRs();
	}

	@Override
	protected int[] getIceLayerPRs(Level level) {
		return level.getTriColorIceLayerPRs();
	}

}
