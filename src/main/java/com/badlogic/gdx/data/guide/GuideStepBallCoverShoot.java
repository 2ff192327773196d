/*
 * Runs a tutorial step about shooting at a covered ball. startGuide blocks shooting, pauses the
 * board and waits for the push ball, then showPointClick runs. showPointClick takes the ball 15
 * places from the end of the column, gives it cover with setCover(1) and points a mask, label and
 * hand at its centre. A tap on the target fires one shot, and after a short fade shootDone queues
 * guideDone. guideDone restores shooting and the ball push and saves the step.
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
import com.badlogic.gdx.utils.Align;

public class GuideStepBallCoverShoot extends BaseGuideStep
{

	/**
	 * Holds the guide visuals so shootDone can remove them in one call.
	 */
	Group guideGroup;

	@Override
	public void startGuide(final Object... param)
	{
		gameBoard = (GameStage) param[0];
		blockActor = GuideUtils.createBlockActor(gameBoard);
		gameBoard.canShoot = false;
		gameBoard.pauseGame();

		guideGroup = ActorUtils.newGroup();
		gameBoard.addActor(guideGroup);
		guideGroup.setVisible(false);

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
	 * Reverses each lock set in startGuide and showPointClick and saves the finished step.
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
		// guideDone is placed before the last two actions of the action actor, so it runs during
		// that actor's updates instead of immediately.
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
		gameBoard.guideStopBallPush();
		gameBoard.isGuideStopShoot = true;
		Engine column = gameBoard.getEngine()[0];
		Array ballList = column.getBallArray();
		int len = ballList.size;
		final Vector2 pos = new Vector2(30, 30);

		// No search is done here: the target is always the ball at len - 15, so with 40 balls it
		// is index 25.
		int index = len - 15;
		RollBall targetBall = (RollBall) ballList.get(index);
		targetBall.setCover(1);
		// The ball is read again from the column at the same index after setCover, and the marker
		// uses that ball's centre.
		targetBall = column.getBallArray().get(index);
		pos.x = targetBall.getX(Align.center);
		pos.y = targetBall.getY(Align.center);

		GuideMask mask = new GuideMask();
		guideGroup.addActor(mask);
		mask.pointTo(pos.x, pos.y, 90, 90);

		final VLabel textLabel = CommonUtils.createLabel(R.strings.guideclearcover, Align.center, 0.7f, true, 600);
		guideGroup.addActor(textLabel);
		textLabel.setTouchable(Touchable.disabled);
		// The label is centred horizontally on the ball and hangs 80 units below it.
		textLabel.setPosition(pos.x, pos.y - 80, Align.top);
		GuideUtils.alignTo(textLabel, textLabel.getX(), textLabel.getY(), guideGroup);

		Actor hand = GuideUtils.createPointer(true);
		guideGroup.addActor(hand);
		hand.setPosition(pos.x, pos.y);

		mask.touchCall = new CallBackObj<Boolean>()
		{

			@Override
			public void call(Boolean isClickTarget)
			{
				// A shot fires only for a tap on the target while no fade is running, so extra
				// taps during the fade do nothing.
				if (isClickTarget && !guideGroup.hasActions())
				{
					gameBoard.shooterAimAt(pos.x, pos.y);
					gameBoard.shootAction();
					guideGroup.addAction(sequence(fadeOut(0.1f), delay(0.8f), new CallAction()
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
