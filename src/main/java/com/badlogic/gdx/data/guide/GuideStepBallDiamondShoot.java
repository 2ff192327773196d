/*
 * Runs a tutorial step that supplies its own shooter balls and asks for one guided shot.
 * startGuide blocks shooting, pauses the board and hands three new RollBall objects to
 * setGuideBallSets. Its condition action then waits for the push ball, recolours the shooter's
 * current and next balls and, after a short delay, calls showPointClick. showPointClick marks a
 * point between the two balls nearest the end of the column. A tap there shoots, and guideDone
 * removes the visuals at once but queues the unlocking and saving on the board's action actor.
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
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.Utils;
import com.badlogic.gdx.utils.Align;

public class GuideStepBallDiamondShoot extends BaseGuideStep
{

	Group guideGroup;

	@Override
	public void startGuide(final Object... param)
	{
		gameBoard = (GameStage) param[0];
		blockActor = GuideUtils.createBlockActor(gameBoard);
		gameBoard.canShoot = false;
		gameBoard.pauseGame();

		// These balls are created and registered before the wait below begins, so they are in
		// place before isPushBallCreated first reports true.
		RollBall ball1 = new RollBall(84, 0);
		RollBall ball2 = new RollBall(0, 0);
		RollBall ball3 = new RollBall(0, 0);

		gameBoard.setGuideBallSets(ball1, ball2, ball3);

		guideGroup = ActorUtils.newGroup();
		gameBoard.addActor(guideGroup);
		guideGroup.setVisible(false);

		guideGroup.addAction(sequence(delay(0.5f), alpha(0),
		new Action()
		{

			@Override
			public boolean act(float delta)
			{
				// The recolouring is done inside the condition so that it happens in the same
				// frame the push ball first exists. The action returns true only then, and the
				// sequence moves on.
				if (gameBoard.isPushBallCreated())
				{
					ShooterGroup shooter = gameBoard.shooter;
					RollBall ball1 = (RollBall) shooter.getCurrentBall();
					RollBall ball2 = (RollBall) shooter.getNextBall();
					ball1.setBallColor(0);
					ball2.setBallColor(1);
					// The board is still paused at this point because replayGame only runs in
					// showPointClick, and this flag is cleared on both shooter balls.
					ball1.isActUpdateCheckStagePause = false;
					ball2.isActUpdateCheckStagePause = false;
					return true;
				}
				return false;
			}
		}, visible(true),
		delay(0.2f),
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
	 * Unlike the other steps, this method also does the shootDone work. canShoot is set at once,
	 * the visuals are removed, and the remaining unlock and save steps are inserted before the
	 * last two entries of the action actor's list.
	 */
	public void guideDone()
	{
		gameBoard.canShoot = true;
		guideGroup.remove();
		Array actions = GuideUtils.getActionActor(gameBoard).getActions();
		actions.insert(actions.size - 2,
		new CallAction()
		{

			@Override
			public void call()
			{
				gameBoard.isGuideStopShoot = false;
				gameBoard.canShoot = true;
				gameBoard.guideRevertBallPush();
				blockActor.remove();
				step.guideDoneSave();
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
		final Vector2 pos = new Vector2();

		// The target and front balls are the second- and third-last balls, so the column must hold
		// at least three balls.
		RollBall targetBall = (RollBall) ballList.get(len - 2);
		RollBall frontBall = column.getBallArray().get(len - 3);
		float tx = targetBall.getX(Align.center);
		float ty = targetBall.getY(Align.center);
		float bx = frontBall.getX(Align.center);
		float by = frontBall.getY(Align.center);
		// Both centres feed Utils.divideDifferenceOffset with divisor 2, and the result is where
		// the mask, the hand and the shot all point.
		pos.x = Utils.divideDifferenceOffset(bx, tx, 2, tx);
		pos.y = Utils.divideDifferenceOffset(by, ty, 2, ty);

		GuideMask mask = new GuideMask();
		guideGroup.addActor(mask);
		mask.pointTo(pos.x, pos.y, 120, 120);

		final VLabel textLabel = CommonUtils.createLabel(R.strings.guideshootball, Align.center, 0.7f, true, 600);
		guideGroup.addActor(textLabel);
		textLabel.setTouchable(Touchable.disabled);
		// The label's x follows the point, while its bottom edge is fixed 123 units above the
		// board's vertical middle.
		textLabel.setPosition(pos.x, gameBoard.getHeight() / 2 + 123, Align.bottom);
		GuideUtils.alignTo(textLabel, textLabel.getX(), textLabel.getY(), guideGroup);

		Actor hand = GuideUtils.createPointer(true);
		guideGroup.addActor(hand);
		hand.setPosition(pos.x, pos.y);

		mask.touchCall = new CallBackObj<Boolean>()
		{

			@Override
			public void call(Boolean isClickTarget)
			{
				// Taps are ignored while the fade-in or the post-shot fade is running, so
				// guideDone is queued only once.
				if (isClickTarget && !guideGroup.hasActions())
				{
					gameBoard.shooterAimAt(pos.x, pos.y);
					gameBoard.shootAction();
					guideGroup.addAction(sequence(fadeOut(0.1f), delay(0.5f), new CallAction()
					{

						@Override
						public void call()
						{
							guideDone();
						}
					}));

				}
			}

		};
	}
}
