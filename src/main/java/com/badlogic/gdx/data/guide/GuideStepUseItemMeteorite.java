/*
 * Walks the player through the meteorite item with a single tap. init pauses play, blocks shooting
 * and waits for the push ball. showUseItem then resumes play with the ball push held, makes the
 * meteorite item free and highlights it. Tapping the item adds a meteorite actor and plays its
 * sound. After a 3 s wait, useItemDone queues the wrap-up that turns shooting back on, restores
 * the ball push, removes the blocker and saves completion.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.manager.SoundMgr;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actors.actor.ItemActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

/**
 * 使用陨石道具说明
 */
public class GuideStepUseItemMeteorite extends BaseGuideStep {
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
					// The chain waits here each frame until the push ball exists; the overlay
					// stays invisible until then.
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

	public void showUseItem() {
		gameScreen.replayGame();
		gameScreen.guideStopBallPush();

		itemBtn = gameScreen.getGameScreen().itemMeteorite;
		itemBtn.hasFree(true);
		itemBtn.isGuideFree = true;
		itemBtn.setTouchableNoCheck(Touchable.enabled);

		float ix = itemBtn.getX(Align.center);
		float iy = itemBtn.getY(Align.center);
		Actor parent = itemBtn.getParent();
		// Converts the item's centre one level up by adding the parent's position: (40, 25) in a
		// parent at (300, 0) gives (340, 25).
		ix += parent.getX();
		iy += parent.getY();
		GuideMask guideMask = new GuideMask();
		guideGroup.addActor(guideMask);
		guideMask.pointTo(ix, iy, itemBtn.getWidth()+30, itemBtn.getHeight()+30);

		VLabel txt = LBUtils.getBoldWinGradientVLabel(R.strings.guidetrybooster, Align.center, 0.7f);
		guideGroup.addActor(txt);
		txt.setTouchable(Touchable.disabled);

		txt.setPosition(ix + 60, iy, Align.left);
		GuideUtils.alignTo(txt, txt.getX(), txt.getY(), guideGroup);

		Actor pointer = GuideUtils.createPointer(true);
		guideGroup.addActor(pointer);
		pointer.setPosition(ix, iy);

		guideMask.touchCall = new CallBackObj<Boolean>() {
			@Override
			public void call(Boolean isClickTarget) {
				// A tap counts only on the item area and only while the group is idle, so the
				// fade-in blocks early taps and the fade-out sequence blocks repeats.
				if(isClickTarget && !guideGroup.hasActions()) {
					gameScreen.addMeteoroliteActor();
					SoundMgr.getInstance().playSound(R.sound.yunshi);
					guideGroup.addAction(sequence(
						fadeOut(0.1f),
						delay(3),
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
		Array actions = GuideUtils.getActionActor(gameScreen).getActions();
		// The wrap-up is placed before the last two queued actions: with three actions it goes at
		// index 1. The queue needs at least two actions.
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
}
