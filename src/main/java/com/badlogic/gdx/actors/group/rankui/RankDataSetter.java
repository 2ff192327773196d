/*
 * Callback that fills field values for a listed row, or for the self row when the player is
 * unlisted.
 */
package com.badlogic.gdx.actors.group.rankui;

import com.badlogic.gdx.user.Score;

public interface RankDataSetter extends RankFieldKeys{
	public void parseRankData(int rank, Score score, RankSet group);
	
	public void setSelfRankNoListData(RankSet rankGroup) ;
}
