/*
 * Coordinates tutorial steps. A singleton, created on first use, holds the running GuideStep and a
 * first-in, first-out queue of later steps with their arguments; _nextGuide pops the next one and
 * starts it. Steps listed in SAVE_STEPs are recorded as done in the main preferences, so
 * _isHasGuided keeps working across restarts. The static helpers check and start steps for a
 * topic, and treat a feature as unlocked once a set level has stars. They also build tutorial
 * widgets: a full-screen touch blocker, a bouncing arrow with a halo, a dimmed dialog shell, and
 * label clamping.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.listener.ColorChangeTouchListener;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;

/** 新手引导的辅助工具 */
public class GuideHelper {
	private static GuideHelper instance;
	public static final String TAG = "Guide";
	public static final String SIMPLEDIALOG_BG = "bg";
	public static final String SIMPLEDIALOG_DIALOG_BOX = "dialog";
	public static final String SIMPLEDIALOG_INFOBG = "infoBg";
	public static final String SIMPLEDIALOG_TITLE_LABEL = "titleLabel";
	public static final String PIC_ARROW = "images/ui/c/jiantou.png";
	public static final String PIC_TOUCH_HALO = "images/ui/c/guangquan.png";

	/**
	 * Creating the instance reads MainGame.instance's preferences into pref. The first call must
	 * therefore come after MainGame is set up.
	 */
	private static GuideHelper getInstance() {
		if(instance == null) instance = new GuideHelper();
		return instance;
	}

	GuideStep currentGuide;
	/**
	 * Parallel to argsCache: entry i there holds the arguments for entry i here. The two are
	 * always added and removed together.
	 */
	Array<GuideStep> nextGuides = new Array<GuideStep>();
	Array<Object[]> argsCache = new Array<Object[]>();
	private GuideHelper() {}

	private void _addNextGuide(GuideStep nextGuide, Object... objs) {
		// When nothing is running, the step becomes current without startGuide being called, and
		// objs is discarded.
		if(currentGuide == null) { // 直接用当前的去运行
			currentGuide = nextGuide;
		} else if(currentGuide == nextGuide) { // 重复相同的没用
			return;
		} else if(nextGuides.contains(nextGuide, true)) {
			return;
		} else {
			nextGuides.add(nextGuide);
			argsCache.add(objs);
		}
	}

	/**
	 * The saved key is this prefix followed by the step's dataId().
	 */
	static final String SK_GUIDESIGN = "_GUIDE#Sign";
	static final GuideStep[] SAVE_STEPs = new GuideStep[]{GuideStep.FirstEnterGame, GuideStep.FirstLevelPassReward,
			GuideStep.ItemRewardBomb, GuideStep.ItemRewardLightning, GuideStep.ItemRewardMeteorite,
			GuideStep.ItemRewardRainbowBall, GuideStep.GameStartPropUse, GuideStep.ReviveGuide};
	private void _guideDone(GuideStep gds) {
		// Only steps in SAVE_STEPs are written; any other step is ignored.
		for(GuideStep gs : SAVE_STEPs) {
			if(gs == gds) {
				pref.putBoolean(SK_GUIDESIGN + gds.dataId(), true).flush();
				return;
			}
		}
	}

	private boolean _isHasGuided(GuideStep step) {
		// A step outside SAVE_STEPs always reports false, whatever is stored.
		for(GuideStep gs : SAVE_STEPs) {
			if(gs == step) {
				return pref.getBoolean(SK_GUIDESIGN + step.dataId(), false);
			}
		}
		return false;
	}

	Preferences pref = MainGame.instance.getMyPreferences();

	private void _nextGuide() {
		// current is cleared first, so with an empty queue getCurrentGuide returns null and the
		// next addNextGuide takes over directly.
		currentGuide = null;
		if(nextGuides.size > 0) {
			currentGuide = nextGuides.removeIndex(0);
			Object[] objs = argsCache.removeIndex(0);
			currentGuide.startGuide(objs);
		}
	}


	public static void addNextGuide(GuideStep nextGuide, Object... objs) {
		getInstance()._addNextGuide(nextGuide, objs);
	}

	public static boolean checkGuide(GuideStep subject, int topic, Object... args) {
		// The step decides whether the topic needs it; when it does, it is started with args at
		// once.
		boolean isNeed = subject.isNeedGuide(topic);
		if(isNeed)
			subject.startGuide(args);
		return isNeed;
	}

