/*
 * Binds the base generator to ball type 90 and the level's wood count and probability arrays; all
 * generation logic is inherited.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;

public class BallGenSetWood  extends BallGenerateSet
{

	@Override
	protected int getGenBallTypeID() {
		return 90;
	}

	@Override
	protected int[] getGenCountSet(Level level) {
		return level.getWoodCounts();
	}

	@Override
	protected int[] getGenPRsSet(Level level) {
		return level.getWoodPRs();
	}

}
