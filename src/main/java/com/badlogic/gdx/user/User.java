/*
 * Keeps the player's profile in the game's Preferences: coins, spending, buyer flag, per-tool
 * counts, ad-show counters, login ids and nick names, a custom name, a head picture and a
 * generated uuid. Most setters write and flush straight away and getters read with defaults, so
 * values persist across launches without a separate save step. Login ids live both in fields and
 * in preferences: the login methods write both, the ...Off methods reload the fields from
 * preferences, and logout clears both. The constructor binds the preferences and ensures a uuid
 * exists.
 */
package com.badlogic.gdx.user;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.UIdUtils;

/**
 * 登录信息存储
 */
public class User {
	/**
	 * Static, so identify is sent once per process even when several User objects are created.
	 */
	private static boolean isTASetID;
	/** 工具种类 **/
	public final static String[] tools = { "meteorite", "bomb", "lightning", "rainbowball", "arrow", "back", "slow","stop", "revive", "score20", "VX3v4hBq", "gsrocket", "gsbomb"};
	
	/** 保存uuid */
	private String uuId = "";

	/** 保存fbid */
	private String fbId = "";
	private String appleId = "";
	private String googleId = "";
	private String fcmId = "";
	/** 登录昵称 **/
	private String nickName = "";
	/** 自己设定的昵称 **/
	private String ownName = "";
	/** 头像 **/
	private int headPic=0;
	
	public String islandSaveData;
	public int rank1;
	public int passLevels;
	public int stars;
	public String levels;
	public int scores;
	public String taskIds;
	
	public Preferences prefs;

	public User() {
		// prefs has to be assigned before getUuId, which reads it and may write to it.
		prefs = MainGame.instance.getMyPreferences();
		getUuId();
	}

	/** 清除广告显示次数 */
	public void clearShowAds() {
		prefs.putInteger("bannerAdShows", 0);
		prefs.putInteger("nativeAdShows", 0);
		prefs.putInteger("interAdShows", 0);
		prefs.putInteger("rewardAdShows", 0).flush();
	}

	public void flush(){this.prefs.flush();}


	public int getCoins() {
		return prefs.getInteger("coins", 0);
	}

	public void setCoins(int coins) {
		prefs.putInteger("coins", coins).flush();
	}

	public int getCost() {
		return prefs.getInteger("cost", 0);
	}

	public void addCost(int cost) {
		// Adds to the stored total: a stored 5 plus 3 saves 8; no bounds are checked.
		prefs.putInteger("cost", cost + getCost()).flush();
	}

	public void setCost(int cost) {
		prefs.putInteger("cost", cost).flush();
	}

	public void setBuyer(boolean isBuyer) {
		prefs.putBoolean("isBuyer", isBuyer).flush();
	}

	public boolean isBuyer() {
		return prefs.getBoolean("isBuyer", false);
	}

	public String getTools() {
		String str = "";
		// Joins the stored counts in tools order, read from keys "tools_<name>", with commas
		// between them and none trailing; a missing key gives 0.
		for (int i = 0; i < tools.length - 1; i++) {
			str += prefs.getInteger("tools_" + tools[i], 0) + ",";
		}
		str += prefs.getInteger("tools_" + tools[tools.length - 1], 0);
		return str;
	}

	/**
	 * @param toolsS
	 *            逗号分隔的各道具个数
	 */
	public void setTools(String toolsS) {
		// Values map to tools by position: extra values are ignored, tools past the given count
		// keep their stored values, and an entry convertInt cannot read is stored as its default
		// 0.
		String[] values = StringUtil.split(toolsS, ",");
		if (values == null || values.length == 0) {
			return;
		}

		int[] num = new int[values.length];
		for (int i = 0; i < num.length; i++) {
			num[i] = StringUtil.convertInt(values[i], 0);
		}

		for (int i = 0; i < tools.length; i++) {
			if (i < num.length) {
				prefs.putInteger("tools_" + tools[i], num[i]);
			}
		}
		prefs.flush();
	}
	

	public String getAppleId() {
		return appleId;
	}

	public String getGoogleId() {
		return googleId;
	}

	/** 获取设备码 */
	public String getUmId() {
		return CooYoGame.umid;
	}

	public String getUserId() {

		// Priority is fbId, then appleId, then googleId, with an empty string when none is set.
		if (fbId != null && fbId.length()>0) {
			return fbId;
		}
		if (appleId!= null && appleId.length() > 0) {
			return appleId;
		}
		if (googleId != null && googleId.length() > 0) {
			return googleId;
		}
		return "";
	}
	
