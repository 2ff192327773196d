/*
 * Extends the activity contract with rank state, per-rank rewards, claim and end-hint flags, and
 * rank-mail creation.
 */
package com.badlogic.gdx.activesapi.api;

import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;

import com.badlogic.gdx.utils.Array;

/** 某个排行榜数据接口 */
public interface IActiveRankData extends IActiveData {
	/** 检查并创建排名奖励邮件 */
	public void checkRankMailCreate ();

	/** 返回玩家当前排名 */
	public int getPlayerRank ();

	/**
	 * RankFieldRankData uses this as an icon path and shows no icon when it is null.
	 */
	public String getRankDataIcon ();

	/** 返回在排行榜中展示的数值 */
	public int getRankDataShowInRank ();

	/** 排行榜上各排名的奖励 */
	public Array getRankRewards ();

	/**
	 * RankFieldRewardData looks up the result in getRankRewards by reference to pick the chest
	 * picture and its size.
	 */
	public RankChallengeReward getRewardOfRank (int rank);

	/** 是否领奖过 */
	public boolean isClaimedRankReward ();

	/** 是否展示过结束提示 */
	public boolean isEndHinted ();

	/** 是否需要显示结束提示 */
	public boolean isNeedShowEndHint (long mailTime);

	/** 设置玩家已领奖 */
	public void setClaimedRankReward ();

	/** 设置已提示结束
	 * 
	 * @see #isEndHinted() */
	public void setEndHinted ();

	/** 设置玩家排名与时间 */
	public void setPlayRank (int rank, long timeMs);

	/** 更新检查自身的排名 */
	public void updateCheckSelfRank (int outIndex);

}
