/*
 * Generates ball type 45 from the level's wood-box arrays. After each reset it builds a queue of
 * layer counts sized to the inherited insertion positions, and hands out one count per created
 * ball.
 */
package com.badlogic.gdx.level.ballgen.gens;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.BallGenerateSet;
import com.badlogic.gdx.utils.Array;

public class BallGenSetWoodBox  extends BallGenerateSet
{

	@Override
	protected int getGenBallTypeID() {
		return 45;
	}

	@Override
	protected int[] getGenCountSet(Level level) {
		return level.getWoodBoxCounts();
	}

	@Override
	protected int[] getGenPRsSet(Level level) {
		return level.getWoodBoxPRs();
	}

	Array<Integer> layerSets;
	@Override
	public void resetByLevelConfig(Level level) {
		super.resetByLevelConfig(level);
		layerSets=null;
		int[] layerPrs=level.getWoodBoxLayerPRs();
		if(layerPrs==null) return;

		float pr1=layerPrs.length>0?layerPrs[0]/100f:0;
		float pr2=layerPrs.length>1?layerPrs[1]/100f:0;

		if(insertPosSet!=null){
			int maxCount=insertPosSet.size;
			if(maxCount>0){
				layerSets=new Array<Integer>(maxCount);
				// Example: 10 positions with probabilities 25 and 40 give 2 threes, then 4 twos,
				// then 4 ones; because of truncation, whatever is left over becomes 1.
				int count=(int) (maxCount*pr2);
				for(int i=0;i<count;i++) layerSets.add(3);
				count=(int) (maxCount*pr1);
				for(int i=0;i<count;i++) layerSets.add(2);
				count=maxCount-layerSets.size;
				for(int i=0;i<count;i++) layerSets.add(1);
			}
		}
	}

	@Override
	protected RollBall createBall(int ballID) {
		RollBall ball= super.createBall(ballID);
		if(layerSets!=null && layerSets.size>0) {
			// Takes from the front, so earlier balls get the higher layers; once the queue is
			// drained, balls keep their default.
			ball.setStepHp(layerSets.removeIndex(0));
		}
		return ball;
	}
}