	/** 玩家点击按钮,传入校验对象初始化 */
	public static ColorChangeTouchListener clickListener(CallBack call) {
		// The callback fires only for clicks reported with SIMPLE_CLICKABLE.
		return new ColorChangeTouchListener(SIMPLE_CLICKABLE, new SimpleClick(call));
	}

	public static Actor createBlockTouchActor(AbstractStage stage, float removeDelay) {
		Actor act = new Actor();
		// The actor covers the full area, including the cut margins, by offsetting by the negative
		// cut size. A removeDelay of 0 or less leaves it in place until the caller removes it.
		act.setSize(stage.getFullWidth(), stage.getFullHeight());
		stage.addActor(act);
		act.setPosition(-stage.getCutWidth(), -stage.getCutHeight());
		act.setTouchable(Touchable.enabled);
		if(removeDelay > 0) act.addAction(Actions.sequence(Actions.delay(removeDelay), Actions.removeActor()));
		act.addListener(BLOCK_EMPTY_INPUT_LISTENER);
		return act;
	}

	public static SequenceAction createFirework(AbstractStage stage) {
		// The hidden actor removes itself about 0.2 s later; the returned action is the one
		// attached to it.
		SequenceAction sa = Actions.sequence(Actions.delay(.2f), Actions.delay(0), Actions.delay(0), Actions.removeActor());
		Actor act = new Actor();
		stage.addActor(act);
		act.addAction(sa);
		return sa;
	}

	public static final IClickable SIMPLE_CLICKABLE=new IClickable(){
		@Override
		public String getId() {
			return "SIMPLE_CLICKABLE";
		}
	};

