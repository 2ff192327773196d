package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.ActorList;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import unnamed.ConditionAction;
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
 * First-shot tutorial. It adds two balls, fixes the types of the current and next shot, and has
 * the player shoot between the last two balls of column 0.
 */
public class GuideStepFirstShoot extends BaseGuideStep {

	LevelStage gameStage;
	ActorGroup guideLayer;
	Actor blockActor;
	
	public void showPointClick(){
		
		gameStage.resumeLevel();
		gameStage.stopAiming();
		gameStage.busy=true;
		
		ActorList<RollBall> list=gameStage.ballColumns[0].list;
		int num=list.size;
		
		Point2 pos=new Point2();
		
		// At least two balls are needed here; startGuide adds two before this runs.
		Actor t1=list.get(num-1);
		Actor t2=list.get(num-2);
		
		float x1=t1.getX(1);
		float y1=t1.getY(1);
		float x2=t2.getX(1);
		float y2=t2.getY(1);
		
		// The aim point comes from the centres of the last two balls, so it moves if the ball
		// order changes.
		pos.x = Utils.divideDifferenceOffset(x2, x1, 2, x1);
		pos.y = Utils.divideDifferenceOffset(y2, y1, 2, y1);
		
		GuideMask mask=new GuideMask();
		guideLayer.addActor(mask);
		
		mask.highlight(pos.x, pos.y, 120,120);
		Label txt=CommonUtils.createLabel(R.strings.guideshootball, 1, .7f, true, 600);
		guideLayer.addActor(txt);
		txt.setTouchable(Touchable.disabled);
		// The text is centred horizontally on the aim point and sits 123 (70+53) above the stage's
		// vertical centre.
		txt.setPosition(pos.x, gameStage.getHeight()/2+70+53
				, 4
				);
		GuideUtils.showHint(txt,txt.getX(),txt.getY(), guideLayer);
		
		Actor finger=GuideUtils.createFinger(true);
		guideLayer.addActor(finger);
		finger.setPosition(pos.x
				, pos.y
				);
		
		mask.guideTarget=new CallBackObj<Boolean>() {
			
			public void call(Boolean isClickTarget) {
				
				if(!isClickTarget) return;
				
				// Checking for pending actions stops a second tap during the fade-out from firing
				// a second shot.
				if(guideLayer.hasActions()) return;
				
				gameStage.aimAt(pos.x, pos.y);
				gameStage.shootBall();
				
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
		// Only input is restored here. busy and canShoot are cleared later, by the call inserted
		// into the stage actions.
		gameStage.inputEnabled=(true);
		guideLayer.remove();
		
		ActorList actions=GuideUtils.getStageOf(gameStage).getActions();
		// queued ahead of the stage's last two actions
		actions.insert(actions.size-1-1, new CallAction(){

			@Override
			public void call() {
				gameStage.busy=(false);
				gameStage.canShoot=(true);
				gameStage.startAiming();
				blockActor.remove();
				step.guideDoneSave();
			}
			
		});
		
	}
	
	@Override
	public void startGuide(Object... params) {
		gameStage = (LevelStage)params[0];
		blockActor=(GuideUtils.createBlockActor(gameStage));
		
		gameStage.canShoot=(false);
		gameStage.pauseLevel();
		
		// The balls are added while the level is paused, before the layer waits for a target.
		gameStage.addBalls(new RollBall(0,0),new RollBall(0,0));
		
		guideLayer=ActorUtils.newGroup();
		gameStage.addActor(guideLayer);
		
		guideLayer.setVisible(false);
		guideLayer.addAction(Actions.sequence(
				Actions.delay(0.5f)
				,Actions.alpha(0f)
				,new ConditionAction(){
	
					@Override
					public boolean act(float delta) {
						
						// Types are forced only once a target exists: 0 for current and 1 for
						// next. updateBeforeSuper is cleared on both.
						if(gameStage.hasTarget()){
							ItemSlot shooter = gameStage.shooter;
							
							RollBall current = (RollBall)shooter.currentCard;
							RollBall next = (RollBall)shooter.nextCard;
					
							current.applyTypeToBody(0);
							next.applyTypeToBody(1);
							current.updateBeforeSuper = false;
							next.updateBeforeSuper = false;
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
