/*
 * Draws the reward column of a rank row as a closed chest. Both the chest picture and its size
 * come from the reward's position in the activity's reward list. It also attaches the
 * reward-content listener from ChallengeReward.
 */
package com.badlogic.gdx.activesapi.api.rank;

import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.api.IActiveRankData;
import com.badlogic.gdx.data.RewardBoxImages;

import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actors.group.rankui.RankBox;
import com.badlogic.gdx.actors.group.rankui.RankDataField;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.utils.Align;

public class RankFieldRewardData extends RankDataField {
	private final static int SIZE_BOXs[] = new int[] { 66, 60, 54, 50, 48 };
	final IActiveRankData activeRankData;

	public RankFieldRewardData (IActiveRankData activeRankData, float width) {
		super("KReward", width);
		this.activeRankData = activeRankData;
	}

	/**
	 * Clamps the index into SIZE_BOXs: index 2 gives 54, while -1 or any index past 4 gives the
	 * last size, 48.
	 */
	public static int sizeOfBoxIndex (int rewardIndex) {
		int tindex;
		if (rewardIndex < 0) {
			tindex = SIZE_BOXs.length - 1;
		} else if (rewardIndex > SIZE_BOXs.length - 1) {
			tindex = SIZE_BOXs.length - 1;
		} else {
			tindex = rewardIndex;
		}

		return SIZE_BOXs[tindex];
	}

	@Override
	public void showAtBox (RankBox rankBox, float left, float center, float rowCenterY, float rowW) {

		RankChallengeReward reward = (RankChallengeReward) dataValue;
		// A null reward leaves the column empty.
		if (reward != null) {
			// 奖励宝箱，箱子
			int rewardIndex = activeRankData.getRankRewards().indexOf(reward, true);
			Image ia = UIUtils.getImage(RewardBoxImages.getClosedChestPic(rewardIndex + 1));
			ia.setName("RankRewardBoxPic");
			float boxSize = sizeOfBoxIndex(rewardIndex);
			ia.setSize(boxSize, boxSize);
			ia.setScaling(Scaling.fit);
			rankBox.addActor(ia);
			ia.setPosition(center, rowCenterY, Align.center);
			ia.moveBy(0, 4);
			// 箱子点击展示奖励内容
			ia.addListener(ChallengeReward.rewardContentShowHorizonListener(reward));
		}
	}

	public RankFieldRewardData (IActiveRankData activeRankData, float width, float mHeight) {
		super("KReward", width, mHeight);
		this.activeRankData = activeRankData;
	}
}
