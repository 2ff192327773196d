/*
 * Rewards the first level clear: a treasure box holding 2000 coins drops from above the stage to
 * its centre and claims itself. The claim callback saves the step and adds the coins, while
 * rewardDoneCall removes the input blocker, re-enables shooting and runs the caller's completion
 * action 0.2 seconds later. startGuide wraps params[1] as a run action so it can be sequenced on
 * the stage.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Action;
import unnamed.GuideUtils;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;

public class GuideStepFirstLevelPassed extends BaseGuideStep {
	
	GameStage gameStage;
	RewardTrasureBox rewardBox;
	Actor blockActor;
	/**
	 * Built from params[1] in startGuide; run once on the stage by rewardDoneCall.
	 */
	Action guideDoneAction;
	
	public void init(GameStage gameStage,Action guideDoneAction) {
		this.gameStage = gameStage;
		this.guideDoneAction=guideDoneAction;
		this.blockActor=GuideUtils.createBlockActor(gameStage);
		
		showRewardDialog();
	}

	/**
	 * 显示奖励弹窗
	 */
	public void showRewardDialog(){
		ChallengeReward rconfig = new ChallengeReward();
		rconfig.rewards.add(new RewardData(RewardType.Coin, 2000));

		rewardBox = new RewardTrasureBox(rconfig, RewardBoxImages.getChestPic(5), RewardBoxImages.getChestPicPair(5),false);
		rewardBox.isShowOpendBoxAfterClaimed=false;
		rewardBox.setClaimValid();
		gameStage.addActor(rewardBox);
		// Starts 20 units above the full stage height, bottom-aligned, so the box enters from off
		// screen and slides to the centre over 0.4 seconds.
		rewardBox.setPosition(gameStage.getWidth()/2, gameStage.getFullHeight()+20, Align.bottom);

		rewardBox.addAction(
				Actions.sequence(
						Actions.moveToAligned(
								gameStage.getWidth()/2
								,gameStage.getHeight()/2
								,Align.center
								,0.4f,Interpolation.smooth)
								,Actions.delay(.1f)
								,new CallAction(){

									@Override
									public void call() {
										rewardBox.claim(
												"GuideStep"
												,"guideReward2000coin"
												,new CallBackObj<Integer>(){
													// Saves the step and adds 2000 coins, the same
													// amount placed in rconfig; rewardDoneCall is passed
													// to claim separately.
													public void call(Integer param) {
														
														step.guideDoneSave();
														ActorUtils.addCoins(2000);
														
													}},rewardDoneCall);
									}
									
								}
								));
	}
	
	/**
	 * 关闭弹窗后的回调
	 */
	private CallBack rewardDoneCall =new CallBack() {
		@Override
		public void call() {
			blockActor.remove();
			gameStage.canShoot=(true);
			
			gameStage.addAction(Actions.sequence(
					Actions.delay(.2f)
					,guideDoneAction
					));
		}
	};
	
	@Override
	public void startGuide(Object... params) {
		// params[0] must be the GameStage and params[1] a CallBack; the CallBack is not called
		// here but only when rewardDoneCall runs the wrapped action.
		init((GameStage)params[0],Actions.run(new Runnable() { public void run() { ((CallBack)params[1]).call(); } }));
	}

}
