package com.badlogic.gdx.data.guide;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;

import unnamed.ActiveCounter;
import unnamed.ActorGroup;
import unnamed.ActorList;
import unnamed.ActorUtils;
import unnamed.Actor;
import unnamed.CommonUtils;
import unnamed.ConditionAction;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.GuideMask;
import unnamed.GuideUtils;
import unnamed.ItemSlot;
import unnamed.Label;
import unnamed.LevelStage;
import unnamed.Point2;
import unnamed.RollBall;
import unnamed.Touchable;
import unnamed.Utils;

/**
 * Tutorial step that adds three balls to the board and guides one shot between the last two of
 * them.
 */
public class GuideStepBallDiamondShoot extends BaseGuideStep
{

	ActorGroup guideGroup;

	@Override
	public void startGuide(final Object... param)
	{
		gameBoard = (LevelStage) param[0];
		blockActor = GuideUtils.createBlocker(gameBoard);
		gameBoard.canShoot = false;
		gameBoard.pauseLevel();

		// These three balls are appended before the guide shows. showPointClick expects them at
		// the back of the column.
		RollBall ball1 = new RollBall(84, 0);
		RollBall ball2 = new RollBall(0, 0);
		RollBall ball3 = new RollBall(0, 0);

		gameBoard.addBalls(ball1, ball2, ball3);

		guideGroup = ActorUtils.newGroup();
		gameBoard.addActor(guideGroup);
		guideGroup.setVisible(false);

		guideGroup.addAction(sequence(delay(0.5f), alpha(0),
		new ConditionAction()
		{

			@Override
			public boolean act(float delta)
			{
				// Returning true ends this action. The shooter types are therefore set once, on
				// the first frame that has a target.
				if (gameBoard.hasTarget())
				{
					ItemSlot is = gameBoard.shooter;
					RollBall ball1 = (RollBall) is.currentCard;
					RollBall ball2 = (RollBall) is.nextCard;
					ball1.applyTypeToBody(0);
					ball2.applyTypeToBody(1);
					ball1.updateBeforeSuper = false;
					ball2.updateBeforeSuper = false;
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

	LevelStage gameBoard;
	Actor blockActor;

	/**
	 * Unlike the other steps, this removes the overlay at once. Restoring shooting and saving
	 * happen later, from the action queued two places before the end.
	 */
	public void guideDone()
	{
		gameBoard.inputEnabled = true;
		guideGroup.remove();
		ActorList actions = GuideUtils.getActionActor(gameBoard).getActions();
		actions.insert(actions.size - 2,
		new CallAction()
		{

			@Override
			public void call()
			{
				gameBoard.busy = false;
				gameBoard.canShoot = true;
				gameBoard.startAiming();
				blockActor.remove();
				step.guideDoneSave();
			}
		});
	}

	public void showPointClick()
	{
		gameBoard.pauseBalls();
		gameBoard.stopAiming();
		gameBoard.busy = true;
		ActiveCounter column = gameBoard.ballColumns[0];
		ActorList ballList = column.balls;
		int len = ballList.size;
		final Point2 pos = new Point2();

		// Needs at least three balls. The target is second to last and the front ball is third to
		// last.
		RollBall targetBall = (RollBall) ballList.get(len - 2);
		RollBall frontBall = (RollBall) column.balls.get(len - 3);
		float tx = targetBall.getX(1);
		float ty = targetBall.getY(1);
		float bx = frontBall.getX(1);
		float by = frontBall.getY(1);
		pos.x = Utils.scaledOffset(bx, tx, 2, tx);
		pos.y = Utils.scaledOffset(by, ty, 2, ty);

		GuideMask mask = new GuideMask();
		guideGroup.addActor(mask);
		mask.highlight(pos.x, pos.y, 120, 120);

		final Label textLabel = CommonUtils.createLabel(R.strings.guideshootball, 1, 0.7f, true, 600);
		guideGroup.addActor(textLabel);
		textLabel.setTouchable(Touchable.disabled);
		textLabel.setPosition(pos.x, gameBoard.getHeight() / 2 + 123, 4);
		GuideUtils.fitToGroup(textLabel, textLabel.getX(), textLabel.getY(), guideGroup);

		Actor hand = GuideUtils.createHand(true);
		guideGroup.addActor(hand);
		hand.setPosition(pos.x, pos.y);

		mask.guideTarget = new CallBackObj<Boolean>()
		{

			@Override
			public void call(Boolean b)
			{
				if (b && !guideGroup.hasActions())
				{
					gameBoard.aimAt(pos.x, pos.y);
					gameBoard.shootBall();
					// Calls guideDone directly after a shorter delay, since this step has no
					// separate shootDone.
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