	public static final InputListener BLOCK_EMPTY_INPUT_LISTENER = new InputListener() {
		// Returning true claims the touch, so actors underneath do not receive it.
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
			return true;
		}
	};

	public static Group createPointArrow() {
		return createPointArrow(true);
	}

	/**
	 * (0,0) of the group is the spot being pointed at. The halo sits behind the arrow. With true,
	 * the arrow hangs 40 px above and bobs down to the spot and back every 0.8 s while shrinking
	 * to 0.9. With false, the arrow is mirrored and does the same below the spot.
	 */
	public static Group createPointArrow(boolean isUpOrDown) {
		Group pointArrow = U.groupUntransform();
		U.disTouch(pointArrow);
		Actor iarrow = new Image(TextureMgr.getInstance().getTexture(PIC_ARROW));
		pointArrow.addActor(iarrow);
		final Image ihalo = new Image(TextureMgr.getInstance().getTexture(PIC_TOUCH_HALO));
		pointArrow.addActorBefore(iarrow, ihalo);
		ihalo.setPosition(0f, 0f, Align.center);
		ihalo.setOrigin(Align.center);
		if(isUpOrDown) {
			iarrow.setPosition(0f, 0f, Align.bottom);
			iarrow.setOrigin(Align.bottom);
			iarrow.moveBy(0, 40);
			CallAction call = new CallAction() {
				@Override
				public void call() {
					// Each loop restarts the halo: hidden, then after 0.3 s shown at scale 0, then
					// growing to 1 while fading out over 0.3 s.
					ihalo.getColor().a = 0;
					ihalo.addAction(Actions.sequence(Actions.delay(.3f), Actions.parallel(Actions.alpha(1), Actions.scaleTo(0, 0)), Actions.parallel(Actions
							.fadeOut(.3f), Actions.scaleTo(1, 1, .3f))));
				}
			};
			iarrow.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(call, Actions.parallel(Actions.moveToAligned(0, 0, Align.bottom, .4f), Actions
					.scaleTo(.9f, .9f, .4f)), Actions.parallel(Actions.moveToAligned(0, 40, Align.bottom, .4f), Actions.scaleTo(1, 1, .4f)))));
		} else {
			iarrow.setPosition(0f, 0f, Align.top);
			// Flipping around the center keeps the mirrored image inside the box placed under the
			// spot.
			iarrow.setOrigin(Align.center);
			iarrow.setScaleY(-1);
			iarrow.moveBy(0, -40);
			CallAction call = new CallAction() {
				@Override
				public void call() {
					ihalo.getColor().a = 0;
					ihalo.addAction(Actions.sequence(Actions.delay(.3f), Actions.parallel(Actions.alpha(1), Actions.scaleTo(0, 0)), Actions.parallel(Actions
							.fadeOut(.3f), Actions.scaleTo(1, 1, .3f))));
				}
			};
			// The scale targets keep a negative Y so the arrow stays mirrored while it pulses.
			iarrow.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(call, Actions.parallel(Actions.moveToAligned(0, 0, Align.top, .4f), Actions
					.scaleTo(.9f, -.9f, .4f)), Actions.parallel(Actions.moveToAligned(0, -40, Align.top, .4f), Actions.scaleTo(1, -1, .4f)))));
		}
		return pointArrow;
	}

	/**
	 * Builds a touch-blocking, darkened full-screen shell with a 470x445 titled box centered in
	 * it. Its parts are named with the SIMPLEDIALOG constants, so callers can find them by name.
	 * The info panel is 80 px narrower and 140 px shorter than the box, with its top 40 px below
	 * the box's top.
	 */
	public static Group createSimpleDialog(AbstractStage stage, String title) {
		Group result = U.groupUntransform();
		result.setSize(stage.getFullWidth(), stage.getFullHeight());
		result.addActor(createBlockTouchActor(stage, 0));
		result.setPosition(-stage.getCutWidth(), -stage.getCutHeight());
		// 添加背景
		Actor ibg = UIUtils.getImage("images/ui/shadowbg.png");
		ibg.setSize(stage.getFullWidth(), stage.getFullHeight());
		result.addActor(ibg);
		ibg.setName(SIMPLEDIALOG_BG);
		// 添加对话框和标题
		DialogBox dialog = new DialogBox(470, 445, title);
		dialog.setPosition(result.getWidth() / 2, result.getHeight() / 2, Align.center);
		result.addActor(dialog);
		dialog.setName(SIMPLEDIALOG_DIALOG_BOX);
		dialog.getTitleLabel().setName(SIMPLEDIALOG_TITLE_LABEL);
		// 添加信息背景
		Actor iinfoBg = UIUtils.getImage("images/ui/c/tongyong-neirongdi.png", dialog.getWidth() - 80, dialog.getHeight() - 140, 8, 8, 8, 8);
		iinfoBg.setPosition(dialog.getX(Align.center), dialog.getTop() - 40, Align.top);
		result.addActor(iinfoBg);
		iinfoBg.setName(SIMPLEDIALOG_INFOBG);
		return result;
	}

	public static GuideStep getCurrentGuide() {
		return getInstance().currentGuide;
	}

	public static void guideDone(GuideStep gds) {
		getInstance()._guideDone(gds);
	}

	public static void guideReturnLevelScreen(int topic, GameStage gameStage) {
		for(int i = 0; i < RETURN_LEVELSCREEN.length; i++) {
			checkGuide(RETURN_LEVELSCREEN[i], topic, gameStage);
		}
	}

	public static GuideStep guideShoots(int topic, GameStage gameStage) {
		// Checks run in array order, and the first step that needs guiding is the only one
		// started. It returns null when none is needed.
		for(int i = 0; i < SHOOTS_GUIDE.length; i++) {
			if(checkGuide(SHOOTS_GUIDE[i], topic, gameStage)) {
				return SHOOTS_GUIDE[i];
			}
		}
		return null;
	}

	/**
	 * Each feature unlocks once one fixed level is passed: challenge 22, daily task and task 25,
	 * rank 30, shoot items 11, turn 20. The in-game box unlocks when level 3 does, that is, once
	 * level 2 is passed.
	 */
	public static boolean isChallengeUnlocked() {
		return isPassLevel(22);
	}

	/** 每日任务是否解锁了 */
	public static boolean isDailyTaskUnlocked() {
		return isTaskUnlocked();
	}

	public static boolean isHasGuided(GuideStep step) {
		return getInstance()._isHasGuided(step);
	}

	/** 是否有需要的奖励引导 */
	public static GuideStep isHasRewardGuide(int type) {
		// Returns the first reward step that applies to this type and is not yet recorded as done.
		for(GuideStep gs : REWARD_GUIDEs) {
			if(gs.isNeedGuide(type) && !gs.hasGuided()) {
				return gs;
			}
		}
		return null;
	}

	public static boolean isInGameTreasureBoxOpend() {
		return isLevelUnlocked(3);
	}

	/** 新关卡是否解锁了,先判断是否通过上一关 */
	public static boolean isLevelUnlocked(int levelNum) {
		// Level 1 is always open; level n needs a star on level n-1.
		if(levelNum == 1) return true;
		return isPassLevel(levelNum - 1);
	}

	public static boolean isPassLevel(int passLevel) {
		// A level that cannot be found counts as not passed; passing means at least one star.
		Level lev = LevelMgr.getInstance().getLevelByNum_NoExceptionButNull(passLevel);
		return lev != null && lev.getStar() > 0;
	}

	/** 排行榜是否解锁了 */
	public static boolean isRankUnlocked() {
		return isPassLevel(30);
	}

	public static boolean isShootItemUnlocked() {
		return isPassLevel(11);
	}

	public static boolean isTaskUnlocked() {
		return isPassLevel(25);
	}

	public static boolean isTurnUnlocked() {
		return isPassLevel(20);
	}

	public static void nextGuide() {
		getInstance()._nextGuide();
	}

	public static final GuideStep[] REWARD_GUIDEs = new GuideStep[]{
			GuideStep.FirstLevelPassReward, 
			GuideStep.ItemRewardBomb,
			GuideStep.ItemRewardLightning,
			GuideStep.ItemRewardRainbowBall,
			GuideStep.ItemRewardMeteorite,};
	public static final GuideStep[] RETURN_LEVELSCREEN = new GuideStep[]{};
	public static class SimpleClick implements OnClickListener {
		CallBack call;
		public SimpleClick(CallBack call){
			this.call=call;
		}
		public void onClick(IClickable actor) {
			// Clicks from any other clickable, or with a null callback, do nothing.
			if(actor==SIMPLE_CLICKABLE&&this.call!=null) this.call.call();
		}
	}

	// 射击相关的引导
	static final GuideStep[] SHOOTS_GUIDE = new GuideStep[]{GuideStep.FirstShoot, GuideStep.ChangeShoot, GuideStep.ChargeGuide, GuideStep.UseItemBomb,
		GuideStep.UseItemLightning, GuideStep.UseItemRainbowBall, GuideStep.UseItemMeteorite, GuideStep.TimeTypeLevelInfos, GuideStep.BallBirdShoot,
		GuideStep.BallIceShoot, GuideStep.BallStoneShoot, GuideStep.BallCageShoot, GuideStep.BallLavaShoot,
		GuideStep.BallKeyBirdShoot,
		GuideStep.BallCoverShoot, GuideStep.BallColorsShoot,
		GuideStep.BallButterflyShoot,
		GuideStep.BallGlowwarmShoot,GuideStep.BallMagicShoot,GuideStep.BallLightningShoot,GuideStep.BallDiscolor,GuideStep.BallBlueStone,
		GuideStep.BallBeeShoot,GuideStep.BallSpiderShoot,GuideStep.BallWoodShoot,GuideStep.BallSnowShoot,
		GuideStep.BallSpriteShoot,GuideStep.BallDiamondShoot,
		GuideStep.BallDinosaurShoot,GuideStep.BallShellShoot,GuideStep.BallVineShoot,GuideStep.BallFlowerShoot,
		GuideStep.BallMagicHatShoot,
		GuideStep.Boss};

	public static void txtPosSet(VLabel txt, float x, float y, Group pointArrow) {
		// pointArrow must already be on an AbstractStage. Because the right and top clamps run
		// after the left and bottom ones, an oversized label is pinned to the right or top.
		// Example: with cut width 50, x = -100 becomes -30.
		AbstractStage as = (AbstractStage) pointArrow.getStage();
		if(x < -as.getCutWidth() + 20) {
			x = -as.getCutWidth() + 20;
		}
		if(x + txt.getWidth() > as.getWidth() + as.getCutWidth() - 20) {
			x = as.getWidth() + as.getCutWidth() - txt.getWidth() - 20;
		}
		if(y < -as.getCutHeight() + 20) {
			y = -as.getCutHeight() + 20;
		}
		if(y + txt.getHeight() > as.getHeight() + as.getCutHeight() - 20) {
			y = as.getHeight() + as.getCutHeight() - txt.getHeight() - 20;
		}
		txt.setPosition(x, y);
	}
}
