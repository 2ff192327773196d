/*
 * Teaches the first shot: once the stage has created its pushed ball, the shooter's current and
 * next balls are coloured 0 and 1, the level is replayed with ball push halted, and a mask opens
 * on a point computed from the last two balls of the chain. Tapping that opening aims there,
 * fires, fades the layer and then queues an action that restores shooting and ball push, removes
 * the input blocker and saves the step. startGuide sets everything up; showPointClick and
 * guideDone run later from the layer's actions and the mask's callback.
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
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.Utils;
import com.badlogic.gdx.utils.Align;

public class GuideStepFirstShoot extends BaseGuideStep {

	GameStage gameStage;
	Group guideLayer;
	Actor blockActor;
	
	public void showPointClick(){
		
		gameStage.replayGame();
		gameStage.guideStopBallPush();
		gameStage.isGuideStopShoot=true;
		
		// The first engine's array must hold at least two balls.
		Array<RollBall> list=gameStage.getEngine()[0].getBallArray();
		int num=list.size;
		
		Vector2 pos=new Vector2();
		
		Actor t1=list.get(num-1);
		Actor t2=list.get(num-2);
		
		float x1=t1.getX(Align.center);
		float y1=t1.getY(Align.center);
		float x2=t2.getX(Align.center);
		float y2=t2.getY(Align.center);
		
		// Both coordinates come from the two ball centres through Utils.divideDifferenceOffset
		// with a divisor of 2 and the last ball as the base.
		pos.x = Utils.divideDifferenceOffset(x2, x1, 2, x1);
		pos.y = Utils.divideDifferenceOffset(y2, y1, 2, y1);
		
		GuideMask mask=new GuideMask();
		guideLayer.addActor(mask);
		
		mask.pointTo(pos.x, pos.y, 120,120);
		VLabel txt=CommonUtils.createLabel(R.strings.guideshootball, Align.center, .7f, true, 600);
		guideLayer.addActor(txt);
		txt.setTouchable(Touchable.disabled);
		// Text sits 123 units (70 + 53) above the stage's vertical middle, horizontally at the
		// target.
		txt.setPosition(pos.x, gameStage.getHeight()/2+70+53
				, Align.bottom
				);
		GuideUtils.alignTo(txt,txt.getX(),txt.getY(), guideLayer);
		
		Actor finger=GuideUtils.createPointer(true);
		guideLayer.addActor(finger);
		finger.setPosition(pos.x
				, pos.y
				);
		
		mask.touchCall=new CallBackObj<Boolean>() {
			
			public void call(Boolean isClickTarget) {
				
				if(!isClickTarget) return;
				
				// Taps are dropped while the fade-in runs, and after a shot while the fadeOut and
				// delay run, so one tap fires only once.
				if(guideLayer.hasActions()) return;
				
				gameStage.shooterAimAt(pos.x, pos.y);
				gameStage.shootAction();
				
				guideLayer.addAction(Actions.sequence(
						Actions.fadeOut(.1f)
						,Actions.delay(.5f)
						,new CallAction(){

							@Override
							public void call() {
								guideDone();
							}
							
						}
						));
			}
		};
		
	}
	

	public void guideDone(){
		// Shooting is turned on right away here and again by the queued action.
		gameStage.canShoot=(true);
		guideLayer.remove();
		
		Array actions=GuideUtils.getActionActor(gameStage).getActions();
		// queued ahead of the stage's last two actions
		actions.insert(actions.size-1-1, new CallAction(){

			@Override
			public void call() {
				gameStage.isGuideStopShoot=(false);
				gameStage.canShoot=(true);
				gameStage.guideRevertBallPush();
				blockActor.remove();
				step.guideDoneSave();
			}
			
		});
		
	}
	
	@Override
	public void startGuide(Object... params) {
		gameStage = (GameStage)params[0];
		blockActor=(GuideUtils.createBlockActor(gameStage));
		
		gameStage.canShoot=(false);
		gameStage.pauseGame();
		
		// Two new RollBalls built at 0,0 are handed to setGuideBallSets before the layer is set
		// up.
		gameStage.setGuideBallSets(new RollBall(0,0),new RollBall(0,0));
		
		guideLayer=ActorUtils.newGroup();
		gameStage.addActor(guideLayer);
		
		guideLayer.setVisible(false);
		guideLayer.addAction(Actions.sequence(
				Actions.delay(0.5f)
				,Actions.alpha(0f)
				,new Action(){
	
					@Override
					public boolean act(float delta) {
						
						// Polled every frame; returning false holds the sequence here until the
						// pushed ball exists, and the shooter balls are recoloured only then.
						if(gameStage.isPushBallCreated()){
							ShooterGroup shooter = gameStage.shooter;
							
							RollBall current = (RollBall)shooter.getCurrentBall();
							RollBall next = (RollBall)shooter.getNextBall();
					
							current.setBallColor(0);
							next.setBallColor(1);
							current.isActUpdateCheckStagePause = false;
							next.isActUpdateCheckStagePause = false;
							return true;
						}else{
							return false;
						}
					}

					
				}
				,Actions.visible(true)
				,Actions.delay(.2f)
				,new CallAction(){
	
					@Override
					public void call() {
						
						showPointClick();
						
					}
				}
				,Actions.fadeIn(0.2f)
				));
		
	}
	
}
