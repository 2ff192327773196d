/*
 * Lays out a four-column rank row (rank, player, value, reward). It fills the row either from a
 * listed Score or, for the player's own row, from the activity's rank data. Each value is handed
 * over by field key, which must match the key the column registered.
 */
package com.badlogic.gdx.activesapi.api.rank;

import com.badlogic.gdx.activesapi.api.IActiveRankData;
import com.badlogic.gdx.user.Score;

import com.badlogic.gdx.actors.group.rankui.RankDataSetter;
import com.badlogic.gdx.actors.group.rankui.RankSet;
import com.badlogic.gdx.actors.group.rankui.RankDataFieldUser;
import com.badlogic.gdx.actors.group.rankui.RankDataFieldRank;
import com.badlogic.gdx.actors.group.rankui.UserData;

public class RankDataSetterRankNameValueReward implements RankDataSetter {
	final IActiveRankData activeRankData;

	public RankDataSetterRankNameValueReward(IActiveRankData activeRankData) {
		this.activeRankData = activeRankData;
	}

	public void initRankGroupFields (RankSet rankFieldGroup) {
		// KRank KPlayer KRValue KReward
		rankFieldGroup.initFileds(new RankDataFieldRank(110, ">150")
				, new RankDataFieldUser(300), new RankFieldRankData(activeRankData.getRankDataIcon(), 130), new RankFieldRewardData(activeRankData, 150));
	}

	@Override
	public void parseRankData (int rank, Score data, RankSet rankFieldGroup) {
		rankFieldGroup.fieldValueSet("KRank", rank);
		rankFieldGroup.fieldValueSet("KPlayer", new UserData(data));
		// List rows show the Score's stars under KRValue, which RankFieldRankData reads back as an
		// Integer.
		rankFieldGroup.fieldValueSet("KRValue", data.getStars());
		rankFieldGroup.fieldValueSet("KReward", activeRankData.getRewardOfRank(rank));
	}

	@Override
	public void setSelfRankNoListData (RankSet rankFieldGroup) {
		// The same self rank drives both the displayed rank and the reward lookup.
		int selfRank = activeRankData.getPlayerRank();
		rankFieldGroup.fieldValueSet("KRank", selfRank);
		rankFieldGroup.fieldValueSet("KPlayer", UserData.getSelf());
		rankFieldGroup.fieldValueSet("KRValue", activeRankData.getRankDataShowInRank());
		rankFieldGroup.fieldValueSet("KReward", activeRankData.getRewardOfRank(selfRank));
	}

}
