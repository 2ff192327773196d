/*
 * Holds one immutable win-streak config row: an id, a start and end level, and a rewards string.
 * toString prints all four fields for logging.
 */
package com.badlogic.gdx.activesapi.winstreak.data;

import unnamed.StringUtil;

public class ActiveConfigWinStreak {
	
	public final int id;
	public final int startLv;
	
	public final int endLv;
	
	public final String rewards;
	
	public ActiveConfigWinStreak(int id, int startLv, int endLv, String rewards) {
		this.id = id;
		this.startLv = startLv;
		this.endLv = endLv;
		this.rewards = rewards;
	}
	
	@Override
	public String toString() {
		// The builder already holds everything up to "rewards="; StringUtil.appendAndBuild is
		// given the rewards value and the closing bracket to finish the text.
		return StringUtil.appendAndBuild(new StringBuilder("ActiveConfigWinStreak").append(" [id=").append(id).append(", startLv=").append(startLv).append(", endLv=").append(endLv).append(", rewards=")
							, rewards, "]");
	}


}
