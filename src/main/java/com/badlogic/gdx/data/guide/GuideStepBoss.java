/*
 * Runs a boss tutorial for levels that have a boss. It loads a fixed ball set, waits for
 * isPushBallCreated, and then spotlights the column-0 ball whose direction from the shooter is
 * closest to the boss's direction. Each touch on the mask aims at pos and shoots, and guideStep
 * counts the touches; after the first and second, guideShoot moves the spotlight onto the boss and
 * changes the text. The boss's bossDeadCall starts guideBossShowPass, whose full-screen click
 * calls shootDone, and shootDone then schedules guideDone on the action actor. actorBoss is set in
 * foundBossRayBalls, and the later methods read it.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.boss.actor.ActorBoss;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;

public class GuideStepBoss extends BaseGuideStep
{

	GameStage gameScreen;
	Group guideGroup;
	Actor blockActor;


	Vector2 pos = new Vector2(30 , 30);
	GuideMask mask;
	Group pointer;
	VLabel txt;

	RollBall targetBall;
	ActorBoss actorBoss;

	/**
	 * Counts the touches that fired a shot. guideShoot reads 1 or 2 to choose its text.
	 */
	int guideStep = 0;

	/**
	 * Caches the boss in actorBoss as a side effect, and guideFoundBoss, guideShoot and
	 * showShootStep depend on that. Returns null when there is no boss or when column 0 is empty.
	 */
	private RollBall foundBossRayBalls()
	{
		actorBoss = gameScreen.getActorBoss();
		if (actorBoss == null)
			return null;

		float ox = gameScreen.shooter.getX(Align.center);
		float oy = gameScreen.shooter.getY(Align.center);
		var deg = MathUtils.atan2(actorBoss.getY(Align.center) - oy , actorBoss.getX(Align.center) - ox);
		RollBall target = null;
		float da = 180;
		// radians to degrees
		deg = UiUtils.normalizeAngle(deg * 57.295776f);

		var col0 = gameScreen.getEngine()[0];
		for (int i = 0; i < col0.getBallArray().size; i++)
		{
			var node = col0.getBallArray().get(i);
			var rad = MathUtils.atan2(node.getY(Align.center) - oy, node.getX(Align.center) - ox) * 57.295776f;
			// Compares angles as the shortest turn: with the boss at 10° and a ball at 350°, the
			// difference 340 folds to 20. da starts at 180 and the test is strict, so a ball
			// exactly opposite is never picked, and on a tie the lower index wins.
			var f = Math.abs(UiUtils.normalizeAngle(deg) - UiUtils.normalizeAngle(rad));
			if (f > 180)
				f = 360 - f;
			if (f < da)
			{
				target = node;
				da = f;
			}
		}

		return target;
	}

	public void guideFoundBoss()
	{
		// Starts from the boss's local centre and converts pos in place into the root's
		// coordinates.
		pos.x = actorBoss.getWidth() / 2;
		pos.y = actorBoss.getHeight() / 2;
		actorBoss.localToAscendantCoordinates(gameScreen.getRoot() , pos);
	}

	public void guideDone()
	{
		// Does the same clean-up as the other steps and also calls rebuildBoss. It is called from
		// showShootStep's no-target path and from the action that shootDone queues.
		gameScreen.isGuideStopShoot = false;
		gameScreen.canShoot = true;
		gameScreen.guideRevertBallPush();
		blockActor.remove();
		step.guideDoneSave();
		gameScreen.rebuildBoss();
	}

	public void shootDone()
	{
		guideGroup.remove();
		Array pauseActions = GuideUtils.getActionActor(gameScreen).getActions();
		// Inserts guideDone two places before the end of the action actor's actions instead of
		// running it now. At least two actions must already be queued.
		pauseActions.insert(pauseActions.size -2 , new CallAction(){
								@Override
								public void call()
								{
									guideDone();
								}
							});
	}

	/**
	 * The same instance is used as the middle action of the step-1 and step-2 sequences and runs
	 * while the group is faded out. It recentres the spotlight, pointer and left-aligned text on
	 * the boss and shows that step's message.
	 */
	CallAction guideShoot = new CallAction(){
		@Override
		public void call()
		{
			guideFoundBoss();
			mask.pointTo(pos.x , pos.y , 120,120);
			pointer.setPosition(pos.x , pos.y);
			txt.setPosition(pos.x , pos.y - 90 , Align.top);
			GuideUtils.alignTo(txt , txt.getX() , txt.getY() , guideGroup);
			txt.setAlignment(Align.left , Align.left);
			if (guideStep == 1)
			{
				txt.setText(R.strings.guideBoss_step2);
				actorBoss.removeAttackHide();
			}
			else if (guideStep == 2)
			{
				txt.setText(R.strings.guideBoss_step3);
				actorBoss.removeAttackHide();
			}
		}
	};

	public void guideBossShowPass()
	{
		// A zero-size spotlight at the origin; with the pointer hidden, only the centred message
		// stays visible.
		mask.pointTo(0 , 0 , 0 , 0);
		pointer.setVisible(false);
		txt.setPosition(gameScreen.getWidth() / 2 , gameScreen.getHeight() / 2 , Align.center);
		txt.setText(R.strings.guideBoss_step4);
		txt.setAlignment(Align.center , Align.center);

		// The step-3 sequence ends faded out with no fadeIn, so this fades the group back in after
		// one second and shows the continue prompt one second later.
		guideGroup.addAction(Actions.sequence(
								 Actions.delay(1) ,
								 Actions.fadeIn(0.1f) ,
								 Actions.delay(1) ,
								 new CallAction(){
									 @Override
									 public void call()
									 {
										 VLabel label = LBUtils.getBoldWinGradientVLabel(R.strings.guidetouchtocontinue , Align.center , 0.4f);
										 guideGroup.addActor(label);
										 label.setTouchable(Touchable.disabled);
										 label.setPosition(gameScreen.getWidth() / 2 , 100 , Align.center);

										 // This local catcher shadows the blockActor field. Its
										 // click removes only itself; the field's actor is removed
										 // later in guideDone.
										 Actor blockActor = new Actor();
										 blockActor.setSize(gameScreen.getFullWidth() , gameScreen.getFullHeight());
										 gameScreen.addActor(blockActor);
										 blockActor.setPosition(gameScreen.getWidth() / 2 , gameScreen.getHeight() / 2 , Align.center);
										 blockActor.addListener(new ClickListener(){
																	@Override
																	public void clicked(InputEvent event, float x, float y)
																	{
																		blockActor.remove();
																		shootDone();
																	}
																});
									 }
								 }));




	}

	public void showShootStep()
	{
		gameScreen.replayGame();
		gameScreen.guideStopBallPush();
		gameScreen.isGuideStopShoot = true;
		gameScreen.isGuideBoss = true;

		guideStep = 0;
		((RollBall)gameScreen.shooter.getCurrentBall()).setBallColor(0);

		mask = new GuideMask();
		guideGroup.addActor(mask);

		txt = LBUtils.getBoldWinGradientVLabel(R.strings.guideBoss_step1 , Align.bottom , 0.7f);
		txt.setWrap(true);
		txt.setWidth(600);
		guideGroup.addActor(txt);
		ActorUtils.styleLabel(txt);

		pointer = GuideUtils.createPointer(true);
		guideGroup.addActor(pointer);

		// With no boss or no candidate ball, the guide ends here. The mask, label and pointer are
		// already in guideGroup and are removed along with it.
		Actor target = foundBossRayBalls();
		if (target == null)
		{
			guideGroup.remove();
			guideDone();
			return ;
		}

		pos.x = target.getWidth() / 2;
		pos.y = target.getHeight() / 2;
		target.localToAscendantCoordinates(gameScreen.getRoot() , pos);

		mask.pointTo(pos.x , pos.y , 120,120);
		pointer.setPosition(pos.x , pos.y);
		txt.setPosition(pos.x , pos.y - 90 , Align.top);
		GuideUtils.alignTo(txt , txt.getX() , txt.getY() , guideGroup);

		actorBoss.resetMaxHp(2);
		actorBoss.resetPosStayHp(99);
		// Boss death, not a touch count, moves the guide on to its closing message.
		actorBoss.bossDeadCall = new CallBack(){
			@Override
			public void call()
			{
				guideBossShowPass();
			}
		};

		mask.touchCall = new CallBackObj<Boolean>(){
			@Override
			public void call(Boolean touched)
			{
				// Touches during a running sequence are ignored. Touches after the third still aim
				// and shoot but queue no sequence.
				if ( touched && !guideGroup.hasActions())
				{
					gameScreen.shooterAimAt(pos.x , pos.y);
					gameScreen.shootAction();
					guideStep++;
					if (guideStep == 1)
					{
						guideGroup.addAction(Actions.sequence(
												 Actions.fadeOut(0.1f) ,
												 Actions.delay(0.8f) ,
												 guideShoot ,
												 Actions.fadeIn(0.1f)));
					}
					else if (guideStep == 2)
					{
						guideGroup.addAction(Actions.sequence(
												 Actions.fadeOut(0.1f) ,
												 Actions.delay(0.8f) ,
												 guideShoot ,
												 Actions.fadeIn(0.1f)));
					}
					else if (guideStep == 3)
					{
						// Fades out without fading back in; guideBossShowPass restores the group's
						// visibility.
						guideGroup.addAction(Actions.sequence(
												 Actions.fadeOut(0.1f) ,
												 Actions.delay(0.8f)));
					}
				}
			}
		};
	}


	@Override
	public void startGuide(Object... args)
	{
		gameScreen = (GameStage)args[0];
		// Levels without a boss mark the guide done at once, without pausing, creating the block
		// actor or loading the ball set.
		if (gameScreen.level.getBossId() < 1)
		{
			gameScreen.isGuideStopShoot = false;
			gameScreen.canShoot = true;
			step.guideDoneSave();
			return ;
		}
		blockActor = GuideUtils.createBlockActor(gameScreen);
		gameScreen.canShoot = false;
		gameScreen.pauseGame();

		gameScreen.setGuideBallSets(
			new RollBall(1 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(0 , 0) ,

			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,

			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,

			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(0 , 0) ,

			new RollBall(2 , 0) ,
			new RollBall(2 , 0) ,
			new RollBall(2 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(0 , 0) ,
			new RollBall(0 , 0)
		);

		guideGroup = ActorUtils.newGroup();
		gameScreen.addActor(guideGroup);

		guideGroup.setVisible(false);
		// Hidden, then alpha 0, then held each frame until isPushBallCreated is true; after that
		// it becomes visible, runs showShootStep and fades in over 0.2 s.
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
