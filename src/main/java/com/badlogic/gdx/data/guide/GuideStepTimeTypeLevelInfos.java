package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.ConditionAction;
import unnamed.FontLabels;
import unnamed.GuideMask;
import unnamed.GuideUtils;
import unnamed.Label;
import unnamed.LevelStage;

/**
 * 时间关卡说明
 */
public class GuideStepTimeTypeLevelInfos extends BaseGuideStep {
	LevelStage gameScreen;

	ActorGroup guideGroup;
	GuideMask guideMask;
	ActorGroup pointerGroup;
	Actor blockActor;
	Label txt;
	
	/**
	 * Undoes everything init set up: shooting is allowed again, the level resumes and the input
	 * blocker is removed. Then the step is saved as done.
	 */
	public void guideDone() {
		guideGroup.remove();
		gameScreen.canShoot = true;
		gameScreen.resumeLevel();
		blockActor.remove();
		step.guideDoneSave();
	}
	
	int hintStep;
	Label hint;
	
	/**
	 * The hint shows after 1 s and then pulses between half and full alpha every 0.5 s, forever.
	 * It is hidden until then, and guideTarget ignores touches while it is hidden.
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
	
	public void init(LevelStage gameScreen) {
		this.gameScreen = gameScreen;
		blockActor = GuideUtils.createBlockActor(gameScreen);
		this.gameScreen.canShoot = false;
		this.gameScreen.pauseLevel();
		guideGroup = ActorUtils.createGroup();
		this.gameScreen.addActor(guideGroup);
		guideGroup.setVisible(false);
		// Waits 0.5 s, then holds at zero alpha until hasTarget() is true. Only then is the
		// explanation built and faded in.
		guideGroup.addAction(sequence(
			delay(0.5f),
			alpha(0),
			new ConditionAction() {
				@Override
				public boolean act(float delta) {
					return gameScreen.hasTarget();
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
		Actor target = gameScreen.controller;
		hintStep = 0;
		guideMask = new GuideMask();
		guideGroup.addActor(guideMask);
		// The highlight is centred on the controller and is 30 units larger in width and height.
		guideMask.highlight(target.getX(1), target.getY(1), target.getWidth() + 30, target.getHeight() + 30);
		
		txt = FontLabels.createWinFontLabel(R.strings.guidetimedifferentlevel, 1, 0.7f);
		txt.setWrap(true);
		txt.setWidth(600);
		guideGroup.addActor(txt);
		ActorUtils.resetOrigin(txt);
		txt.setPosition(target.getX(1), target.getY(1)-80, 2);
		GuideUtils.alignTo(txt, txt.getX(), txt.getY(), guideGroup);
		
		hint = FontLabels.createWinFontLabel(R.strings.guidetouchtocontinue, 1, 0.7f);
		txt.setWrap(true);
		txt.setWidth(600);
		guideGroup.addActor(hint);
		ActorUtils.resetOrigin(hint);
		hint.setPosition(gameScreen.getWidth()/2, gameScreen.getHeight()/2-20, 1);
		hintAction();
		
		pointerGroup = GuideUtils.createPointer(true);
		guideGroup.addActor(pointerGroup);
		pointerGroup.setVisible(false);

		guideMask.guideTarget = new CallBackObj<Boolean>() {
			@Override
			public void call(Boolean done) {
				// Touches before the hint has appeared do not end the guide.
				if(hint.isVisible())
					guideDone();
			}
		};
	}

	@Override
	public void startGuide(Object... args) {
		// args[0] must be the LevelStage.
		init((LevelStage)args[0]);
	}
}