	public void login(String fbid,String nickName){
		// Other ids are left as they are, and all three logins share the single "nickName" key, so
		// the last login's name wins.
		this.fbId = fbid;
		this.nickName = nickName;
		
		prefs.putString("fbId",this.fbId);
		prefs.putString("nickName",this.nickName);
		prefs.flush();
	}

	public void loginApple(String appleId, String appleName) {
		this.appleId = appleId;
		this.nickName = appleName;
		prefs.putString("appleId", appleId);
		prefs.putString("nickName", appleName);
		prefs.flush();
	}

	public void loginGoogle(String googleId, String googleName) {
		this.googleId = googleId;
		this.nickName = googleName;
		prefs.putString("googleId", googleId);
		prefs.putString("nickName", googleName);
		prefs.flush();
	}

	/** 用户登出 */
	public void logout() {
		// ownName is not cleared, so getNickName can still return the custom name after logout.
		fbId = "";
		appleId = "";
		googleId = "";
		nickName = "";
		prefs.putString("fbId", fbId);
		prefs.putString("appleId", appleId);
		prefs.putString("googleId", googleId);
		prefs.putString("nickName", nickName);
		prefs.flush();
	}

	public void loginOff() {
		fbId = prefs.getString("fbId", "");
		nickName = prefs.getString("nickName", "");
	}

	public void loginAppleOff() {
		appleId = prefs.getString("appleId", "");
		nickName = prefs.getString("nickName", "");
	}

	public void loginGoogleOff() {
		googleId = prefs.getString("googleId", "");
		nickName = prefs.getString("nickName", "");
	}

	/** 有自定义的ownName则用ownName,没有则用登录昵称 */
	public String getNickName() {
		// getOwnName reloads from preferences on each call, so a stored custom name always takes
		// precedence over the login nickname.
		if(getOwnName() != null && getOwnName().length()>0) {
			return getOwnName();
		}
		
		return nickName;
	}

	public String getUuId() {
		// A missing or empty stored uuid is replaced with a fresh one and persisted, so later
		// calls return the same value.
		if (!prefs.contains("uuid")) {
			setUuId(UIdUtils.getIdByUUId());
		} else {
			uuId = prefs.getString("uuid", "");
			if (uuId.length() == 0) {
				setUuId(UIdUtils.getIdByUUId());
			}
		}

		// The first call in a process reports the uuid through identify; later calls skip it.
		if (!isTASetID) {
			isTASetID = true;
			ThinkingdataHelper.T().identify(uuId);
		}

		return uuId;
	}

	public void setUuId(String uuId) {
		this.uuId = uuId;
		prefs.putString("uuid", uuId).flush();
	}

	/**
	 * 显示广告 banner_cnt,native_cnt,inter_cnt,reward_cnt
	 */
	public String getShowAds() {
		return prefs.getInteger("bannerAdShows", 0) + ","
				+ prefs.getInteger("nativeAdShows", 0) + ","
				+ prefs.getInteger("interAdShows", 0) + ","
				+ prefs.getInteger("rewardAdShows", 0);
	}

	public String getFbId() {
		return fbId;
	}

	public String getShowName() {
		if(getNickName()==null || getNickName().length()==0){
			return "Player";
	    } else {
	    	return getNickName();
	    }
	}

	public String getOwnName() {
		ownName = prefs.getString("ownName", "");
		return ownName;
	}

	public void setOwnName(String ownName) {
		this.ownName = ownName;
		if(ownName != null && ownName.length() > 0) {
			// A null or empty name changes only the field; the stored value stays, and getOwnName
			// restores it on the next read.
			prefs.putString("ownName", ownName).flush();
		}
		
	}

	public String getFcmId() {
		// Falls back to the stored "fcmId" only while the field is empty; setFcmId changes the
		// field alone.
		if (fcmId==null || fcmId.length()==0) {
			fcmId = prefs.getString("fcmId", "");
		}
		return fcmId;
	}

	public void setFcmId(String fcmId) {
		this.fcmId = fcmId;
	}

	public int getHeadPic() {
		if(headPic>0) {
			return headPic;
		}
		
		headPic = prefs.getInteger("headPic", 0);
		// A stored value of 0 or less counts as unset, so a random picture from 1 to 16 inclusive
		// is chosen and saved.
		if(headPic<=0) {
			headPic = MathUtils.random(1,16);
			setHeadPic(headPic);
		} 
		return headPic;
	}

	public void setHeadPic(int headPic) {
		// Values outside 1..16 are ignored, leaving both the field and the stored value unchanged.
		if(headPic>=1 && headPic<=16) {
			this.headPic = headPic;
			prefs.putInteger("headPic", headPic).flush();
		}
	}
	
}
