/*
 * Points the player at the back button of the level-pass dialog. The guide layer waits until
 * GamePassDialog.instance reports it is shown and waiting for a button click, pauses another 0.6
 * seconds, then builds a mask, hint and pointer over the button. Tapping the opening fades the
 * layer out, saves the step and forwards the click to the dialog's own handler with its back
 * button. isNeedGuide answers false for every id.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import unnamed.Button;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.ClickHandler2;
import unnamed.CommonUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.utils.Align;

public class GuideStepReturnToLevelScreen extends BaseGuideStep{

	GameStage gameStage;
	Group guideLayer;
	Actor btnBack;
	Actor blockActor;
	
	public void init(GameStage gameStage) {
		this.gameStage = gameStage;
		this.blockActor=GuideUtils.createBlockActor(gameStage);
		
		guideLayer=ActorUtils.newGroup();
		this.gameStage.addActor(guideLayer);
		
		guideLayer.setVisible(false);
		guideLayer.addAction(Actions.sequence(
				Actions.delay(0.5f)
				,Actions.alpha(0f)
				,new Action(){

					@Override
					public boolean act(float delta) {
						// Polled every frame; the sequence stays here until the dialog is ready
						// for a button press.
						return GamePassDialog.instance.isShowDoneWaitBtnClick();
					}
					
				}
				,Actions.delay(.1f)
				,Actions.delay(0.5f)
				,Actions.visible(true)
				,new CallAction(){

					@Override
					public void call() {
						showClickPoint();
					}
				}
				,Actions.fadeIn(0.2f)
				));
	}

	public void showClickPoint(){
		
		btnBack = GamePassDialog.instance.getBtnBack();
		btnBack.getWidth();
		btnBack.getHeight();
		float x=btnBack.getX(Align.center);
		float y=btnBack.getY(Align.center);
		float x0=btnBack.getParent().getX();
		float y0=btnBack.getParent().getY();
		float x1=btnBack.getParent().getParent().getX();
		float y1=btnBack.getParent().getParent().getY();
		// The centre is in the button's parent space; adding the parent's and grandparent's
		// positions moves it two levels up, so a centre at 100,80 in a parent at 20,10 inside a
		// group at 0,300 gives 120,390.
		x=x+x0+x1;
		y=y+y0+y1;
		
		GuideMask mask=new GuideMask();
		guideLayer.addActor(mask);
		
		// The opening is 20 units larger than the button in each dimension.
		mask.pointTo(x, y, btnBack.getWidth()+20,btnBack.getHeight()+20);
		
		VLabel txt=CommonUtils.createLabel(R.strings.guidebacktomenu, Align.center, .7f, true, 510);
		guideLayer.addActor(txt);
		txt.setTouchable(Touchable.disabled);
		
		// Text bottom is placed 170 above the button's centre.
		txt.setPosition(x
				,y+20+150, Align.bottom
				);
		GuideUtils.alignTo(txt,txt.getX(),txt.getY(), guideLayer);
		
		Actor finger=GuideUtils.createPointer(true);
		guideLayer.addActor(finger);
		finger.setPosition(
				x
				,y
				);
		
		mask.touchCall=new CallBackObj<Boolean>() {
			
			public void call(Boolean isClickTarget) {
				
				if(!isClickTarget) return;
				
				// Taps are dropped while the layer has pending actions, as during its fade-in or
				// fade-out.
				if(guideLayer.hasActions()) return;
				
				guideLayer.addAction(Actions.sequence(
						Actions.fadeOut(.1f)
						,new CallAction(){

							@Override
							public void call() {
								step.guideDoneSave();
								
								IGamePassDialog instance = GamePassDialog.instance;
								((ClickHandler2)instance).onClick((Button)(instance.getBtnBack()));
							}
							
						}
						));
				
			}
		};
		
	}
	
	@Override
	public void startGuide(Object... params) {
		init((GameStage)params[0]);
	}

	@Override
	public boolean isNeedGuide(int guideID) {
		return false;
	}

}
