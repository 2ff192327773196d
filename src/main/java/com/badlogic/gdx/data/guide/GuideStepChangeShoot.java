/*
 * Teaches swapping the shooter's current and next balls. startGuide pauses the stage and loads a
 * fixed ball set; once isPushBallCreated is true it recolours both shooter balls, and
 * showExchangeBall then spotlights the shooter. The first touch on the mask calls exchangeBall,
 * and 0.4 s later exchangeDone removes the overlay and queues the final clean-up on the action
 * actor. No shot is fired, and replayGame runs at the end of the clean-up.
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
import unnamed.CommonUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

/**引导用户换射击球*/
public class GuideStepChangeShoot extends BaseGuideStep
{

	GameStage gameScreen;
	Group guideGroup;
	Actor blockActor;



	public void exchangeDone()
	{
		guideGroup.remove();
		// The clean-up is inserted two places before the end of the action actor's actions, so it
		// runs ahead of the last two. The array must already hold at least two actions.
		Array pauseActions = GuideUtils.getActionActor(gameScreen).getActions();
		pauseActions.insert(pauseActions.size -2 , new CallAction(){
			@Override
			public void call()
			{
				gameScreen.isGuideStopShoot = false;
				gameScreen.canShoot = true;
				gameScreen.guideRevertBallPush();
				blockActor.remove();
				step.guideDoneSave();
				// Play restarts only after the guide flags and the block actor have been cleared.
				gameScreen.replayGame();
			}
		});
	}

	public void showExchangeBall()
	{
		GuideMask mask = new GuideMask();
		guideGroup.addActor(mask);

		// Spotlight centred on the shooter and sized to it.
		mask.pointTo(gameScreen.shooter.getX(Align.center) , gameScreen.shooter.getY(Align.center) , gameScreen.shooter.getWidth() , gameScreen.shooter.getHeight());
		// Aims horizontally, at the shooter's own centre height, toward x = 10.
		gameScreen.shooterAimAt(10 , gameScreen.shooter.getY(Align.center) );

		var label = CommonUtils.createLabel(R.strings.guideswitchshooter , Align.center , .7f , true , 600);
		guideGroup.addActor(label);
		label.setTouchable(Touchable.disabled);
		label.setPosition(gameScreen.shooter.getX(Align.center) , gameScreen.shooter.getTop() +120 , Align.top);
		GuideUtils.alignTo(label , label.getX() , label.getY()  , guideGroup);

		var pointer = GuideUtils.createPointer(true);
		guideGroup.addActor(pointer);
		pointer.setPosition(gameScreen.shooter.getX(Align.center) , gameScreen.shooter.getY(Align.center) );

		mask.touchCall = new CallBackObj<Boolean>(){
			// Counts touches per callback. Only the first touch swaps, so taps during the 0.4 s
			// delay cannot swap back or queue exchangeDone twice.
			int count = 0;

			@Override
			public void call(Boolean touched)
			{
				if ( touched && count < 1)
				{
					// 点击交换子弹
					gameScreen.shooter.exchangeBall();
					count++;
					guideGroup.addAction(Actions.sequence(
											 Actions.delay(0.4f) ,
											 new CallAction(){
												 @Override
												 public void call()
												 {
													 exchangeDone();
												 }
											 }));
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
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(2 , 0) ,
			new RollBall(2 , 0) ,
			new RollBall(2 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(2 , 0) ,
			new RollBall(2 , 0) ,
			new RollBall(2 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(2 , 0) ,
			new RollBall(2 , 0) ,
			new RollBall(2 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(1 , 0) ,
			new RollBall(2 , 0) ,
			new RollBall(2 , 0) ,
			new RollBall(2 , 0));
		
		guideGroup = ActorUtils.newGroup();
		gameScreen.addActor(guideGroup);

		guideGroup.setVisible(false);
		guideGroup.addAction(Actions.sequence(
								 Actions.delay(0.5f) ,
								 Actions.alpha(0) ,
								 new Action(){
									 @Override
									 public boolean act(float delta)
									 {
										 // Returns false on every frame until the push ball
										 // exists, which holds the sequence. It then sets the
										 // current ball's colour to 0 and the next ball's to 1,
										 // and clears isActUpdateCheckStagePause on both.
										 if (gameScreen.isPushBallCreated())
										 {
											 ShooterGroup shooter = gameScreen.shooter;
											 RollBall ball0 = (RollBall)shooter.getCurrentBall();
											 RollBall ball1 = (RollBall)shooter.getNextBall();
											 ball0.setBallColor(0);
											 ball1.setBallColor(1);
											 ball0.isActUpdateCheckStagePause = false;
											 ball1.isActUpdateCheckStagePause = false;
											 return true;
										 }
										 return false;
									 }
								 } ,
								 Actions.visible(true) ,
								 Actions.delay(0.2f) ,
								 new CallAction(){
									 @Override
									 public void call()
									 {
										 showExchangeBall();
									 }
								 } ,
								 Actions.fadeIn(0.2f)));
		
	}
}
