package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import unnamed.ActorGroup;
import unnamed.ActorList;
import unnamed.ActorUtils;
import unnamed.Actor;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.ConditionAction;
import unnamed.FontLabels;
import unnamed.GuideMask;
import unnamed.GuideUtils;
import unnamed.Label;
import unnamed.LevelStage;
import unnamed.Point2;
import unnamed.RollBall;

/**
 * Charge tutorial. It pauses the level, waits until the stage has a target, then takes the player
 * through two taps on the mask.
 */
public class GuideStepCharge extends BaseGuideStep{
	Actor blockActor;
	ActorGroup guideLayer;
	LevelStage gameStage;
	Label txt;
	
	@Override
	public void startGuide(Object... params) {
		init((LevelStage)params[0]);
	}
	
	public void init(LevelStage gameStage){
		this.gameStage=gameStage;
		blockActor=(GuideUtils.createBlockActor(gameStage));
		
		this.gameStage.canShoot=false;
		this.gameStage.pauseLevel();
		
		guideLayer=ActorUtils.newGroup();
		this.gameStage.addActor(guideLayer);
		
		guideLayer.setVisible(false);
		// The layer stays hidden and transparent while hasTarget() is false. The condition is
		// polled every frame, so the hint never appears before there is something to aim at.
		guideLayer.addAction(Actions.sequence(
				Actions.delay(0.5f)
				,Actions.alpha(0f)
				,new ConditionAction(){
	
					@Override
					public boolean act(float delta) {
						
						if(GuideStepCharge.this.gameStage.hasTarget()){
							
							return true;
						}else{
							return false;
						}
					}
					
				}
				,Actions.visible(true)
				,new CallAction(){
	
					@Override
					public void call() {
						showPointToCharge();
					}
				}
				,Actions.fadeIn(0.2f)
				));
		
	}
	GuideMask mask;
	
	@SuppressWarnings("unchecked")
	public void showPointToCharge(){
		final LevelStage gs=gameStage;
		gameStage.resumeLevel();
		gameStage.stopAiming();
		gs.busy=true;
		
		// Column 0 needs at least nine balls, because indices num-1 down to num-9 are read below.
		// With fewer, the lookups go out of range.
		ActorList<RollBall> list=gs.ballColumns[0].list;
		int num=list.size;
		final Point2 pos=new Point2(30,30);
		Actor t1=list.get(num-4);
		Actor t2=list.get(num-5);
		pos.x += (t2.getX()-t1.getX()) /2;
		pos.y += (t2.getY()-t1.getY()) /2;
		
		pos.x = t1.getX(1) ;
		pos.y = t1.getY(1) ;
		
		((RollBall)gs.shooter.currentCard).applyTypeToBody(2);
		
		// This is applied back to front: preset[0] goes to the last ball and preset[8] to the
		// ninth from the end. Each of those balls has its ice level cleared first.
		int[] preset={0,0,1,
		2,2,1,
		1,0,2,
		};
		for(int i=0;i<9;i++){
			list.get(num-i-1).setIceLevel(0);
			list.get(num-i-1).applyTypeToBody(preset[i]);
		}
		
		Actor actor=gs.audioPlayer;
		mask=new GuideMask();
		guideLayer.addActor(mask);
		
		mask.highlight(actor.getX(1),actor.getY(1), actor.getWidth(),actor.getHeight());
		
		
		txt=FontLabels.createWinFontLabel(R.strings.guideCharge, 1, .7f);
		txt.setWrap(true);txt.setWidth(600);
		
		
		guideLayer.addActor(txt);
		ActorUtils.layoutText(txt);
		
		txt.setPosition( actor.getX(1)+20,actor.getY(1)+170,12);
		GuideUtils.showHint(txt, txt.getX(), txt.getY(), guideLayer);
		
		final Actor finger=GuideUtils.createFinger(true);
		guideLayer.addActor(finger);
		finger.setPosition(
				actor.getX(1)
				,actor.getY(1)
				);
		
		mask.guideTarget=new CallBackObj<Boolean>() {
			// The first valid tap moves the highlight, text and finger to the target ball. The
			// second tap aims 15 past pos on both axes and shoots.
			int step=0;
			
			public void call(Boolean isClickTarget) {
				
				if(!isClickTarget) return;
				
				// Taps are ignored while the layer still runs actions, such as the fade-in or the
				// final fade-out.
				if(guideLayer.hasActions()) return;
				
				if(step==0){
					step++;
					
					mask.highlight(pos.x-0, pos.y-0, 120,120);
					txt.setText(R.strings.guideChargeShoot);
					
					txt.setPosition(gameStage.getWidth()/2,gameStage.getHeight()/2+170,4);
					
					finger.setPosition(
							pos.x-0
							,pos.y-0
							);
					
				}else{
					gs.aimAt(pos.x+15, pos.y+15);
					gs.shootBall();
					gameStage.inputEnabled=false;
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
	
	/**
	 * The layer goes away at once, but busy, canShoot and the block actor are only reset when the
	 * stage reaches the inserted call.
	 */
	public void guideDone(){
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


}
