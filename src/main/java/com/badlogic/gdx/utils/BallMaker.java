/*
 * Decides the kind and colour of each ball a level spawns, one call to getBall per ball, numbering
 * them 1, 2, 3… in the gball counter. For every special kind, the level supplies a list of ball
 * numbers, and a matching cursor field walks that list as the numbers come up. When no special
 * kind claims the number, getBallColor picks a colour from the run of equal colours at the front
 * of the containers array. The chance of repeating a colour comes from the static BPS table,
 * filled by updateBPS, or from the level's same-count weights. reset must be called before the
 * sequence starts again.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.mgr.gamempart.EazyEffectType;
import com.badlogic.gdx.util.RandomUtil;

public class BallMaker {
	private Level level;
	/**
	 * Static and shared by every instance: BPS[k] is the percent chance of repeating the front
	 * colour when the front run is k+1 balls long.
	 */
	public static int[] BPS = new int[5];// Ball Possibilities
	/**
	 * Static scratch list reused by randColorExcept and cleared on each call.
	 */
	final static Array<Integer> COLOR_RAND = new Array<Integer>(6);// 备选颜色

	/**
	 * Each ...Num field below counts how many entries of the matching level position array have
	 * already been consumed, so it is also the index of the next position to wait for.
	 */
	private int stoneNum = 0;
	private int iceNum = 0;
	private int cageNum = 0;
	private int coverNum = 0;
	private int birdNum = 0;
	private int keyNum = 0;
	private int keyBirdNum = 0;
	private int lavaNum = 0;
	private int tricolorNum = 0;
	private int butterflyNum = 0;
	private int discolorNum = 0;
	private int lightningNum = 0;
	private int blueStoneNum = 0;
	private int beeNum = 0;
	private int spiderNum = 0;
	private int woodNum = 0;
	private int dragonflyNum = 0;
	private int owlNum = 0;
	private int woodBoxNum = 0;
	private int snowNum = 0;
	private int cageChainNum = 0;
	private int flowerNum = 0;

	private int diamondNum = 0;
	private int magicHatNum = 0;
	private int vineNum = 0;
	private int shellNum = 0;
	private int spritsNum = 0;
	private int dinosaurNum = 0;
	private int magicNum = 0;
	private int glowwormNum = 0;
	/**
	 * One-based number of the ball being built: getBall increments it before any check, and reset
	 * sets it back to 0.
	 */
	private int gball = 0;
	/**
	 * Optional colours indexed by ball number minus one; when the array covers the current ball,
	 * its entry replaces the computed colour.
	 */
	private int[] debugColor = null;

	public BallMaker(Level level) {
		this.level = level;
	}

	/**
	 * Uniform over 0 to getBallTypeNum()-1 inclusive.
	 */
	private int ballRandom() {
		return MathUtils.random(0, level.getBallTypeNum() - 1);
	}

	/**
	 * Counts how many balls at the front share the first ball's colour, draws a target run length,
	 * and keeps that colour only while the run is still shorter than the target.
	 */
	private int getBallColorBySameCountPRs(Array<RollBall> containers) {
		if (containers.first().getBallColor() > 5) {
			return ballRandom();
		}
		int num = containers.get(0).getBallColor();
		int maxSame = 1;
		for (int i = 1; i < containers.size; i++) {
			if (containers.get(i).getBallColor() == num) {
				maxSame += 1;
			} else {
				break;
			}
		}
		int sameCount = this.getRandSameCount();
		// With the easy effect on, a run of one whose drawn target is 1 is raised to 2 with an 80
		// percent chance, which makes a pair more likely.
		if (GameM.isEazyEffected(EazyEffectType.BallColor) && maxSame == 1 && sameCount == 1 && RandomUtil.randInt(100)<80) {
			sameCount = 2;
		}
		// Example: a front run of 2 with a target of 3 repeats the colour; with a target of 2 it
		// switches to another colour.
		if (maxSame < sameCount) {
			return num;
		}
		return randColorExcept(num);
	}

	/**
	 * Weight i in the level array is the percent chance of target length i+2, and whatever is left
	 * of 100 is the chance of length 1. Example with weights [30, 20]: a draw r below 50 gives 1,
	 * 50 to 79 gives 2, and 80 and above gives 3.
	 */
	private int getRandSameCount() {
		int[] ballSameCountPRs = level.getBallSameCountPRs();
		int all = 0;
		for (int i = 0; i < ballSameCountPRs.length; i++) {
			all += ballSameCountPRs[i];
		}
		int index = 0;
		// When the weights reach 100 there is no room for length 1, so RandomUtil.randIndex
		// chooses the index and the result is at least 2.
		if (all >= 100) {
			index = RandomUtil.randIndex(ballSameCountPRs);
			return index + 2;
		}
		int rand = RandomUtil.randInt(100);
		if (rand < 100 - all) {
			return 1;
		}
		rand -= 100 - all;
		for (int i = 0; i < ballSameCountPRs.length; i++) {
			rand -= ballSameCountPRs[i];
			if (rand < 0) {
				return i + 2;
			}
		}
		return ballSameCountPRs.length + 1;
	}

	/**
	 * Picks uniformly among every ball type except num; if num is a valid type, at least two types
	 * are needed for the list to be non-empty.
	 */
	private int randColorExcept(int num) {
		COLOR_RAND.clear();
		for (int i = 0; i < level.getBallTypeNum(); i++) {
			if (i != num) {
				COLOR_RAND.add(i);
			}
		}
		return COLOR_RAND.get(RandomUtil.randInt(COLOR_RAND.size));
	}

	/**
	 * The parameter shadows the gball field, so this.gball is the ball number being compared.
	 */
	private void setCoverBall(RollBall gball) {
		if (coverNum < level.getCoverNum()) {
			if (level.getCoverPos()[coverNum] == this.gball) {
				gball.setCover(1);
				coverNum += 1;
			}
		}
	}

	/**
	 * BPS[i] is ballPRs[i] plus ballPRMods[i], and a missing or short array adds 0; indices past
	 * both arrays end at 0.
	 */
	public static void updateBPS(Level curLevel) {// 获取当前关卡级别新的球颜色可能
		for (int i = 0; i < BPS.length; i++) {
			int currentBPS = 0;
			if (curLevel.getBallPRs() != null && i < curLevel.getBallPRs().length)
				currentBPS = curLevel.getBallPRs()[i];
			if (curLevel.ballPRMods != null && i < curLevel.ballPRMods.length)
				currentBPS += curLevel.ballPRMods[i];
			BPS[i] = currentBPS;
		}
		// Remembered so that getBallColor recomputes BPS only when a different level is in use.
		BallMaker.lastLevel = curLevel;
	}

	private static Level lastLevel;

	public int ballRandomShooter() {
		return MathUtils.random(0, level.getBallTypeNum() - 1);
	}

	/**
	 * The position checks run in a fixed order and each overwrites gb, so if two kinds list the
	 * same number the later branch wins, but both cursors still advance.
	 */
	public RollBall getBall(Array<RollBall> containers) {
		gball += 1;
		RollBall gb = null;

		// Each cursor only looks at its next entry, so the position arrays must be in ascending
		// order; an entry that is lower than the current ball number stalls every later entry of
		// that kind.
		int[] stonePos = level.getStonePos();// Stone from level
		if (stoneNum < level.getStoneNum()) {
			if (stonePos[stoneNum] == this.gball) {
				gb = new RollBall(20);
				if (level.getStoneIces() != null && level.getStoneIces().length > stoneNum)
					gb.setIce(this.level.getStoneIces()[stoneNum]);
				stoneNum += 1;
			}
		}
		
		//蓝色石头
		int[] blueStonePos = level.getBlueStonePos();// Stone from level
		if (blueStoneNum < level.getBlueStoneNum()) {
			if (blueStonePos[blueStoneNum] == this.gball) {
				gb = new RollBall(21);
				blueStoneNum += 1;
			}
		}

		int[] birdPos = level.getBirdPos();// bird from level
		if (birdNum < level.getBirdNum()) {
			if (birdPos[birdNum] == this.gball) {
				gb = new RollBall(30);
				// 关卡内小鸟包裹的个数大于当前个数，
				if (level.getBirdIces() != null && level.getBirdIces().length > birdNum)
					gb.setIce(level.getBirdIces()[birdNum]);
				birdNum += 1;
			}
		}

		if (beeNum < level.getBeeNum()) {
			if (level.getBeePos()[beeNum] == this.gball) {
				// The value added to the base grows with the type count but never falls below 4
				// choices, so offsets 0 to 3 are always possible.
				gb = new RollBall(70 + RandomUtil.randInt(Math.max(4, level.getBallTypeNum())));
				// 关卡内包裹的个数大于当前个数，
				if (level.getBeeIces() != null && level.getBeeIces().length > beeNum)
					gb.setIce(level.getBeeIces()[beeNum]);
				beeNum += 1;
			}
		}
		if (flowerNum < level.flowerNum) {
			if (level.flowerPos[flowerNum] == this.gball) {
				gb = new RollBall(74 + RandomUtil.randInt(level.getBallTypeNum()));
				flowerNum += 1;
			}
		}

		if (diamondNum < level.diamondNum) {
			if (level.diamondPos[diamondNum] == this.gball) {
				gb = new RollBall(84 + RandomUtil.randInt(level.getBallTypeNum()));
				diamondNum += 1;
			}
		}
		if (dinosaurNum < level.dinosaurNum) {
			if (level.dinosaurPos[dinosaurNum] == this.gball) {
				gb = new RollBall(33);
				dinosaurNum += 1;
			}
		}
		if (vineNum < level.cageLavaNum) {
			if (level.cageLavaPos[vineNum] == this.gball) {
				gb = new RollBall(27);
				vineNum += 1;
			}
		}
		if (magicHatNum < level.hatNum) {
			if (level.hatPos[magicHatNum] == this.gball) {
				gb = new RollBall(28);
				gb.setAppendParamTime(6.0F);
				magicHatNum += 1;
			}
		}

		if (shellNum < level.shellNum) {
			if (level.shellPos[shellNum] == this.gball) {
				gb = new RollBall(29);
				gb.setAppendParamTime(level.shellCloseTime);
				shellNum += 1;
			}
		}

		if (spiderNum < level.getSpiderNum()) {
			if (level.getSpiderPos()[spiderNum] == this.gball) {
				gb = new RollBall(80 + RandomUtil.randInt(Math.max(4, level.getBallTypeNum())));
				spiderNum += 1;
			}
		}

		if (spritsNum < level.spritsNum&&level.spritsPos!=null) {
			if (level.spritsPos[spritsNum] == this.gball) {
				gb = new RollBall(46 + RandomUtil.randInt(Math.max(4, level.getBallTypeNum())));
				spritsNum += 1;
			}
		}

		if (keyNum < level.getKeyNum()) {
			if (level.getKeyPos()[keyNum] == this.gball) {
				gb = new RollBall(32);
				keyNum += 1;
			}
		}
		if (keyBirdNum < level.getKeyNum()) {
			if (level.getKeyBirdPos()[keyBirdNum] == this.gball) {
				gb = new RollBall(31);
				keyBirdNum += 1;
			}
		}

		if (lavaNum < level.getLavaNum()) {
			if (level.getLavaPos()[lavaNum] == this.gball) {
				gb = new RollBall(25);
				lavaNum += 1;
			}
		}
		if (tricolorNum < level.getTricolorNum()) {
			if (level.getTricolorPos()[tricolorNum] == this.gball) {
				gb = new RollBall(40);
				if (level.getTricolorIces() != null && level.getTricolorIces().length > tricolorNum) {
					gb.setIce(level.getTricolorIces()[tricolorNum]);
				}
				tricolorNum += 1;
			}
		}
		if (butterflyNum < level.getButterFlyNum()) {
			if (level.getButterFlyPos()[butterflyNum] == this.gball) {
				gb = new RollBall(53);
				if (level.getButterFlyIces() != null && level.getButterFlyIces().length > butterflyNum) {
					gb.setIce(level.getButterFlyIces()[butterflyNum]);
				}
				butterflyNum += 1;
			}
		}
		if (discolorNum < level.getDiscolorNum()) {
			if (level.getDiscolorPos()[discolorNum] == this.gball) {
				// Unlike the other kinds, this one takes an ordinary colour from the containers,
				// then sets the time that goes with it.
				gb = new RollBall(getBallColor(containers));
				if (level.getDiscolorIces() != null && level.getDiscolorIces().length > discolorNum) {
					gb.setIce(level.getDiscolorIces()[discolorNum]);
				}

				gb.setDiscolorTime(level.getDiscolorTime());
				discolorNum += 1;
			}
		}
		if (lightningNum < level.getLightningNum()) {
			if (level.getLightningPos()[lightningNum] == this.gball) {
				gb = new RollBall(60);
				lightningNum += 1;
			}
		}
		if (woodNum < level.getWoodNum()) {
			if (level.getWoodPos()[woodNum] == this.gball) {
				gb = new RollBall(90);
				woodNum += 1;
			}
		}
		if (dragonflyNum < level.getDragonflyNum()) {
			if (level.getDragonflyPos()[dragonflyNum] == this.gball) {
				gb = new RollBall(22);
				if (level.getDragonflyIces() != null && level.getDragonflyIces().length > dragonflyNum) {
					gb.setIce(level.getDragonflyIces()[dragonflyNum]);
				}
				dragonflyNum += 1;
			}
		}
		if (owlNum < level.getOwlNum()) {
			if (level.getOwlPos()[owlNum] == this.gball) {
				gb = new RollBall(22, 1);
				if (level.getOwlIces() != null && level.getOwlIces().length > owlNum) {
					gb.setIce(level.getOwlIces()[owlNum]);
				}
				owlNum += 1;
			}
		}
		if (woodBoxNum < level.getWoodBoxNum()) {
			if (level.getWoodBoxPos()[woodBoxNum] == this.gball) {
				gb = new RollBall(45);
				if (level.getWoodBoxHp() != null && level.getWoodBoxHp().length > woodBoxNum) {
					gb.setStepHp(level.getWoodBoxHp()[woodBoxNum]);
				}
				woodBoxNum += 1;
			}
		}
		if (snowNum < level.getSnowNum()) {
			if (level.getSnowPos()[snowNum] == this.gball) {
				gb = new RollBall(26);
				snowNum += 1;
			}
		}
		if (magicNum < level.magicNum) {
			if (level.magicPos[magicNum] == this.gball) {
				gb = new RollBall(92);
				magicNum += 1;
			}
		}
		// Only when no special kind claimed this ball number.
		if (gb == null) {
			int color = debugColor != null&&debugColor.length>0&&this.gball-1<debugColor.length? debugColor[this.gball-1]:getBallColor(containers);
			gb = new RollBall(color);
		}

		// The modifiers below apply to whatever ball was chosen above, special or ordinary.
		if (iceNum < level.getIceNum()) {
			if (level.getIcePos()[iceNum] == this.gball) {
				gb.setIce(level.getIces()[iceNum]);
				iceNum += 1;
			}
		}

		if (cageNum < level.getCageNum()) {
			if (level.getCagePos()[cageNum] == this.gball) {
				// Uses the level's per-cage value when it has one for this index, otherwise 1.
				if (level.cages != null && level.cages.length > cageNum)
					gb.setCage(level.cages[cageNum]);
				else
					gb.setCage(1);
				cageNum += 1;

			}
		}

		if (glowwormNum < level.glowwormNum) {
			if (level.glowwormPos[glowwormNum] == this.gball) {
				gb.setGlowwormBall(true);
				glowwormNum += 1;

			}
		}

		if (cageChainNum < level.cageChainNum) {
			if (level.cageChainPos[cageChainNum] == this.gball) {
				if (level.cageChains != null && level.cageChains.length > cageChainNum)
					gb.setCageChain(level.cageChains[cageChainNum]);
				else
					gb.setCageChain(1);
				cageChainNum += 1;

			}
		}
		// The cover is applied last, through its own cursor.
		setCoverBall(gb);

		return gb;
	}

	/**
	 * Returns num when a draw from 1 to 100 is at most v, so v is a percent: v >= 100 always
	 * repeats, and v <= 0 never does.
	 */
	private int ballRandom(int num, int v) {
		if (MathUtils.random(1, 100) <= v) {
			return num;
		}
		return randColorExcept(num);
	}

	/**
	 * An empty array gets a uniform colour. Otherwise, the first balls decide the result, and the
	 * longer the run of one colour at the front, the more BPS controls the odds of repeating it.
	 */
	public int getBallColor(Array<RollBall> containers) {// RollBalls container
		if (containers.size==0) {
			return ballRandom();
		}

		// In debug mode BPS is rebuilt on every call.
		if (lastLevel != this.level || CooYoGame.is_debug) {
			updateBPS(this.level);
		}

		//是否有关卡设置单个球的颜色随机权重
		if (this.level.getBallSameCountPRs() != null && this.level.getBallSameCountPRs().length > 0) {
			return getBallColorBySameCountPRs(containers);
		}
		// A front value above 5 is not treated as an ordinary colour, so the pick is uniform.
		if (containers.first().getBallColor() > 5) {
			return ballRandom();
		}
		int num = 0;
		// A run of six or more always forces a different colour.
		if (containers.size >= 6 && containers.get(0).getBallColor() == containers.get(1).getBallColor()
				&& containers.get(1).getBallColor() == containers.get(2).getBallColor()
				&& containers.get(2).getBallColor() == containers.get(3).getBallColor()
				&& containers.get(3).getBallColor() == containers.get(4).getBallColor()
				&& containers.get(4).getBallColor() == containers.get(5).getBallColor()) {
			num = containers.get(0).getBallColor();
			return randColorExcept(num);
		} else if (containers.size >= 5 && containers.get(0).getBallColor() == containers.get(1).getBallColor()
				&& containers.get(1).getBallColor() == containers.get(2).getBallColor()
				&& containers.get(2).getBallColor() == containers.get(3).getBallColor()
				&& containers.get(3).getBallColor() == containers.get(4).getBallColor()) {

			num = containers.get(0).getBallColor();
			// Example: with a front run of exactly 5 and BPS[4] = 10, the colour repeats with a 10
			// percent chance.
			return ballRandom(num, BPS[4]);
		} else if (containers.size >= 4 && containers.get(0).getBallColor() == containers.get(1).getBallColor()
				&& containers.get(1).getBallColor() == containers.get(2).getBallColor()
				&& containers.get(2).getBallColor() == containers.get(3).getBallColor()) {
			num = containers.get(0).getBallColor();
			return ballRandom(num, BPS[3]);
		} else if (containers.size >= 3 && containers.get(0).getBallColor() == containers.get(1).getBallColor()
				&& containers.get(1).getBallColor() == containers.get(2).getBallColor()) {
			num = containers.get(0).getBallColor();
			return ballRandom(num, BPS[2]);
		} else if (containers.size >= 2 && containers.get(0).getBallColor() == containers.get(1).getBallColor()) {
			num = containers.get(0).getBallColor();
			return ballRandom(num, BPS[1]);
		} else {
			// A front run of one uses BPS[0], raised to at least 80 under the easy effect.
			int bps = BPS[0];
			if (GameM.isEazyEffected(EazyEffectType.BallColor) && bps<80) {
				bps = 80;
			}
			return ballRandom(containers.get(0).getBallColor(), bps);
		}

	}

	public int getGball() {
		return gball;
	}

	/**
	 * Without level weights, it starts at minColors and moves to the next length while each draw
	 * stays under BPS[i-1], returning the first length whose draw fails. minColors must be at
	 * least 1.
	 */
	public int getRandNeedSameCount(int minColors) {
		if (this.level.getBallSameCountPRs() != null && this.level.getBallSameCountPRs().length > 0) {
			return getRandSameCount();
		}
		for (int i = minColors; i < 6; i++) {
			int rand = RandomUtil.randInt(100);
			if (rand < BPS[i - 1]) {

			} else {
				return i;
			}
		}
		// Reached only when every draw up to length 5 succeeds, and then it falls back to
		// minColors, not to 6.
		return minColors;
	}

	/**
	 * Clears every cursor and the ball counter so the next getBall is ball 1; BPS and debugColor
	 * are left untouched.
	 */
	public void reset() {
		stoneNum = 0;
		iceNum = 0;
		cageNum = 0;
		coverNum = 0;
		birdNum = 0;
		keyNum = 0;
		keyBirdNum = 0;
		lavaNum = 0;
		tricolorNum = 0;
		butterflyNum = 0;
		discolorNum = 0;
		lightningNum = 0;
		blueStoneNum = 0;
		beeNum = 0;
		spiderNum = 0;
		woodNum = 0;
		dragonflyNum = 0;
		owlNum = 0;
		woodBoxNum = 0;
		snowNum = 0;
		cageChainNum = 0;
		flowerNum = 0;
		diamondNum = 0;
		magicHatNum = 0;
		vineNum = 0;
		shellNum = 0;
		spritsNum = 0;
		dinosaurNum = 0;
		magicNum = 0;
		glowwormNum = 0;
		gball = 0;
	}

}
