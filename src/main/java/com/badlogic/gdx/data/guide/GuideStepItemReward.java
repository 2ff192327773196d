/*
 * Shows an unlocked-prop dialog for the item passed to initParam, 0.4 seconds after start. When
 * the dialog first hides, the step is saved and, 0.2 seconds later, rewardDoneCall removes the
 * input blocker, enables shooting and calls the CallBack passed as params[1]. initParam must run
 * before the delayed showRewardDialog, which reads itemData.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import unnamed.GuideUtils;
import com.badlogic.gdx.actors.dialog.UnlockedPropDialog;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import unnamed.UiUtils;

public class GuideStepItemReward extends BaseGuideStep{

	GameStage gameStage;
	Actor blockActor;
	ItemData itemData;
	RewardTrasureBox rewardBox;
	CallBack guideDoneCall;
	
	public void init(GameStage gameStage,CallBack guideDoneCall) {
		this.gameStage = gameStage;
		this.guideDoneCall=guideDoneCall;
		this.blockActor=GuideUtils.createBlockActor(gameStage);
		
		gameStage.addAction(Actions.sequence(
				Actions.delay(0.4f)
				,new CallAction(){

					@Override
					public void call() {
						showRewardDialog();
					}
					
				}
				));
		
	}
	
	@Override
	public void initParam(Object... params) {
		itemData = (ItemData)params[0];
	}

	@Override
	public void startGuide(Object... params) {
		init((GameStage)params[0],(CallBack)params[1]);
	}
	
	/**
	 * 显示奖励弹窗
	 */
	public void showRewardDialog(){
		// Meteorite grants 2; every other item grants 3.
		int count = itemData==ItemData.Meteorite? 2:3;
		// GamePassDialog.instance is cast to FocusDialog and passed as the third argument.
		FocusDialog dialog=new UnlockedPropDialog(itemData,count,(FocusDialog)GamePassDialog.instance);
		gameStage.addActor(dialog);
		dialog.show();
		
		dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
			
			@Override
			public void call(FocusDialog dialog) {
				step.guideDoneSave();
				
				UiUtils.runAfterDelay(gameStage, 0.2f, new CallAction() {
					
					@Override
					public void call() {
						if(GuideStepItemReward.this.rewardDoneCall!=null)GuideStepItemReward.this.rewardDoneCall.call();
					}
					
				});
				
			}
		});
		
	}
	
	/**
	 * 关闭弹窗后的回调
	 */
	private CallBack rewardDoneCall =new CallBack() {
		@Override
		public void call() {
			blockActor.remove();
			gameStage.canShoot=(true);
			
			// A null guideDoneCall is allowed; the blocker is still removed and shooting enabled.
			if(guideDoneCall!=null) guideDoneCall.call();
		}
	};
}
