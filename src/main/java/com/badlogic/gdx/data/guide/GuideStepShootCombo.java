/*
 * Runs a two-stage shooting tutorial on a GameStage. init pauses the game, blocks shooting and
 * keeps a hidden guide group waiting on a condition action until a pushed ball exists.
 * showShootCombo then recolors the last nine balls and masks the fourth-from-last, and a tap on it
 * aims, shoots and, 2 s later, calls shootComboDone. That method queues a callback on the action
 * actor, which builds a fresh group for showShootBomb; a tap there leads to shootBombDone, which
 * queues the callback that restores shooting and ball push, removes blockActor and saves the step.
 * gameScreen, guideGroup and blockActor are shared by every stage, so init must run first.
 */
package com.badlogic.gdx.data.guide;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * guide interact
 * */
public class GuideStepShootCombo extends BaseGuideStep {
	
	
	
	
	// ------------------------- all members --------------------------
	
	
	
	GameStage gameScreen;	
	/**
	 * Holds the current stage's mask, label and pointer; shootComboDone's callback replaces it
	 * with a new group, so showShootBomb fills the second one.
	 */
	Group guideGroup;
	/**
	 * Created in init and removed only in shootBombDone's callback, when the whole guide ends.
	 */
	Actor blockActor;
	
	
	
	
	// ------------------------- all methods --------------------------
	
	
	
	
	public void init(GameStage gameScreen){
		this.gameScreen=gameScreen;
		this.blockActor=GuideUtils.createBlockActor(this.gameScreen);
		// Shooting stays off and the game paused until showShootCombo calls replayGame.
		this.gameScreen.canShoot=false;
		this.gameScreen.pauseGame();
		this.guideGroup=ActorUtils.newGroup();
		this.gameScreen.addActor(this.guideGroup);
		this.guideGroup.setVisible(false);
		// The group stays hidden and transparent until a target exists, because the
		// condition Action holds the sequence until isPushBallCreated() returns true. The hint is built
		// before the fade-in, so it fades in complete.
		this.guideGroup.addAction(sequence(
			delay(0.5f)
			,Actions.alpha(0)
			,new Action(){
				@Override
				public boolean act(float delta) {
					// Returning false keeps the sequence on this action, so it is polled every
					// frame until a pushed ball is created.
					return gameScreen.isPushBallCreated();
				}
			}
			,visible(true)
			,new CallAction(){
				@Override
				public void call() {
					showShootCombo();
				}
			}
			,Actions.fadeIn(0.2f)
		));
	}
	
