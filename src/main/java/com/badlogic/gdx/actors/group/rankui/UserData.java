/*
 * Holds the player details that a rank row shows, built from a leaderboard Score, from explicit
 * values, or from the signed-in user and the current VIP states via getSelf.
 */
package com.badlogic.gdx.actors.group.rankui;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.user.Score;
import com.badlogic.gdx.user.User;
import com.badlogic.gdx.vip.VipM;

public class UserData {
	public String uuid;
	public int avatarId ;//头像
	public String facebookId;
	public String nickName;
	public boolean isVip;
	public boolean isBPassVip;
	public UserData(Score score) {
		this.uuid = score.getUuId();
		this.avatarId = score.getHeadPic() ;
		this.facebookId = score.getFacebookId();
		this.nickName = score.getNickName();
		this.isVip = score.isVip()  ;
		this.isBPassVip = score.isBPassVip();
	}

	public UserData(String uuid, int avatarId, String facebookId, String nickName,boolean isVip,boolean isBPassVip) {
		this.uuid = uuid;
		this.avatarId = avatarId;
		this.facebookId = facebookId;
		this.nickName = nickName ;
		this.isVip =isVip  ;
		this.isBPassVip = isBPassVip;
	}

	/**
	 * The two VIP flags come from VipM and BattlePassM rather than from the User object.
	 */
	public static UserData getSelf(){
			User u = MainGame.instance.getUser();
			return new UserData(u.getUuId()  ,u.getHeadPic()   ,
					u.getFbId(),u.getNickName()  ,VipM.isVIP()  ,BattlePassM.isVip() );
	}
}
