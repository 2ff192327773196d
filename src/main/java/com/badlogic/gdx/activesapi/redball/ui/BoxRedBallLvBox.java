/*
 * A scene2d group showing one level's reward in the red-ball activity. Its layout is built from a
 * JSON page, and the named child actors are looked up afterwards. A single reward is shown as its
 * own icon and count; several rewards are shown as a treasure-box actor placed over the icon's
 * spot. The owning dialog sets the claimed and locked signs later through updateBoxStatus.
 */
package com.badlogic.gdx.activesapi.redball.ui;

import com.badlogic.gdx.activesapi.redball.data.ActiveRedBallData;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.eui.utils.EUIHelper;

import unnamed.ActorUtils;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.actor.VLabel;

/** 显示第lv级的奖励宝箱 */
public class BoxRedBallLvBox extends Group{
	Image boxBg;
	Image iconProp;
	VLabel lbCount;
	Image signClaimed,signLocked;
	//奖励的宝箱
	ActiveRedBallData activeData;
	int lv;
	ChallengeReward reward;
	
	public BoxRedBallLvBox(ActiveRedBallData activeData,int lv,ChallengeReward reward){
		this.setTransform(false);
		// The page must supply actors named boxBg, iconProp, lbCount, signClaimed and signLocked,
		// which the lookups below cast to Image or VLabel.
		EUIHelper.buildPageTo("pages/actives/red_ball/pageBoxLvBox.json", this, true, null);
		boxBg = (Image) this.findActor("boxBg");
		iconProp = (Image) this.findActor("iconProp");
		lbCount = (VLabel) this.findActor("lbCount");
		signClaimed = (Image) this.findActor("signClaimed");
		signLocked = (Image) this.findActor("signLocked");

		this.activeData = activeData;
		this.lv = lv;
		this.reward = reward;
		// initBox reads reward and activeData, so both fields must be assigned before this call.
		initBox();
	}
	
	private void initBox(){
		ChallengeReward rw = reward;
		if(rw.rewards.size==1){
			RewardData rd = (RewardData) rw.rewards.get(0);
			this.iconProp.setDrawable(new TextureRegionDrawable(rd.getRegion()));
			this.lbCount.setText(rd.getCountStr());
		}else{
			// Whether the chest looks opened is fixed from the claim state at construction time;
			// updateBoxStatus does not change it.
			RewardTrasureBox rtb = new RewardTrasureBox(reward, RewardBoxImages.getChestPic(reward.rewardId), RewardBoxImages.getChestPicPair(reward.rewardId), this.activeData.isClaimed(this.lv));
			// The chest takes the icon's size and position, and the icon and count are hidden so
			// that only the chest shows.
			rtb.resize(iconProp.getWidth(), iconProp.getHeight());
			iconProp.setVisible(false);
			lbCount.setVisible(false);
			addActor(rtb);
			ActorUtils.centerOn(rtb, iconProp);
			rtb.boxAppendTouchShowContent();
		}
	}
	
	public void updateBoxStatus(int state){
		// State 2 (claimed) shows only the claimed sign and state 0 (locked) only the locked sign;
		// state 1 (current) hides both.
		signClaimed.setVisible(state==2);
		signLocked.setVisible(state==0);
	}
	
}
