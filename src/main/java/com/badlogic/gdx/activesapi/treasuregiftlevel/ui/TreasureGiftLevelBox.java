/*
 * Compact event widget with the treasure gift level chest, a countdown and a key progress bar. It
 * is built from TreasureGiftLevelM's point and target. If the target is met and reward data
 * exists, a claimable RewardTrasureBox takes the chest icon's place; otherwise tapping the icon
 * opens TreasureGiftLevelDialog. updateValue refreshes the bar and swaps the chests, and
 * checkAutoReward starts the claim and then calls claimDoneCall.
 */
package com.badlogic.gdx.activesapi.treasuregiftlevel.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.treasuregiftlevel.TreasureGiftLevelM;
import com.badlogic.gdx.activesapi.ui.ActiveTaskBar;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.CommonUtil;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.utils.Align;

public class TreasureGiftLevelBox extends Group {
	Image box;
	VLabel lbTime;
	ActiveTaskBar bar;
	RewardTrasureBox rewardBox;
	/**
	 * Optional hook run after a claim started by checkAutoReward finishes; when null, nothing is
	 * called.
	 */
	public CallBack claimDoneCall;
	
	public TreasureGiftLevelBox() {
		setTransform(false);
		Actor bg = UIUtils.getImage("images/ui/actives/treasurestarlevel/huodong-diban.png");
		addActor(bg);
		this.setSize(bg.getWidth(), bg.getHeight());
		
		box = UIUtils.getImage("images/ui/actives/treasurestarlevel/yaoshi-baoxiangicon.png");
		UiUtils.fitHeight(box, 95, false);
		addActor(box);
		box.setPosition(getWidth()/2, 105,Align.center);
		
		//定时器
		Actor timeBg = UIUtils.getImage("images/ui/actives/treasurestarlevel/diaopai-daojishi-di.png");
		addActor(timeBg);
		timeBg.setPosition(getWidth()/2, 70, Align.top);
		timeBg.setTouchable(Touchable.disabled);
		
		addActor( lbTime = LabelFactory.createLabel("--:--:--", 32, UiUtils.newColor(0xff, 0xf7, 0xdf),UiUtils.newColor(51, 39, 15),Align.center) );
		ActorUtils.centerOn(lbTime, timeBg);
		// Local events show the title where the countdown would be, so no timer action is added.
		if( TreasureGiftLevelM.isLocalActive() ) {
			lbTime.setText(R.strings.treasureGiftLevelTitle);
			lbTime.fitSelf();
		
		} else {
			lbTime.addAction(new TimeLoopAction(1) {
				long endTime = TreasureGiftLevelM.getActiveEndTime();
				@Override
				public void loopCall() {
					long now = TimeUtil.now();
					if( endTime > now ) {
						CommonUtil.updateCountdown(endTime, now, lbTime);
						lbTime.fillSizeX(lbTime.getWidth());
					} else {
						lbTime.setText(R.strings.end);
						// Clearing the label's actions stops this loop, so the end text is not
						// rewritten every second.
						lbTime.clearActions();
					}
				}
			});
		}
		//定时器.end
		
		//进度条
		Actor processBg = UIUtils.getImage("images/ui/actives/treasurestarlevel/huodong-diban-jindudi.png");
		addActor(processBg);
		processBg.setPosition(getWidth()/2, 23,Align.center);
		processBg.moveBy(14, 0);
		
		bar = new ActiveTaskBar("images/ui/actives/treasurestarlevel/yaoshi-yaoshiicon.png",
										"images/ui/actives/treasurestarlevel/lihe-xingxingjindudi.png",
										"images/ui/actives/treasurestarlevel/lihe-xingxingjindutiao.png");
		addActor(bar);
		bar.setPosition(getWidth()/2, 23,Align.center);
		bar.moveBy(9 -1, 0);
		
		int point = TreasureGiftLevelM.getPoint();
		int target = TreasureGiftLevelM.getTarget();
		bar.updateBar(point, target);
		
		ChallengeReward rd = TreasureGiftLevelM.getRewardData();
		// The claim box is built only when the target is already met at construction. With point 7
		// and target 10, the plain icon is kept and opens the dialog instead.
		if( point >= target && rd != null ) {
			rewardBox = new RewardTrasureBox(rd, "images/ui/actives/treasurestarlevel/yaoshi-baoxiangicon.png", "images/ui/actives/treasurestarlevel/yaoshi-baoxiangicon2.png", false);
			rewardBox.isShowOpendBoxAfterClaimed = true;
			UiUtils.fitHeight(rewardBox, box.getHeight(), false);
			rewardBox.resize(rewardBox.getWidth(), rewardBox.getHeight());
			// Inserted just before the icon in draw order, then centred on the removed icon's last
			// bounds so it takes the icon's spot.
			addActorBefore(box, rewardBox);
			box.remove();
			ActorUtils.centerOn(rewardBox,box);
			rewardBox.setClaimValid();
			
		} else {
			box.addListener(new ListenerAdapter( new CallBackObj<Actor>() {
				@Override
				public void call(Actor actor) {
					TreasureGiftLevelDialog dlg = new TreasureGiftLevelDialog();
					getStage().addActor(dlg);
					dlg.show();
				}
			}));
		}
	}
	
	public Image getIcon() {
		return bar.icon;
	}
	
	public void updateValue( int point ) {
		int target = TreasureGiftLevelM.getTarget();
		bar.updateBar(point, target);
		// rewardBox exists only if the target was met at construction. Without it, crossing the
		// target here only fills the bar, and the plain icon stays.
		if( point >= (target) ) {
			if( rewardBox != null ) {
				box.remove();
				rewardBox.setVisible(true);
			}
		} else {
			if( rewardBox != null ) {
				// Puts the icon back just below the claim box in draw order and hides the box,
				// undoing the swap when the point falls under the target.
				addActorBefore(rewardBox, box);
				rewardBox.setVisible(false);
			}
		}
	}
	
	//返回t 成功
	public boolean checkAutoReward() {
		if( rewardBox == null )   return false;
		
		rewardBox.claim("TreasureGiftLevelBox", "RewardTreasureLevelGift|" + TreasureGiftLevelM.getActiveId(), 
			 new CallBackObj<Integer>() {
				@Override
				public void call(Integer vipMult) {
					// On success, the current event is marked claimed and rewards scaled by the
					// received VIP multiplier are recorded.
					TreasureGiftLevelM.claimed( TreasureGiftLevelM.getActiveId() );
					
					//显示奖励
					TreasureGiftLevelM.getActiveId();
					int rId = rewardBox.getRewardData().rewardId;
					ActorUtils.recordRewards(rewardBox.getRewardData().multReward(vipMult));
					
				}
			}, new CallBack() {
				@Override
				public void call() {
					if( claimDoneCall != null )    claimDoneCall.call();
				}
			});
		
		return true;
	}
}
