/*
 * Runs a tutorial step that needs two guided shots at one ball. startGuide blocks shooting, pauses
 * the board and waits for the push ball before showShootStep runs. showShootStep looks from the
 * back of the column for a ball whose colour value is 40 and sets the shooter's current and next
 * balls to colours 0 and 1. It then points a mask, label and hand at that ball. shootCount tracks
 * taps: the first shot fades the guide out and back in, and the second calls shootDone, which
 * queues guideDone. With no such ball, the step ends immediately.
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

public class GuideStepBallColorsShoot extends BaseGuideStep
{

	Group guideGroup;
	/**
	 * Counts guided shots in the current run of showShootStep and is reset there to 0.
	 */
	int shootCount = 0;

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
				showShootStep();
			}
		},
		fadeIn(0.2f)));
	}

	GameStage gameBoard;
	Actor blockActor;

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

	public void showShootStep()
	{
		gameBoard.replayGame();
		gameBoard.guideStopBallPush();
		gameBoard.isGuideStopShoot = true;
		Engine column = gameBoard.getEngine()[0];
		final Array ballList = column.getBallArray();
		int len = ballList.size;
		final Vector2 pos = new Vector2(30, 30);

		RollBall cageBall = null;
		// The search runs from the back and stops at index 1, so index 0 is never selected; the
		// first match from the back wins.
		for (int i = len - 1; i > 0; i--)
		{
			RollBall b = (RollBall) ballList.get(i);
			int type = b.getBallColor();
			if (type == 40)
			{
				cageBall = b;
				break;
			}
		}

		// No matching ball means nothing to point at, so the guide is removed and finished at
		// once.
		if (cageBall == null)
		{
			guideGroup.remove();
			guideDone();
			return;
		}

		shootCount = 0;
		((RollBall) gameBoard.shooter.getCurrentBall()).setBallColor(0);
		((RollBall) gameBoard.shooter.getNextBall()).setBallColor(1);

		RollBall targetBall = cageBall;
		pos.x = targetBall.getX(Align.center);
		pos.y = targetBall.getY(Align.center);

		GuideMask mask = new GuideMask();
		guideGroup.addActor(mask);
		// Unlike the chained and cage steps, the mask circles the ball's own centre at 90 by 90.
		mask.pointTo(pos.x, pos.y, 90, 90);

		final VLabel textLabel = CommonUtils.createLabel(R.strings.guidecleartricolor, Align.center, 0.7f, true, 600);
		guideGroup.addActor(textLabel);
		textLabel.setTouchable(Touchable.disabled);
		// The text sits 80 units below the ball, top-aligned, so it does not cover the marked
		// target.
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
				// Taps during any fade are ignored, which keeps shootCount in step with the shots
				// actually fired.
				if (!guideGroup.hasActions())
				{
					if (isClickTarget)
					{
						// Both shots aim 10 units left of and below the ball's centre.
						gameBoard.shooterAimAt(pos.x - 10, pos.y - 10);
						gameBoard.shootAction();
						// For example, the first tap makes shootCount 1, and the guide fades out
						// and back in for the second tap. The second tap makes it 2, and the guide
						// fades out and calls shootDone.
						shootCount++;
						// the first shot shows the guide again, the second one ends it
						if (shootCount == 1)
							guideGroup.addAction(sequence(fadeOut(0.1f), delay(0.8f), fadeIn(0.1f)));
						else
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
			}

		};
	}
}