	public void shootBombDone(){
		this.guideGroup.remove();
		Array children=GuideUtils.getActionActor(gameScreen).getActions();
		// Inserting at size-2 places the callback ahead of the last two queued actions of the
		// action actor, so at least two actions must already be there; the callback undoes what
		// init and showShootCombo switched off.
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
	
	public void shootComboDone(){
		this.guideGroup.remove();
		Array children=GuideUtils.getActionActor(gameScreen).getActions();
		children.insert(children.size-2,new CallAction(){
			@Override
			public void call() {
				// The old group was removed at the start of shootComboDone, so a new one is
				// created and added for the bomb stage.
				guideGroup=ActorUtils.newGroup();
				gameScreen.addActor(guideGroup);
				guideGroup.setVisible(false);
				guideGroup.addAction(sequence(
					Actions.alpha(0)
					,visible(true)
					,new CallAction(){
						@Override
						public void call() {
							showShootBomb();
						}
					}
					,Actions.fadeIn(0.2f)
				));
			}
		});
	}
	
	public void showShootBomb(){
		// Only the first engine's ball array is read; the target is the seventh ball from the end,
		// e.g. with 20 balls index 13, so at least seven balls are needed.
		Engine column = this.gameScreen.getEngine()[0];
		// Shooting is turned back on here after the combo stage's tap turned it off.
		this.gameScreen.canShoot = true;
		final Array children = column.getBallArray();
		int count = children.size;
		final Vector2 pos = new Vector2(30,30);
		
		Actor targetNode = (RollBall)children.get(count - 7);
		pos.x = targetNode.getX(Align.center);
		pos.y = targetNode.getY(Align.center);
		
		
	// init guide group
		GuideMask guideMask = new GuideMask();
		this.guideGroup.addActor(guideMask);
		// The mask opens a 120 by 120 area around the target ball's center.
		guideMask.pointTo(pos.x, pos.y, 120, 120);
		Actor guideLabel = LBUtils.getBoldWinGradientVLabel(
			R.strings.guideshootbomb
			,Align.center,0.7f
		);
		this.guideGroup.addActor(guideLabel);
		guideLabel.setTouchable(Touchable.disabled);
		// The label hangs with its top edge 60 units below the target center.
		guideLabel.setPosition(pos.x, pos.y - 60,Align.top);
		
		Actor handTip = GuideUtils.createPointer(true);
		this.guideGroup.addActor(handTip);
		handTip.setPosition(pos.x,pos.y);
		guideMask.touchCall = new CallBackObj<Boolean>() {
			@Override
			public void call(Boolean isClickTarget) {
				// hasActions is true while the fade-out and delay run, so taps during that time
				// don't shoot again.
				if(isClickTarget && !guideGroup.hasActions()){
					gameScreen.shooterAimAt(pos.x, pos.y);
					gameScreen.shootAction();
					guideGroup.addAction(sequence(
						Actions.fadeOut(0.1f)
						,delay(0.5f)
						,new CallAction(){
							@Override
							public void call() {
								shootBombDone();
							}
						}
					));
				}
			}
		};
	}
	
	public void showShootCombo(){
		this.gameScreen.replayGame();
		this.gameScreen.guideStopBallPush();
		this.gameScreen.isGuideStopShoot = true;
		
		Engine column = this.gameScreen.getEngine()[0];
		final Array children = column.getBallArray();
		int count = children.size;
		final Vector2 pos = new Vector2(30,30);
		
		Actor targetNode = (RollBall)children.get(count - 4);
		Actor targetNode22 = (RollBall)children.get(count - 5);
		float x = pos.x + (targetNode22.getX()- targetNode.getX()) / 2f;
		float y = pos.y + (targetNode22.getY() - targetNode.getY()) / 2f;
		// pos ends up as the center of the fourth ball from the end (count-4).
		x = targetNode.getX(Align.center);
		y = targetNode.getY(Align.center);
		pos.x = x;
		pos.y = y;
		
		// set some type
		((RollBall)this.gameScreen.shooter.getCurrentBall()).setBallColor(2);
		
		// c[i] goes to ball count-1-i, so c[0] colors the last ball and c[3] the target; with 12
		// balls, indices 11 down to 3 get 0,0,1,2,2,1,1,0,2, so indices 8 and 7 both get 2, the
		// value given to the shooter's current ball. At least nine balls must exist.
		int[] c = new int[]{0,0,1,2,2,1,1,0,2};
		RollBall b;
		for(int i = 0; i < c.length; i++){
			b = (RollBall) children.get(count - i - 1);
			b.setBallColor(c[i]);
		}
		
// init guide group
		
		GuideMask guideMask = new GuideMask();
		this.guideGroup.addActor(guideMask);
		guideMask.pointTo(pos.x, pos.y, 120, 120);
		VLabel guideLabel = CommonUtils.createLabel(
			R.strings.guidemakecombo
			,Align.center,0.7f,true, 600
		);
		this.guideGroup.addActor(guideLabel);
		guideLabel.setTouchable(Touchable.disabled);
		// The label's bottom edge sits 170 units above the target, then alignTo adjusts it against
		// the guide group.
		guideLabel.setPosition(pos.x, pos.y + 170,Align.bottom);
		GuideUtils.alignTo(guideLabel, guideLabel.getX(), guideLabel.getY(), this.guideGroup);
		
		Actor handTip = GuideUtils.createPointer(true);
		this.guideGroup.addActor(handTip);
		handTip.setPosition(pos.x,pos.y);
		guideMask.touchCall = new CallBackObj<Boolean>() {
			@Override
			public void call(Boolean isClickTarget) {
				if(isClickTarget && !guideGroup.hasActions()){
					// The shot aims 15 units right of and above the target center.
					gameScreen.shooterAimAt(pos.x + 15,pos.y + 15);
					gameScreen.shootAction();
					
					// Shooting stays off until showShootBomb re-enables it; the bomb stage starts
					// 2 s after this tap.
					gameScreen.canShoot = false;
					guideGroup.addAction(sequence(
						Actions.fadeOut(0.1f)
						,delay(2f)
						,new CallAction(){
							@Override
							public void call() {
								shootComboDone();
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
		// args[0] must be the GameStage.
		init((GameStage) args[0]);
	}
	
}
