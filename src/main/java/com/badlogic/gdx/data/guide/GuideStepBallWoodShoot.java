/*
 * Runs a two-shot tutorial that spotlights a point next to a column-0 ball whose colour value is
 * 90. startGuide pauses the stage, loads a fixed ball set and holds an action on guideGroup until
 * isPushBallCreated is true, then calls showShootStep. showShootStep picks targetBall, builds the
 * mask, label and pointer, and installs the touch callback. The first touch shoots and runs
 * pushBall, which pushes balls and then re-targets through pointToTargetBall; the second touch
 * leads to shootDone and then guideDone. pos is written by pointToTargetBall and read by the touch
 * callback as the aim point.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.utils.Align;

/**击破木头之星*/
public class GuideStepBallWoodShoot extends BaseGuideStep
{
	GameStage gameScreen;
	Group guideGroup;
	Actor blockActor;


	Vector2 pos = new Vector2(30 , 30);
	GuideMask mask;
	Group pointer;
	VLabel txt;

	/**
	 * Reset to 0 in showShootStep; a value of 1 picks the push-and-retarget sequence, and any
	 * higher value picks the finishing one.
	 */
	int shootCount = 0;
	RollBall targetBall;

	/**
	 * Highlights the midpoint between targetBall and the next ball in column 0, and moves the
	 * pointer and text there. Example: a target centre at (100, 200) with the next ball 40 units
	 * to the right gives pos (120, 200). An index below 1, or no ball after the target, ends the
	 * guide instead.
	 */
	public void pointToTargetBall()
	{
		pos = new Vector2(targetBall.getX(Align.center) , targetBall.getY(Align.center));

		// Searches by reference because the identity flag is true, so the index found is that of
		// this exact ball.
		int idx = gameScreen.getEngine()[0].getBallArray().indexOf(targetBall , true);
		if (idx < 1 || idx + 1 >= gameScreen.getEngine()[0].getBallArray().size)
		{
			guideGroup.remove();
			guideDone();
			return ;
		}
		float dx = gameScreen.getEngine()[0].getBallArray().get(idx + 1).getX() - targetBall.getX();
		float dy = gameScreen.getEngine()[0].getBallArray().get(idx + 1).getY() - targetBall.getY();
		
		pos.x += dx / 2;
		pos.y += dy / 2;

		mask.pointTo(pos.x , pos.y , 120 , 120);
		pointer.setPosition(pos.x , pos.y);
		txt.setPosition(pos.x , pos.y + 170 , Align.bottom);
		GuideUtils.alignTo(txt , txt.getX() , txt.getY() , guideGroup);
	}

	public void guideDone()
	{
		// Undoes the restrictions set by startGuide and showShootStep. guideGroup is left alone
		// here; pointToTargetBall and shootDone remove it themselves.
		gameScreen.isGuideStopShoot = false;
		gameScreen.canShoot = true;
		gameScreen.guideRevertBallPush();
		blockActor.remove();
		step.guideDoneSave();
	}

	public void shootDone()
	{
		guideGroup.remove();
		// guideDone is not run now but inserted two places before the end of the action actor's
		// actions, so it runs ahead of the last two. The array must already hold at least two
		// actions for this index to be valid.
		Array pauseActions = GuideUtils.getActionActor(gameScreen).getActions();
		pauseActions.insert(pauseActions.size -2 , new CallAction(){
			@Override
			public void call()
			{
				guideDone();
			}
		});
	}

	/**
	 * Acts once per frame until it returns true. With pushCount at 95 it decrements and pushes 95
	 * times; on the call that reaches 0 it re-targets and ends, which lets the sequence's fadeIn
	 * start.
	 */
	Action pushBall = new Action(){
		@Override
		public boolean act(float delta)
		{
			pushCount--;
			gameScreen.getEngine()[0].pushHelper.pushBall();
			if (pushCount <= 0)
			{
				pointToTargetBall();
				return true;
			}
			return false;
		}
	};

	int pushCount;

	public void showShootStep()
	{
		gameScreen.replayGame();
		gameScreen.guideStopBallPush();
		gameScreen.isGuideStopShoot = true;

		// 寻找一个射击目标
		var col0 = gameScreen.getEngine()[0];
		targetBall = null;
		// Scans from the back down to index 1 and never checks index 0, which matches
		// pointToTargetBall's need for a ball before the target.
		for (int i = col0.getBallArray().size - 1; i > 0; i--)
		{
			if (col0.getBallArray().get(i).getBallColor() == 90)
			{
				targetBall = col0.getBallArray().get(i);
				break;
			}
		}

		// No colour-90 ball after index 0 ends the guide before any mask, label or pointer is
		// built.
		if (targetBall == null)
		{
			guideDone();
			return ;
		}


		shootCount = 0;
		((RollBall)gameScreen.shooter.getCurrentBall()).setBallColor(0);
		((RollBall)gameScreen.shooter.getNextBall()).setBallColor(1);

		mask = new GuideMask();
		guideGroup.addActor(mask);

		txt = LBUtils.getBoldWinGradientVLabel(R.strings.guideShootClearWoodBall1 , Align.bottom , 0.7f);
		txt.setWrap(true);
		txt.setWidth(600);
		guideGroup.addActor(txt);
		ActorUtils.styleLabel(txt);

		pointer = GuideUtils.createPointer(true);
		guideGroup.addActor(pointer);

		pointToTargetBall();
		mask.touchCall = new CallBackObj<Boolean>(){
			@Override
			public void call(Boolean touched)
			{
				// Touches are ignored while a previous sequence is still fading, waiting or
				// pushing, so only one shot can be in progress at a time.
				if ( touched && !guideGroup.hasActions())
				{
					gameScreen.shooterAimAt(pos.x , pos.y);
					gameScreen.shootAction();
					shootCount++;
					pushCount = 95;
					if (shootCount == 1)
					{
						txt.setText(R.strings.guideShootClearWoodBall2);
						guideGroup.addAction(Actions.sequence(
												 Actions.fadeOut(0.1f) ,
												 Actions.delay(0.8f) ,
												 pushBall ,
												 Actions.fadeIn(0.1f)));
					}
					else
					{
						guideGroup.addAction(Actions.sequence(
												 Actions.fadeOut(0.1f) ,
												 Actions.delay(0.8f) ,
												 new CallAction(){
													 @Override
													 public void call()
													 {
														 shootDone();
													 }
												 }));
					}
				}
			}
		};
		
	}
	

	@Override
	public void startGuide(Object... args)
	{
		gameScreen = (GameStage)args[0];
		blockActor = GuideUtils.createBlockActor(gameScreen);
		gameScreen.canShoot = false;
		gameScreen.pauseGame();
		
		gameScreen.setGuideBallSets(
			new RollBall(90 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(0 , 0));
		
		guideGroup = ActorUtils.newGroup();
		gameScreen.addActor(guideGroup);

		// The group stays hidden and is then set to alpha 0 after 0.5 s. The anonymous action
		// returns false on every frame until isPushBallCreated is true, so showShootStep runs only
		// after that, followed by a 0.2 s fade-in.
		guideGroup.setVisible(false);
		guideGroup.addAction(Actions.sequence(
								 Actions.delay(0.5f) ,
								 Actions.alpha(0) ,
								 new Action(){
									 @Override
									 public boolean act(float delta)
									 {
										 return gameScreen.isPushBallCreated();
									 }
								 } ,
								 Actions.visible(true) ,
								 new CallAction(){
									 @Override
									 public void call()
									 {
										 showShootStep();
									 }
								 } ,
								 Actions.fadeIn(0.2f)));
		
	}
}
