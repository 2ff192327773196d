/*
 * Runs the charging tutorial: once the stage has created its pushed ball, the level is replayed
 * with ball push halted, the shooter ball and the last nine balls of the chain are recoloured, and
 * a mask opens over the energy charger. A first tap on the charger moves the opening to a ball in
 * the chain. A second tap aims and fires there, fades the layer and, two seconds later, queues an
 * action that restores shooting and ball push and saves the step. Control runs from startGuide to
 * init, through the layer's action sequence to showPointToCharge, then through the mask's
 * touchCall to guideDone.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.utils.Align;

public class GuideStepCharge extends BaseGuideStep{
	/**
	 * Input blocker created at start; only the action queued in guideDone removes it.
	 */
	Actor blockActor;
	Group guideLayer;
	GameStage gameStage;
	VLabel txt;
	
	@Override
	public void startGuide(Object... params) {
		// params[0] must be the GameStage, or the cast fails.
		init((GameStage)params[0]);
	}
	
	public void init(GameStage gameStage){
		this.gameStage=gameStage;
		blockActor=(GuideUtils.createBlockActor(gameStage));
		
		// Shooting is switched off and the game paused before anything is shown, so the player
		// cannot fire until the queued action hands control back.
		this.gameStage.canShoot=false;
		this.gameStage.pauseGame();
		
		guideLayer=ActorUtils.newGroup();
		this.gameStage.addActor(guideLayer);
		
		guideLayer.setVisible(false);
		// The layer stays hidden and transparent while isPushBallCreated() is false. The condition is
		// polled every frame, so the hint never appears before there is something to aim at.
		guideLayer.addAction(Actions.sequence(
				Actions.delay(0.5f)
				,Actions.alpha(0f)
				,new Action(){
	
					@Override
					public boolean act(float delta) {
						
						return GuideStepCharge.this.gameStage.isPushBallCreated();
					}
					
				}
				,Actions.visible(true)
				,new CallAction(){
	
					@Override
					public void call() {
						// Runs while the layer is visible but still at alpha zero, so the mask and
						// hint are built before the fadeIn below shows them.
						showPointToCharge();
					}
				}
				,Actions.fadeIn(0.2f)
				));
		
	}
	/**
	 * Kept as a field so the touch callback can move its opening on the second stage.
	 */
	GuideMask mask;
	
	@SuppressWarnings("unchecked")
	public void showPointToCharge(){
		final GameStage gs=gameStage;
		// Replaying, halting ball push and setting isGuideStopShoot keep the chain in place while
		// the preset colours below are applied.
		gameStage.replayGame();
		gameStage.guideStopBallPush();
		gs.isGuideStopShoot=true;
		
		// The first engine's array must hold at least nine balls, since the loop below reaches
		// back to index num-9.
		Array<RollBall> list=gs.getEngine()[0].getBallArray();
		int num=list.size;
		final Vector2 pos=new Vector2(30,30);
		Actor t1=list.get(num-4);
		Actor t2=list.get(num-5);
		pos.x += (t2.getX()-t1.getX()) /2;
		pos.y += (t2.getY()-t1.getY()) /2;
		
		// The target is the centre of the fourth ball from the end; with 20 balls that is index
		// 16.
		pos.x = t1.getX(Align.center) ;
		pos.y = t1.getY(Align.center) ;
		
		((RollBall)gs.shooter.getCurrentBall()).setBallColor(2);
		
		// preset[i] goes to ball num-1-i, so the last ball gets 0 and the target ball num-4 (i=3)
		// gets 2, the shooter ball's colour, with ball num-5 (i=4) also 2 beside it.
		int[] preset={0,0,1,
		2,2,1,
		1,0,2,
		};
		for(int i=0;i<9;i++){
			list.get(num-i-1).setIce(0);
			list.get(num-i-1).setBallColor(preset[i]);
		}
		
		Actor actor=gs.getEnergyChargeer();
		mask=new GuideMask();
		guideLayer.addActor(mask);
		
		// The opening is centred on the energy charger and sized to its bounds.
		mask.pointTo(actor.getX(Align.center),actor.getY(Align.center), actor.getWidth(),actor.getHeight());
		
		
		txt=LBUtils.getBoldWinGradientVLabel(R.strings.guideCharge, Align.center, .7f);
		txt.setWrap(true);txt.setWidth(600);
		
		
		guideLayer.addActor(txt);
		ActorUtils.styleLabel(txt);
		
		// Text is placed with its bottom-left 20 right of and 170 above the charger's centre.
		txt.setPosition( actor.getX(Align.center)+20,actor.getY(Align.center)+170,Align.bottomLeft);
		GuideUtils.alignTo(txt, txt.getX(), txt.getY(), guideLayer);
		
		final Actor finger=GuideUtils.createPointer(true);
		guideLayer.addActor(finger);
		finger.setPosition(
				actor.getX(Align.center)
				,actor.getY(Align.center)
				);
		
		mask.touchCall=new CallBackObj<Boolean>() {
			// Counts hits on the opening: 0 means the charger has not been tapped yet; any later
			// hit fires.
			int step=0;
			
			public void call(Boolean isClickTarget) {
				
				// Taps outside the opening are ignored.
				if(!isClickTarget) return;
				
				// Taps are dropped while the layer fades in, and after the shot while its fadeOut
				// and two-second delay run, so the second stage cannot fire twice.
				if(guideLayer.hasActions()) return;
				
				if(step==0){
					step++;
					
					// The opening becomes a 120 by 120 square on the target ball, and the text is
					// recentred 170 above the stage's middle.
					mask.pointTo(pos.x-0, pos.y-0, 120,120);
					txt.setText(R.strings.guideChargeShoot);
					
					txt.setPosition(gameStage.getWidth()/2,gameStage.getHeight()/2+170,Align.bottom);
					
					finger.setPosition(
							pos.x-0
							,pos.y-0
							);
					
				}else{
					// Aims 15 units right of and above the target ball's centre before firing.
					gs.shooterAimAt(pos.x+15, pos.y+15);
					gs.shootAction();
					// Stays false until the action queued by guideDone runs.
					gameStage.canShoot=false;
					guideLayer.addAction(Actions.sequence(
							Actions.fadeOut(.1f)
							,Actions.delay(2f)
							,new CallAction(){
								@Override
								public void call() {
									guideDone();
								}
							}
							));
				}
	
			}
		};
		
	}
	
	public void guideDone(){
		guideLayer.remove();
		
		// Restoration is not done here but inserted into the actions of the actor
		// GuideUtils.getActionActor returns, so it runs when that actor reaches it.
		Array actions=GuideUtils.getActionActor(gameStage).getActions();
		// queued ahead of the stage's last two actions
		actions.insert(actions.size-1-1, new CallAction(){

			@Override
			public void call() {
				gameStage.isGuideStopShoot=(false);
				gameStage.canShoot=(true);
				gameStage.guideRevertBallPush();
				blockActor.remove();
				// The step is saved only after the stage's shooting and ball push are restored.
				step.guideDoneSave();
			}
			
		});
	}


}
