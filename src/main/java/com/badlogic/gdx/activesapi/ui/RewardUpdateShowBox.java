/*
 * Shows one ChallengeReward inside a fixed-size group. Several rewards show as a chest picture
 * that reveals the contents when touched, and a single reward shows as an ItemShowBox. Calling
 * initReward again replaces the previous content.
 */
package com.badlogic.gdx.activesapi.ui;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardBoxImages;

import unnamed.UiUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorUtils;

/**
 * 更新／显示 奖励的宝箱
 * <li> 赠送宝箱/单个道具 显示奖励内容
 */
public class RewardUpdateShowBox extends Group {
	public ChallengeReward challengeReward;
	
	public RewardUpdateShowBox(float w, float h) {
		setTransform(false);
		setSize(w, h);
	}

	/**
	 * 根据数据创建宝箱
	 * 根据情况创建item或宝箱
	 * <li> 宝箱添加显示道具内容
	 */
	public void initReward(ChallengeReward challenge) {
		// Removes the earlier chest or item so repeated calls do not stack children.
		clearChildren();
		
		this.challengeReward = challenge;
		
		Array rewards = challengeReward.rewards;
		int size = rewards.size;
		if (size > 1) { // 宝箱
			int boxPicRes = challengeReward.boxPic;
			// A non-positive chest id falls back to 3 before the picture lookup.
			if (boxPicRes <= 0) boxPicRes = 3;
			Actor stack = UIUtils.getImage(RewardBoxImages.getChestPic(boxPicRes));
			addActor(stack);
			UiUtils.fitHeight(stack, getHeight(), false);
			ActorUtils.centerIn(stack,this);
			
			stack.addListener(ChallengeReward.rewardContentShowHorizonListener(challengeReward));
		} else { // item
			// A single reward is cast to RewardData and drawn as an item sized to this group.
			RewardData rew = (RewardData) rewards.get(0);
			ItemShowBox itemShowBox = new ItemShowBox(getWidth(),getHeight());
			itemShowBox.initItem(rew);
			addActor(itemShowBox);
			ActorUtils.centerIn(itemShowBox,this);
		}
	}
}
