/*
 * Keys under which RankSet stores and looks up fields; if a key is repeated, the later field
 * replaces the earlier one.
 */
package com.badlogic.gdx.actors.group.rankui;

public interface RankFieldKeys {
	public static final String FKPlayer = "KPlayer";
	public static final String FKReward = "KReward";
	public static final String FKRank = "KRank";
	public static final String FKValue = "KRValue";
	public static final String FKStar = "KStar";
}
