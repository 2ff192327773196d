/*
 * Holds a user record that Gson fills from short JSON keys: coins, honors, profile fields, config
 * and a packed levels string. The three transient totals start at 0, and initLevels must run after
 * deserialization to derive them from levels.
 */
package com.badlogic.gdx.data;

import com.google.gson.annotations.SerializedName;

import unnamed.NumberParser;

public class UserResult {
	@SerializedName(value = "u")
	private String uuId;
	@SerializedName(value = "c1")
	private int coins = 0;
	@SerializedName(value = "c2")
	private int cost = 0;
	@SerializedName(value = "ho")
	private int honors;
	@SerializedName(value = "cf")
	private String config;
	@SerializedName(value = "cp")
	private int champions;
	@SerializedName(value = "n")
	private String nickName;
	@SerializedName(value = "h")
	private int headPic;
	@SerializedName(value = "b")
	private boolean isBuyer;
	@SerializedName("tks")
	private String taskIds;
	@SerializedName(value = "t")
	private String tools;
	@SerializedName(value = "il")
	private String islandLevels;
	@SerializedName(value = "ics")
	private boolean isSycCoins = false;
	@SerializedName(value = "ls")
	private String levels;

	/**
	 * Not read or written by Gson because they are transient. Only initLevels sets them.
	 */
	private transient int passLevels;
	private transient int stars;
	private transient int scores;

	public int getChampions() {
		return champions;
	}

	public int getCoins() {
		return coins;
	}

	public String getConfig() {
		return config;
	}

	public int getCost() {
		return cost;
	}

	public int getHeadPic() {
		return headPic;
	}

	public int getHonors() {
		return honors;
	}

	public String getIslandLevels() {
		return islandLevels;
	}

	public String getLevels() {
		return levels;
	}

	public String getNickName() {
		// A missing nickname comes back as "" so callers need no null check.
		if (nickName == null) {
			return "";
		}
		return nickName;
	}

	public int getPassLevels() {
		return passLevels;
	}

	public int getScores() {
		return scores;
	}

	public int getStars() {
		return stars;
	}

	public String getTaskIds() {
		return taskIds;
	}

	public String getTools() {
		return tools;
	}

	public String getUuId() {
		return uuId;
	}

	/**
	 * Parses levels as entries separated by ";", each holding stars and a score separated by ",".
	 * Example: "3,120;2,80" gives passLevels 2, stars 5 and scores 200.
	 */
	public void initLevels() {
		try {
			// Totals are reset first so repeated calls don't add up. A failure midway leaves
			// partial totals, because the catch only prints the trace.
			passLevels = 0;
			stars = 0;
			scores = 0;
			String[] lvlStr = NumberParser.split(levels, ";");
			if (lvlStr != null) {
				// passLevels counts every entry, including one whose pair fails to split.
				passLevels = lvlStr.length;
				for (int i = 0; i < lvlStr.length; i++) {
					String[] tmp = NumberParser.split(lvlStr[i], ",");
					if (tmp != null) {
						stars += NumberParser.parseInt(0, tmp[0]);
						scores += NumberParser.parseInt(0, tmp[1]);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isBuyer() {
		return isBuyer;
	}

	public boolean isSycCoins() {
		return isSycCoins;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public void setHeadPic(int headPic) {
		this.headPic = headPic;
	}

	public void setHonors(int honors) {
		this.honors = honors;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSycCoins(boolean isSycCoins) {
		this.isSycCoins = isSycCoins;
	}

}
