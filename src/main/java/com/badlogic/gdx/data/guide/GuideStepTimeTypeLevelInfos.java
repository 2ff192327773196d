/*
 * Pauses the game to highlight the target group and explain time levels, then waits for one tap to
 * resume. init blocks shooting, pauses play and adds a hidden group whose action chain waits for
 * the push ball. The chain then calls showInfos, which builds the mask, the explanation and a
 * blinking hint. Once the hint is visible, the first tap on the mask calls guideDone, which undoes
 * init's changes and saves completion.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.utils.Align;

/**
 * 时间关卡说明
 */
public class GuideStepTimeTypeLevelInfos extends BaseGuideStep {
	GameStage gameScreen;

	Group guideGroup;
	GuideMask guideMask;
	Group pointerGroup;
	Actor blockActor;
	VLabel txt;
	
	public void guideDone() {
		guideGroup.remove();
		gameScreen.canShoot = true;
		gameScreen.replayGame();
		blockActor.remove();
		step.guideDoneSave();
	}
	
	int hintStep;
	VLabel hint;
	
	/**
	 * Restarts the hint from hidden: after 1 s it shows and then fades between half and full alpha
	 * every 0.5 s, a 1 s blink with no end. The mask callback ignores taps made before the hint
	 * shows.
	 */
	public void hintAction() {
		hint.setVisible(false);
		hint.clearActions();
		hint.addAction(sequence(
			delay(1),
			visible(true),
			forever(sequence(
				alpha(0.5f, 0.5f),
				alpha(1, 0.5f)
			))
		));
	}
	
	public void init(GameStage gameScreen) {
		this.gameScreen = gameScreen;
		blockActor = GuideUtils.createBlockActor(gameScreen);
		this.gameScreen.canShoot = false;
		this.gameScreen.pauseGame();
		guideGroup = ActorUtils.newGroup();
		this.gameScreen.addActor(guideGroup);
		guideGroup.setVisible(false);
		// Waits 0.5 s, then holds at zero alpha until isPushBallCreated() is true. Only then is the
		// explanation built and faded in.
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
					showInfos();
				}
			},
			fadeIn(0.2f)
		));
	}

	public void showInfos() {
		Actor target = gameScreen.renwuGroup;
		hintStep = 0;
		guideMask = new GuideMask();
		guideGroup.addActor(guideMask);
		// The highlight is centred on the target's centre and is 30 larger than the target in
		// width and in height.
		guideMask.pointTo(target.getX(Align.center), target.getY(Align.center), target.getWidth() + 30, target.getHeight() + 30);
		
		txt = LBUtils.getBoldWinGradientVLabel(R.strings.guidetimedifferentlevel, Align.center, 0.7f);
		txt.setWrap(true);
		txt.setWidth(600);
		guideGroup.addActor(txt);
		ActorUtils.centerOrigin(txt);
		// The explanation hangs with its top edge 80 below the target's centre.
		txt.setPosition(target.getX(Align.center), target.getY(Align.center)-80, Align.top);
		GuideUtils.alignTo(txt, txt.getX(), txt.getY(), guideGroup);
		
		hint = LBUtils.getBoldWinGradientVLabel(R.strings.guidetouchtocontinue, Align.center, 0.7f);
		hint.setWrap(true);
		hint.setWidth(600);
		guideGroup.addActor(hint);
		ActorUtils.centerOrigin(hint);
		hint.setPosition(gameScreen.getWidth()/2, gameScreen.getHeight()/2-20, Align.center);
		// 提示文字不接收点击, 点在文字上也交给遮罩
		hint.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		hintAction();
		
		pointerGroup = GuideUtils.createPointer(true);
		guideGroup.addActor(pointerGroup);
		// The pointer is added but kept hidden in this step.
		pointerGroup.setVisible(false);

		guideMask.touchCall = new CallBackObj<Boolean>() {
			@Override
			public void call(Boolean isClickTarget) {
				// Any tap counts, on the target or not, once the hint shows; hintStep goes from 0
				// to 1 on the first such tap, so guideDone runs only once even if more taps come.
				if(hint.isVisible() && hintStep++ == 0)
					guideDone();
			}
		};
	}

	@Override
	public void startGuide(Object... args) {
		// args[0] must be the GameStage.
		init((GameStage)args[0]);
	}
}
