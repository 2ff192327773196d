/*
 * Walks the player through the bomb item in two taps. init pauses play, blocks shooting and waits
 * for the push ball. showUseItem then resumes play with the ball push held, makes the bomb item
 * free and points at it. Tapping the item turns the shooter's current ball into a bomb, and
 * useItemDone swaps in a fresh guide group. Its showPointClick points at a ball in the chain and
 * aims the shooter there; tapping that ball shoots, and shootDone queues the wrap-up that turns
 * shooting back on, restores the ball push, removes the blocker and saves completion.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.manager.SoundMgr;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actors.actor.ItemActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

/**
 * 使用炸弹道具说明
 */
public class GuideStepUseItemBomb extends BaseGuideStep {
	GameStage gameScreen;
	ItemActor itemBtn;

	Group guideGroup;
	Actor blockActor;

	public void init(GameStage gameScreen) {
		this.gameScreen = gameScreen;
		blockActor = GuideUtils.createBlockActor(gameScreen);
		this.gameScreen.canShoot = false;
		this.gameScreen.pauseGame();
		guideGroup = ActorUtils.newGroup();
		this.gameScreen.addActor(guideGroup);
		guideGroup.setVisible(false);
		guideGroup.addAction(sequence(
			delay(0.5f),
			alpha(0),
			new Action() {
				@Override
				public boolean act(float delta) {
					return gameScreen.isPushBallCreated();
				}
			},
			visible(true),
			new CallAction() {
				@Override
				public void call() {
					showUseItem();
				}
			},
			fadeIn(0.2f)
		));
	}

	public void shootDone() {
		guideGroup.remove();
		Array actions = GuideUtils.getActionActor(gameScreen).getActions();
		// Inserts the wrap-up before the last two actions in the action actor's queue: with five
		// queued actions it goes at index 3. The queue must hold at least two actions, or the
		// index is negative.
		actions.insert(actions.size-2, new CallAction() {
			@Override
			public void call() {
				gameScreen.canShoot = true;
				gameScreen.guideRevertBallPush();
				blockActor.remove();
				step.guideDoneSave();
			}
		});
	}

	public void showPointClick() {
		// Targets the fourth ball from the end of the first engine's chain: with 20 balls that is
		// index 16. The chain must hold at least four balls.
		RollBall ball = gameScreen.getEngine()[0].getBallArray().get(gameScreen.getEngine()[0].getBallArray().size-4);
		float bx = ball.getX(Align.center);
		float by = ball.getY(Align.center);
		GuideMask guideMask = new GuideMask();
		guideGroup.addActor(guideMask);
		guideMask.pointTo(bx, by, 110, 110);

		VLabel txt = CommonUtils.createLabel(R.strings.guideshootbomb, Align.center, 0.7f, true, 600);
		guideGroup.addActor(txt);
		txt.setTouchable(Touchable.disabled);
		txt.setPosition(bx, 190+by, Align.bottom);
		GuideUtils.alignTo(txt, txt.getX(), txt.getY(), guideGroup);

		Actor pointer = GuideUtils.createPointer(true);
		guideGroup.addActor(pointer);
		pointer.setPosition(bx, by);

		gameScreen.shooterAimAt(bx, by);

		guideMask.touchCall = new CallBackObj<Boolean>() {
			@Override
			public void call(Boolean isClickTarget) {
				// A tap counts only on the highlighted area and only while the group has no
				// running actions. Taps during the 0.2 s fade-in are ignored, and once the
				// fade-out is added further taps do nothing, so the ball is shot once.
				if(isClickTarget && !guideGroup.hasActions()) {
					gameScreen.shootAction();
					guideGroup.addAction(sequence(
						fadeOut(0.1f),
						delay(0.5f),
						new CallAction() {
							@Override
							public void call() {
								shootDone();
							}
						}
					));
				}
			}
		};
	}

	public void showUseItem() {
		gameScreen.replayGame();
		gameScreen.guideStopBallPush();

		itemBtn = gameScreen.getGameScreen().itemBomb;
		itemBtn.hasFree(true);
		itemBtn.isGuideFree = true;
		itemBtn.setTouchableNoCheck(Touchable.enabled);

		Vector2 pos = new Vector2(itemBtn.getWidth()/2, itemBtn.getHeight()/2);
		pos.x = itemBtn.getX(Align.center);
		pos.y = itemBtn.getY(Align.center);
		Actor conBg1 = itemBtn.getParent();
		// Adds the parent's offset to lift the item's centre one level up: a centre at (50, 40) in
		// a parent at (100, 20) gives (150, 60).
		pos.add(conBg1.getX(), conBg1.getY());

		GuideMask guideMask = new GuideMask();
		guideGroup.addActor(guideMask);
		guideMask.pointTo(pos.x, pos.y, itemBtn.getWidth()+30, itemBtn.getHeight()+30);

		VLabel txt = LBUtils.getBoldWinGradientVLabel(R.strings.guidetrybooster, Align.center, 0.7f);
		guideGroup.addActor(txt);
		txt.setTouchable(Touchable.disabled);

		txt.setPosition(pos.x+60, pos.y, Align.left);
		GuideUtils.alignTo(txt, txt.getX(), txt.getY(), guideGroup);

		Actor pointer = GuideUtils.createPointer(true);
		guideGroup.addActor(pointer);
		pointer.setPosition(pos.x, pos.y);

		guideMask.touchCall = new CallBackObj<Boolean>() {
			@Override
			public void call(Boolean isClickTarget) {
				if(isClickTarget && !guideGroup.hasActions()) {
					// The new ball type is applied before the fade-out starts, so it is already
					// set when the shooting phase begins.
					gameScreen.shooter.changeCurrBallType(pos.x, pos.y, RollBallAppendBuffType.BOOM, true);
					SoundMgr.getInstance().playSound(R.sound.prop);
					guideGroup.addAction(sequence(
						fadeOut(0.1f),
						delay(0.5f),
						new CallAction() {
							@Override
							public void call() {
								useItemDone();
							}
						}
					));
				}
			}
		};
	}

	@Override
	public void startGuide(Object... args) {
		// args[0] must be the GameStage.
		init((GameStage)args[0]);
	}

	public void useItemDone() {
		guideGroup.remove();
		// The faded-out group is replaced by a new one; its chain calls showPointClick before the
		// fade-in, so the second phase appears the same way as the first.
		guideGroup = ActorUtils.newGroup();
		gameScreen.addActor(guideGroup);
		guideGroup.setVisible(false);
		guideGroup.addAction(sequence(
			alpha(0),
			visible(true),
			new CallAction() {
				@Override
				public void call() {
					showPointClick();
				}
			},
			fadeIn(0.2f)
		));
	}
}
