/*
 * One leaderboard row parsed from the server with Gson, which fills the private fields directly;
 * the constructor builds the same row in code. There are no setters, so a row keeps its values
 * once made.
 */
package com.badlogic.gdx.user;

/**
 * 排行榜中的一条 (服务器数据, Gson 解析)
 */
public class Score {
	private String uuId;
	private String facebookId;
	private int headPic;
	private String nickName;
	private int passLevels;
	private int stars;
	private int scores;
	/** 排名所依据的值 */
	private int rankValue;
	private int champions;
	private boolean vip;
	private boolean bPassVip;

	/**
	 * Takes every field in declaration order; stars, scores and rankValue are adjacent ints, so
	 * callers must keep them apart.
	 */
	public Score(String uuId, String facebookId, int headPic, String nickName, int passLevels, int stars, int scores,
			int rankValue, int champions, boolean vip, boolean bPassVip) {
		this.uuId = uuId;
		this.facebookId = facebookId;
		this.headPic = headPic;
		this.nickName = nickName;
		this.passLevels = passLevels;
		this.stars = stars;
		this.scores = scores;
		this.rankValue = rankValue;
		this.champions = champions;
		this.vip = vip;
		this.bPassVip = bPassVip;
	}

	public String getUuId() {
		return uuId;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public int getHeadPic() {
		return headPic;
	}

	public String getNickName() {
		return nickName;
	}

	public int getStars() {
		return stars;
	}

	public int getRankValue() {
		return rankValue;
	}

	public int getChampions() {
		return champions;
	}

	public boolean isVip() {
		return vip;
	}

	public boolean isBPassVip() {
		return bPassVip;
	}
}
