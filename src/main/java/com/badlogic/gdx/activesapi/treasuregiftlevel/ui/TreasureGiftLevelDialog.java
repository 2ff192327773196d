/*
 * Main dialog for the treasure gift level event, built entirely in the constructor: a countdown, a
 * key progress bar with a chest at its right end, an info tip, a particle effect over the frame,
 * and two buttons that close the dialog. When the event is active and a claim is valid, the chest
 * is a claimable RewardTrasureBox. Showing the dialog then starts the claim at once and closes the
 * dialog when the claim is done. Otherwise a plain chest icon shows the reward contents when
 * tapped.
 */
package com.badlogic.gdx.activesapi.treasuregiftlevel.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.treasuregiftlevel.TreasureGiftLevelM;
import com.badlogic.gdx.activesapi.ui.ActiveTaskBar;
import com.badlogic.gdx.activesapi.ui.ActiveTimeBox;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtil;
import unnamed.Container;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.Utils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;

public class TreasureGiftLevelDialog extends OnceDialog {
	private static final String DIALOG_NAME = "TreasureGiftLevel";
	VLabel lbTime;
	Container dialogBox;
	RewardTrasureBox rewardBox;
	
	public TreasureGiftLevelDialog() {
		setName("TreasureGiftLevelDialog");
		//背景
		addActor( dialogBox = new Container(R.strings.treasureGiftLevelTitle, 675, 460) );
		ActorUtils.centerIn(dialogBox, this);
		
		initDialog();
	}
	
	private void initDialog() {
		//初始化底板
		Image frame = RewardBoxImages.createFrame(630, 326);
		dialogBox.addActorAfter(dialogBox.bg, frame);
		Utils.setPositionFromTop(dialogBox, 30, frame, dialogBox.getWidth()/2, Align.top);
		frame.setVisible(false);
		
		//提示图片
		Image hint = UIUtils.getImage("images/ui/actives/treasurestarlevel/yaoshi-tishitu.png");
		dialogBox.addActorAfter(frame, hint);
		ActorUtils.centerOn(hint, frame);
		
		//5.定时器
		ActiveTimeBox atb = new ActiveTimeBox();
		dialogBox.addActor(atb);
		lbTime = atb.lbTime;
		atb.setPosition(dialogBox.getWidth()/2, frame.getY(),Align.center);
		
		//活动倒计时
		lbTime.addAction(new TimeLoopAction(1) {
			// The end time is read once, when the action is created.
			long endTime = TreasureGiftLevelM.getActiveEndTime();
			@Override
			public void loopCall() {
				long now = TimeUtil.now();
				// Before the end time the label counts down each second. At or after it, the end
				// text is centred and the label's actions are cleared, which stops this loop.
				if( now < endTime ) {
					CommonUtil.updateCountdown(endTime, now, lbTime);
				} else {
					lbTime.setText(R.strings.end);
					lbTime.setAlignment(Align.center, Align.center);
					lbTime.clearActions();
				}
			}
		});
		
		// Local events show no time box, so it is removed after setup.
		if( TreasureGiftLevelM.isLocalActive() )    atb.remove();
		
		//6.进度条
		ActiveTaskBar bar = new ActiveTaskBar(
				"images/ui/actives/treasurestarlevel/yaoshi-yaoshiicon.png",
				"images/ui/actives/treasurestarlevel/yaoshi-jindudi.png", //barBgImage
				"images/ui/actives/treasurestarlevel/yaoshi-jindutiao.png");
		dialogBox.addActor(bar);
		bar.setPosition(dialogBox.getWidth()/2, frame.getTop()-35,Align.top);
		bar.updateBar(TreasureGiftLevelM.getPoint(), TreasureGiftLevelM.getTarget());
		
		//额外说明
		Actor lbRule = UiHelper.createInfoTip(R.strings.treasureGiftLevelInfo);
		dialogBox.addActor(lbRule);
		lbRule.setPosition(dialogBox.getWidth()/2, 50,Align.center);
		
		//7.宝箱
		if( TreasureGiftLevelM.isActiveValid() && TreasureGiftLevelM.isClaimValid() ) {
			rewardBox = new RewardTrasureBox(
					TreasureGiftLevelM.getRewardData(),
					"images/ui/actives/treasurestarlevel/yaoshi-baoxiangicon.png",
					"images/ui/actives/treasurestarlevel/yaoshi-baoxiangicon2.png",
					false);
			UiUtils.fitHeight(rewardBox, 64, false);
			rewardBox.resize(rewardBox.getWidth(), rewardBox.getHeight());
			rewardBox.setClaimValid();
			dialogBox.addActor(rewardBox);
			rewardBox.setPosition(bar.getRight(), bar.getY(Align.center), Align.center);
		} else {
			Actor box = UIUtils.getImage("images/ui/actives/treasurestarlevel/yaoshi-baoxiangicon.png");
			UiUtils.fitHeight(box, 64, false);
			dialogBox.addActor(box);
			box.setPosition(bar.getRight(), bar.getY(Align.center), Align.center);
			// Tapping the plain chest shows the reward contents instead of claiming.
			box.addListener(ChallengeReward.rewardContentShowHorizonListener( TreasureGiftLevelM.getRewardData() ));
		}
		
		//8.覆盖特效
		ParticleEffectActor coverAnim = ParticleU.createParticleActor("images/ui/actives/treasurestarlevel/baoxiang-fugailizi");
		dialogBox.addActor(coverAnim);
		ActorUtils.centerOn(coverAnim, frame);
		coverAnim.start();
		
		//9.底部按钮
		ActorPanel btnOkay = UiHelper.createButton(250, R.strings.continue1);
		dialogBox.addActor(btnOkay);
		// The okay button hangs by its top edge 22 px above the box bottom. The close icon below
		// is centred 10 px beyond the top-right corner.
		btnOkay.setPosition(dialogBox.getWidth()/2, 22,Align.top);
		btnOkay.setClick( new CallBackObj<Actor>() {
			@Override
			public void call(Actor actor) {
				backCall();
			}
		});
		
		//10.关闭按钮，背景右上角
		Actor btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
		dialogBox.addActor(btnClose);
		btnClose.setPosition(dialogBox.getWidth()+10,dialogBox.getHeight()+10,Align.center);
		btnClose.addListener( new ListenerAdapter(new CallBackObj<Actor>() {
			@Override
			public void call(Actor actor) {
				backCall();
			}
		}));
		
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	public void show() {
		super.show();
		// The claim starts as soon as the dialog is shown, and only when the constructor built the
		// claimable box.
		if( rewardBox != null )
		rewardBox.claim("TreasureGiftLevelBox", "RewardTreasureLevelGift|" + TreasureGiftLevelM.getActiveId(), 
				 new CallBackObj<Integer>() {
					@Override
					public void call(Integer vipMult) {
						// On success, the event is marked claimed and rewards scaled by the VIP
						// multiplier are recorded. The done callback then closes the dialog
						// through backCall.
						TreasureGiftLevelM.claimed( TreasureGiftLevelM.getActiveId() );
						
						//显示奖励
						TreasureGiftLevelM.getActiveId();
						int rId = rewardBox.getRewardData().rewardId;
						ActorUtils.recordRewards(rewardBox.getRewardData().multReward(vipMult));
						
					}
				}, new CallBack() {
					@Override
					public void call() {
						backCall();
					}
				});
		
		TreasureGiftLevelM.getActiveId();
	}
	
}
