/*
 * Lists the tutorial steps. Each constant owns one BaseGuideStep and, when built, gives it its
 * level (needCurrent), a link back to the constant and any extra parameters. isNeedGuide first
 * asks GuideHelper whether the step is already recorded as done, then asks the guide whether it
 * fits the current level. startGuide marks the step as running, queues it in GuideHelper when no
 * guide is current, and starts the guide. guideDoneSave marks the step ended, records it, moves
 * GuideHelper's queue on, and tells the game stage when that stage was waiting on this step.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.utils.GuideHelper;

/**
 * 新手引导步骤. 每一步有一个引导实现, 在主线关卡 needCurrent 开始时触发 (null 为不限关卡);
 * 是否已完成由 GuideHelper 保存 (仅部分步骤保存).
 */
public enum GuideStep {
	FirstEnterGame(1, new GuideStepFirstEnterGame(), null),
	FirstLevelPassReward(2, new GuideStepFirstLevelPassed(), 1),
	/**
	 * The four item rewards use separate instances of one class; each ItemData argument reaches
	 * that instance through initParam.
	 */
	ItemRewardBomb(3, new GuideStepItemReward(), 11, ItemData.Bomb),
	ItemRewardLightning(4, new GuideStepItemReward(), 15, ItemData.Lightning),
	ItemRewardRainbowBall(5, new GuideStepItemReward(), 18, ItemData.RainbowBall),
	ItemRewardMeteorite(6, new GuideStepItemReward(), 22, ItemData.Meteorite),
	GameStartPropUse(7, new GuideStepGameStartPropUse(), 6),
	ReviveGuide(8, new GuideStepRevive(), null),
	FirstShoot(9, new GuideStepFirstShoot(), 1),
	ChangeShoot(10, new GuideStepChangeShoot(), 2),
	ChargeGuide(11, new GuideStepCharge(), 3),
	UseItemBomb(12, new GuideStepUseItemBomb(), 12),
	UseItemLightning(13, new GuideStepUseItemLightning(), 16),
	UseItemRainbowBall(14, new GuideStepUseItemRainbowBall(), 19),
	UseItemMeteorite(15, new GuideStepUseItemMeteorite(), 23),
	TimeTypeLevelInfos(16, new GuideStepTimeTypeLevelInfos(), 5),
	BallStoneShoot(17, new GuideStepBallStoneShoot(), 4),
	BallIceShoot(18, new GuideStepBallIceShoot(), 7),
	BallBirdShoot(19, new GuideStepBallBirdShoot(), 8),
	BallCageShoot(20, new GuideStepBallCageShoot(), 9),
	BallCoverShoot(21, new GuideStepBallCoverShoot(), 10),
	BallLavaShoot(22, new GuideStepBallLavaShoot(), 13),
	BallKeyBirdShoot(23, new GuideStepBallKeyBirdShoot(), 14),
	BallColorsShoot(24, new GuideStepBallColorsShoot(), 17),
	BallButterflyShoot(25, new GuideStepBallButterflyShoot(), 20),
	BallLightningShoot(26, new GuideStepBallLightningShoot(), 21),
	BallDiscolor(27, new GuideStepBallDiscolor(), 24),
	BallBlueStone(28, new GuideStepBallBlueStoneShoot(), 25),
	BallGlowwarmShoot(29, new GuideStepBallGlowwarm(), 26),
	BallMagicShoot(30, new GuideStepBallMagicShoot(), 27),
	BallBeeShoot(31, new GuideStepBallBeeShoot(), 28),
	BallSpiderShoot(32, new GuideStepBallSpiderShoot(), 29),
	Boss(33, new GuideStepBoss(), 30),
	BallWoodShoot(34, new GuideStepBallWoodShoot(), 31),
	BallSnowShoot(35, new GuideStepBallSnowShoot(), 33),
	BallSpriteShoot(36, new GuideStepBallSpriteShoot(), 35),
	BallDiamondShoot(37, new GuideStepBallDiamondShoot(), 37),
	BallDinosaurShoot(38, new GuideStepBallDinosaurShoot(), 39),
	BallShellShoot(39, new GuideStepBallShellShoot(), 41),
	BallVineShoot(40, new GuideStepBallVineShoot(), 43),
	BallFlowerShoot(41, new GuideStepBallFlowerShoot(), 45),
	BallMagicHatShoot(42, new GuideStepBallMagicHatShoot(), 47),
	// 胜利弹窗上的引导 (GuideUtils.guideSteps): 第2关过关后介绍关卡内宝箱 (第3关起出现)
	TreasureBoxHint(43, new GuideStepShowTreasureBoxHint(), 2);

	private final int dataId;
	private final BaseGuideStep guide;
	/** 引导是否已结束 (未开始时也为 true) */
	private boolean guideStepEnd = true;

	/**
	 * guideStepEnd lives in the enum constant, so it is shared for the whole process and is not
	 * saved; only GuideHelper's record lasts across restarts.
	 */
	GuideStep(int dataId, BaseGuideStep guide, Integer needCurrent, Object... params) {
		this.dataId = dataId;
		this.guide = guide;
		guide.needCurrent = needCurrent;
		guide.setStep(this);
		// initParam is called only when extra arguments are given, so most guides never receive
		// it.
		if (params.length > 0) guide.initParam(params);
	}

	/** 保存用的编号, 不随枚举顺序改变 */
	public int dataId() {
		return dataId;
	}

	public boolean isNeedGuide(int current) {
		// hasGuided is checked first, so the guide of a recorded step is never asked.
		return !hasGuided() && guide.isNeedGuide(current);
	}

	public void startGuide(Object... params) {
		// Set before guide.startGuide: a guide that ends inside its own start calls guideDoneSave,
		// and the true it sets must not be overwritten afterwards.
		guideStepEnd = false;
		// 没有进行中的引导时成为当前引导: 关卡等它结束后再检测开局道具 (GameStage.ballRollInOver)
		if (GuideHelper.getCurrentGuide() == null) GuideHelper.addNextGuide(this, params);
		guide.startGuide(params);
	}

	/** 引导完成: 保存并继续排队中的下一个引导 */
	public void guideDoneSave() {
		guideStepEnd = true;
		GuideHelper.guideDone(this);
		// Only the current guide moves the queue on; a step started while another guide was
		// current does not.
		if (GuideHelper.getCurrentGuide() == this) GuideHelper.nextGuide();
		// 关卡里的射击引导结束: 通知关卡补做等待中的检测
		GameScreen screen = GameScreen.instance;
		// The null checks let a guide end when no game screen or stage exists.
		if (screen != null && screen.stage != null && screen.stage.getGuideStep() == this) screen.stage.guideStepDone();
	}

	public boolean hasGuided() {
		return GuideHelper.isHasGuided(this);
	}

	public boolean isGuideStepEnd() {
		return guideStepEnd;
	}
}
