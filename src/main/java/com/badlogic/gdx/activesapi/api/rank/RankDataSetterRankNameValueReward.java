package com.badlogic.gdx.activesapi.api.rank;

import com.badlogic.gdx.activesapi.api.IActiveRankData;
import com.badlogic.gdx.user.Score;

import unnamed.RankDataSetter;
import unnamed.RankFieldGroup;
import unnamed.RankFieldPlayer;
import unnamed.RankFieldRank;
import unnamed.RankPlayer;

public class RankDataSetterRankNameValueReward implements RankDataSetter {
	final IActiveRankData activeRankData;

	public RankDataSetterRankNameValueReward(IActiveRankData activeRankData) {
		this.activeRankData = activeRankData;
	}

	/**
	 * Field order sets the columns: rank, player, value, reward. Widths are 110+300+130+150 = 690.
	 */
	public void initRankGroupFields (RankFieldGroup rankFieldGroup) {
		// KRank KPlayer KRValue KReward
		rankFieldGroup.initFileds(new RankFieldRank(110, ">150")
				, new RankFieldPlayer(300), new RankFieldRankData(activeRankData.getRankDataIcon(), 130), new RankFieldRewardData(activeRankData, 150));
	}

	@Override
	public void parseRankData (int rank, Score data, RankFieldGroup rankFieldGroup) {
		rankFieldGroup.fieldValueSet("KRank", rank);
		rankFieldGroup.fieldValueSet("KPlayer", new RankPlayer(data));
		rankFieldGroup.fieldValueSet("KRValue", data.getStars());
		rankFieldGroup.fieldValueSet("KReward", activeRankData.getRewardOfRank(rank));
	}

	@Override
	public void setSelfRankNoListData (RankFieldGroup rankFieldGroup) {
		int selfRank = activeRankData.getPlayerRank();
		rankFieldGroup.fieldValueSet("KRank", selfRank);
		rankFieldGroup.fieldValueSet("KPlayer", RankPlayer.ofSelf());
		rankFieldGroup.fieldValueSet("KRValue", activeRankData.getRankDataShowInRank());
		rankFieldGroup.fieldValueSet("KReward", activeRankData.getRewardOfRank(selfRank));
	}

}
