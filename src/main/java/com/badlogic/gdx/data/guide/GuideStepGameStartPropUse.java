/*
 * Highlights the prop row of a gift dialog: three start props are topped up to at least three
 * each, the dialog's counts are refreshed, and a rectangular mask with a hint covers the dialog
 * panel. Stage touch is off while the layer fades in over 0.5 seconds and comes back at the end of
 * that sequence. Any tap on the mask, inside or outside the opening, removes the layer and saves
 * the step.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.dialog.GiftDialog;
import com.badlogic.gdx.actors.actor.GuideMask;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.utils.Align;

public class GuideStepGameStartPropUse extends BaseGuideStep{

	GameStage gameStage;
	Group guideLayer;
	GuideMask guideMask;
	GiftDialog dialog;
	
	@Override
	public void startGuide(Object... params) {
		dialog=(GiftDialog)params[0];
		Actor dialogPanel=dialog.getDialogBox();
		
		gameStage=dialog.getGameStage();
		
		ItemData item = ItemData.GSP_StartBomb;
		// Counts below 3 are raised to 3 and higher counts are kept; 1 becomes 3 and 5 stays 5.
		if(item.getItemCount()<3) item.setItemCount(3);
		item=ItemData.GSP_Frozen;
		if(item.getItemCount()<3) item.setItemCount(3);
		item=ItemData.GSP_TNT;
		if(item.getItemCount()<3) item.setItemCount(3);
		// Refreshed after the counts change so the dialog shows the new values.
		dialog.flushItemCounts();
		
		
		guideLayer=ActorUtils.newGroup();
		gameStage.addActor(guideLayer);
		
		guideLayer.setSize(gameStage.getWidth(), gameStage.getHeight());
		guideLayer.setPosition(gameStage.getWidth()/2, gameStage.getHeight()/2,Align.center);
		
		guideMask=new GuideMask();
		guideMask.setToRectMask();
		guideMask.getColor().a=0.8f;
		guideLayer.addActor(guideMask);
		
		float x=dialogPanel.getX()+dialogPanel.getWidth()/2;
		// The opening is centred on the panel's horizontal middle, 140 above its bottom edge; with
		// a height of 220 it spans 30 to 250 above that edge.
		float y=dialogPanel.getY()+50+90;
						
		guideMask.pointTo(x, y, dialogPanel.getWidth()+10, 220);
		
		VLabel txt=UiHelper.createCenteredLabel(38, R.strings.guideGSPUse);
		txt.setWidth(500);txt.setWrap(true);
		guideLayer.addActor(txt);
		// Text bottom sits 230 above the opening's centre, clear of its top edge at y+110.
		txt.setPosition(guideLayer.getWidth()/2
				, y+10+220
				,Align.bottom);
		
		guideMask.touchCall=(new CallBackObj<Boolean>() {
			
			public void call(Boolean isClickTarget) {
				
				// isClickTarget is not checked, so any tap ends the guide.
				guideDone();
				
			}
		});
		
		guideLayer.getColor().a=0f;
		guideLayer.addAction(Actions.sequence(
				Actions.delay(0.3f),
				Actions.fadeIn(.2f),
				new CallAction(){

					@Override
					public void call() {
						UiUtils.enableTouch(gameStage);
					}
					
				}
				));
		
		// Runs before the fade-in starts, so touch stays off until the CallAction above turns it
		// back on.
		UiUtils.disableTouch(gameStage);
	}
	
	public void guideDone(){
		
		guideLayer.remove();
		step.guideDoneSave();
	}

}
