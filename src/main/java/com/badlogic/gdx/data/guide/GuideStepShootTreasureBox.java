/*
 * Guides the player to shoot a treasure box. init pauses the game, blocks shooting and waits,
 * through a condition action on a hidden guide group, until a pushed ball exists. showTreasureBox
 * then adds a box, moves it above the shooter and masks it. A tap on the box aims and fires at its
 * center, and 2 s later shootDone queues a callback on the action actor that restores shooting and
 * ball push, removes blockActor and saves the step. If no box could be added, shootDone runs at
 * once.
 */
package com.badlogic.gdx.data.guide;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.actor.TreasureBoxActor;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * guide interact
 * */
public class GuideStepShootTreasureBox extends BaseGuideStep {
	
	
	
	
	// ------------------------- all members --------------------------
	
	
	
	GameStage gameScreen;	
	Group guideGroup;
	Actor blockActor;
	
	
	
	
	
	// ------------------------- all methods --------------------------
	
	
	
	
	public void init(GameStage gameScreen){
		this.gameScreen=gameScreen;
		// blockActor stays until shootDone's callback removes it.
		this.blockActor=GuideUtils.createBlockActor(this.gameScreen);
		this.gameScreen.canShoot=false;
		this.gameScreen.pauseGame();
		this.guideGroup=ActorUtils.newGroup();
		this.gameScreen.addActor(this.guideGroup);
		this.guideGroup.setVisible(false);
		// The hint shows as soon as a target exists, because the condition Action holds the
		// sequence until isPushBallCreated() returns true.
		this.guideGroup.addAction(sequence(
			delay(0)
			,Actions.alpha(0)
			,new Action(){
				@Override
				public boolean act(float delta) {
					return gameScreen.isPushBallCreated();
				}
			}
			,visible(true)
			,new CallAction(){
				@Override
				public void call() {
					showTreasureBox();
				}
			}
			,Actions.fadeIn(0.2f)
		));
	}
	
	public void shootDone(){
		this.guideGroup.remove();
		Array children=GuideUtils.getActionActor(gameScreen).getActions();
		// Inserting at index size-2 puts the callback before the last two queued actions of the
		// action actor, so that list needs at least two entries.
		children.insert(children.size-2,new CallAction(){
			@Override
			public void call() {
				gameScreen.isGuideStopShoot = false;
				gameScreen.canShoot = true;
				gameScreen.guideRevertBallPush();
				blockActor.remove();
				step.guideDoneSave();
			}
		});
		
		
	}
	
	public void showTreasureBox(){
		this.gameScreen.replayGame();
		this.gameScreen.guideStopBallPush();
		this.gameScreen.isGuideStopShoot = true;
		this.gameScreen.addTreasureBox();
		final TreasureBoxActor box=this.gameScreen.treasureBox;
		// With no box the hint is skipped and the guide ends through shootDone.
		if(this.gameScreen.treasureBox == null){
			this.guideGroup.remove();
			shootDone();
			return;
		}
		
		// The group gets the z-index one above the box's, so it draws after the box when both
		// share a parent.
		this.guideGroup.setZIndex(box.getZIndex()+1);
		
		// The box is centered horizontally on the shooter, 100 units above the shooter's top edge.
		box.setPosition(
			this.gameScreen.shooter.getX(Align.center)
			,this.gameScreen.shooter.getY(Align.top)+100
			, Align.center
		);
		box.isGuideMode=true;
		
		GuideMask guideMask = new GuideMask();
		this.guideGroup.addActor(guideMask);
		// The mask opening is the box size plus 30 in each dimension, centered on the box.
		guideMask.pointTo(box.getX(Align.center), box.getY(Align.center), box.getWidth() + 30, box.getHeight() + 30);
		VLabel guideLabel = CommonUtils.createLabel(
			R.strings.guidetreasure
			,Align.center,0.7f,true, 600
		);
		this.guideGroup.addActor(guideLabel);
		guideLabel.setTouchable(Touchable.disabled);
		// The label's top edge sits 90 units below the box center.
		guideLabel.setPosition(box.getX(Align.center), box.getY(Align.center) - 90,Align.top);
		GuideUtils.alignTo(guideLabel, guideLabel.getX(), guideLabel.getY(), this.guideGroup);
		
		
		Actor handTip = GuideUtils.createPointer(true);
		this.guideGroup.addActor(handTip);
		handTip.setPosition(box.getX(Align.center), box.getY(Align.center));
		guideMask.touchCall = new CallBackObj<Boolean>() {
			@Override
			public void call(Boolean isClickTarget) {
				// hasActions guards against repeat taps while the fade-out and 2 s delay run.
				if(isClickTarget && !guideGroup.hasActions()){
					gameScreen.shooterAimAt(box.getX(Align.center), box.getY(Align.center));
					gameScreen.shootAction();
					
					// Shooting stays off until shootDone's callback turns it back on.
					gameScreen.canShoot = false;
					guideGroup.addAction(sequence(
						Actions.fadeOut(0.1f)
						,delay(2f)
						,new CallAction(){
							@Override
							public void call() {
								shootDone();
							}
						}
					));
				}
			};
		};
	}
	
	
	
		
	// --------------------------- all service -------------------------
	
	
	
	@Override
	public void startGuide(Object... args) {
		init((GameStage) args[0]);
	}
	
	
}
