package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.GiftDialog;
import unnamed.GuideMask;
import unnamed.Label;
import unnamed.LevelStage;
import unnamed.PropItem;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class GuideStepGameStartPropUse extends BaseGuideStep{

	LevelStage gameStage;
	ActorGroup guideLayer;
	GuideMask guideMask;
	GiftDialog dialog;
	
	@Override
	public void startGuide(Object... params) {
		dialog=(GiftDialog)params[0];
		Actor dialogPanel=dialog.dialogPanel;
		
		gameStage=dialog.gameContext;
		
		// Each of the three start items is topped up to 3. Counts already above 3 are kept.
		ItemData item = ItemData.GSP_StartBomb;
		if(item.getItemCount()<3) item.setItemCount(3);
		item=ItemData.GSP_Frozen;
		if(item.getItemCount()<3) item.setItemCount(3);
		item=ItemData.GSP_TNT;
		if(item.getItemCount()<3) item.setItemCount(3);
		// boosterItems may be null or hold null entries, and both are skipped.
		if(dialog.boosterItems!=null){
			for(PropItem v:dialog.boosterItems){
				if(v==null) continue;
				v.activate();
			}
		}
		
		
		guideLayer=ActorUtils.newGroup();
		gameStage.addActor(guideLayer);
		
		guideLayer.setSize(gameStage.getWidth(), gameStage.getHeight());
		guideLayer.setPosition(gameStage.getWidth()/2, gameStage.getHeight()/2,1);
		
		guideMask=new GuideMask();
		guideMask.hidden=(true);
		guideMask.getColor().a=0.8f;
		guideLayer.addActor(guideMask);
		
		// The highlight is centred 140 above the panel's bottom, is 10 wider than the panel and is
		// 220 high. The text sits 230 above that centre.
		float x=dialogPanel.getX()+dialogPanel.getWidth()/2;
		float y=dialogPanel.getY()+50+90;
						
		guideMask.highlight(x, y, dialogPanel.getWidth()+10, 220);
		
		Label txt=UiHelper.createCenteredLabel(38, R.strings.guideGSPUse);
		txt.setWidth(500);txt.setWrap(true);
		guideLayer.addActor(txt);
		txt.setPosition(guideLayer.getWidth()/2
				, y+10+220
				,4);
		
		// Any tap on the mask ends the guide, whether it hits the highlight or not.
		guideMask.guideTarget=(new CallBackObj<Boolean>() {
			
			public void call(Boolean isClickTarget) {
				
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
		
		// Touch is switched off at once. It comes back only after the 0.3 s delay and the 0.2 s
		// fade-in.
		UiUtils.disableTouch(gameStage);
	}
	
	public void guideDone(){
		
		guideLayer.remove();
		step.guideDoneSave();
	}

}
