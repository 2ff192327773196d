/*
 * Guides a tap on the free revive button of a FreeReviveDialog. startGuide adds an input blocker
 * and a hidden guide layer to the dialog, and after 0.3 seconds shows the layer and builds a mask,
 * hint and pointer at the button's centre. A tap inside the opening triggers the dialog's revive,
 * then removes the layer and blocker and saves the step; taps outside do nothing.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.dialog.FreeReviveDialog;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiUtils;
import com.badlogic.gdx.utils.Align;

/**
 * 关卡内的复活点，引导说明一下，让玩家点击就好了
 */
public class GuideStepRevive extends BaseGuideStep{

	FreeReviveDialog reviveDialog;
	Actor blockActor;
	Group guideLayer;
	
	public void guideDone(){
		
		guideLayer.remove();
		blockActor.remove();
		step.guideDoneSave();
	}
	
	public void showPointClick(){
		
		Vector2 pos=new Vector2();
		
		Actor btnFree=reviveDialog.getBtnFree();
		
		// Starts from the centre of the focus actor in its own space, then converts it to the guide
		// layer's coordinates so the highlight follows wherever the dialog is placed.
		pos.x =btnFree.getWidth()/2;
		pos.y =btnFree.getHeight()/2;
		btnFree.localToStageCoordinates(pos);
		guideLayer.stageToLocalCoordinates(pos);
		
		GuideMask mask=new GuideMask();
		guideLayer.addActor(mask);
		
		mask.pointTo(pos.x, pos.y, 120,120);
		VLabel txt=CommonUtils.createLabel(R.strings.guideRevive, Align.center, .7f, true, 600);
		guideLayer.addActor(txt);
		txt.setTouchable(Touchable.disabled);
		// Text bottom sits 250 above the button's centre.
		txt.setPosition(pos.x, pos.y+250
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
				
				// Revive runs before guideDone, so the dialog handles the click before the guide's
				// actors are removed.
				reviveDialog.reviveClicked();
				
				guideDone();
			}
		};
		
	}
	
	@Override
	public void startGuide(Object... params) {
		reviveDialog=(FreeReviveDialog)params[0];
		
		blockActor=new Actor();
		// Twice the dialog's size and centred on it, so a 600 by 400 dialog gets a 1200 by 800
		// blocker reaching 300 past each side and 200 past top and bottom.
		blockActor.setSize(reviveDialog.getWidth()*2, reviveDialog.getHeight()*2);
		reviveDialog.addActor(blockActor);
		ActorUtils.centerOn(blockActor, reviveDialog);
		
		guideLayer=ActorUtils.newGroup();
		reviveDialog.addActor(guideLayer);
		
		guideLayer.setVisible(false);
		
		// Uses the dialog's stage, so the dialog must already be on a stage when startGuide is
		// called.
		UiUtils.runAfterDelay(reviveDialog.getStage(), 0.3f, new CallAction(){

			@Override
			public void call() {
				guideLayer.setVisible(true);
				showPointClick();
			}
		});
	}
	

}
