/*
 * Runs a one-time tutorial step about clearing a caged ball, and it works like the chained-ball
 * step. startGuide blocks shooting, pauses the board and waits for the board's push ball before
 * showPointClick runs. showPointClick picks the rearmost ball with isCage and colours the ball in
 * front of it and the shooter's ball to match. It then marks a point from their centres with a
 * mask, label and hand. One tap on the target shoots; after a one-second fade, shootDone queues
 * guideDone on the board's action actor, which restores shooting and saves progress. With no caged
 * ball, the step ends immediately.
 */
package com.badlogic.gdx.data.guide;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;

import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.CommonUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.Utils;
import com.badlogic.gdx.utils.Align;

public class GuideStepBallCageShoot extends BaseGuideStep
{

	/**
	 * Parent of every guide visual, removed as a whole when the step finishes or has no target.
	 */
	Group guideGroup;

	@Override
	public void startGuide(final Object... param)
	{
		gameBoard = (GameStage) param[0];
		blockActor = GuideUtils.createBlockActor(gameBoard);
		// Shooting stays blocked until guideDone sets canShoot back to true.
		gameBoard.canShoot = false;
		gameBoard.pauseGame();

		guideGroup = ActorUtils.newGroup();
		gameBoard.addActor(guideGroup);
		guideGroup.setVisible(false);

		// Nothing is shown until the board has a target. The condition Action keeps the sequence
		// waiting while act returns false.
		guideGroup.addAction(sequence(delay(0.5f), alpha(0),
		new Action()
		{

			@Override
			public boolean act(float delta)
			{
				return gameBoard.isPushBallCreated();
			}
		}, visible(true),
		new CallAction()
		{

			@Override
			public void call()
			{
				showPointClick();
			}
		},
		fadeIn(0.2f)));
	}

	GameStage gameBoard;
	Actor blockActor;

	/**
	 * Clears isGuideStopShoot, re-enables shooting, restores the ball push held by
	 * guideStopBallPush, removes the blocker created in startGuide and marks the step done.
	 */
	public void guideDone()
	{
		gameBoard.isGuideStopShoot = false;
		gameBoard.canShoot = true;
		gameBoard.guideRevertBallPush();
		blockActor.remove();
		step.guideDoneSave();
	}

	public void shootDone()
	{
		guideGroup.remove();
		Array actions = GuideUtils.getActionActor(gameBoard).getActions();
		// guideDone is not called directly; it is inserted ahead of the last two entries of the
		// action actor's list and runs when that actor processes its actions.
		actions.insert(actions.size - 2,
		new CallAction()
		{

			@Override
			public void call()
			{
				guideDone();
			}
		});
	}

	public void showPointClick()
	{
		gameBoard.replayGame();
		// The board resumes, but the push is held and normal shots are stopped so that only the
		// guided shot can happen.
		gameBoard.guideStopBallPush();
		gameBoard.isGuideStopShoot = true;
		final RollBall ball = (RollBall) gameBoard.shooter.getCurrentBall();
		Engine column = gameBoard.getEngine()[0];
		Array ballList = column.getBallArray();
		int len = ballList.size;
		final Vector2 pos = new Vector2();

		final RollBall targetBall;

		// search from the back of the column for a caged ball
		int i = len - 1;
		// Index 0 is never checked, which keeps i - 1 in range. For example, with len 4 and caged
		// balls at 1 and 3, the target is index 3.
		for (; i > 0; i--)
		{
			RollBall b = (RollBall) ballList.get(i);
			if (b.isCage())
			{
				break;
			}
		}

		if (i > 0)
		{
			targetBall = (RollBall) ballList.get(i);
		}
		else
			targetBall = null;
		if (targetBall == null)
		{
			guideGroup.remove();
			guideDone();
			return;
		}

		// The target's colour is copied to the front ball and to the shooter's current ball, so
		// all three match.
		int type = targetBall.getBallColor();
		RollBall frontBall = (RollBall) ballList.get(i - 1);
		frontBall.setBallColor(type);
		ball.setBallColor(type);
		float tx = targetBall.getX(Align.center);
		float ty = targetBall.getY(Align.center);
		float bx = frontBall.getX(Align.center);
		float by = frontBall.getY(Align.center);
		// The aim point comes from the front and target centres via Utils.divideDifferenceOffset
		// with divisor 2, and the shot later aims at it.
		pos.x = Utils.divideDifferenceOffset(bx, tx, 2, tx);
		pos.y = Utils.divideDifferenceOffset(by, ty, 2, ty);

		GuideMask mask = new GuideMask();
		guideGroup.addActor(mask);
		mask.pointTo(pos.x, pos.y, 120, 120);

		final VLabel textLabel = CommonUtils.createLabel(R.strings.guideclearcage, Align.center, 0.7f, true, 600);
		guideGroup.addActor(textLabel);
		textLabel.setTouchable(Touchable.disabled);
		// The label starts 80 units to the right of the point, left-aligned, before
		// GuideUtils.alignTo places it within guideGroup.
		textLabel.setPosition(pos.x + 80, pos.y, Align.left);
		GuideUtils.alignTo(textLabel, textLabel.getX(), textLabel.getY(), guideGroup);

		Actor hand = GuideUtils.createPointer(true);
		guideGroup.addActor(hand);
		hand.setPosition(pos.x, pos.y);

		mask.touchCall = new CallBackObj<Boolean>()
		{

			@Override
			public void call(Boolean isClickTarget)
			{
				// The hasActions check rejects taps while the fade-in or the post-shot fade is
				// running, so a second tap cannot fire another shot.
				if (isClickTarget && !guideGroup.hasActions())
				{
					gameBoard.shooterAimAt(pos.x, pos.y);
					gameBoard.shootAction();
					guideGroup.addAction(sequence(fadeOut(0.1f), delay(1), new CallAction()
					{

						@Override
						public void call()
						{
							shootDone();
						}
					}));

				}
			}

		};
	}
}
