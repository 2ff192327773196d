/*
 * Applies a fixed 70% multiplier to revive costs and reports from VipM.isVIP() whether the
 * discount is valid (VIP users) or whether the discount gift box should be shown (non-VIP users);
 * the static helpers do not need the lazy singleton returned by i().
 */
package com.badlogic.gdx.activesapi.vipreviveoff;

import com.badlogic.gdx.activesapi.ActivesAPIM;

import com.badlogic.gdx.vip.VipM;
import com.badlogic.gdx.Preferences;

public class ActiveMVIPReviveOff {
	public static final String TAG = ":ActiveMVIPReviveOff";
	public static final String TYPE_NAME="VIPOFF";
	private static ActiveMVIPReviveOff instance;
	
	/** 复活消耗 */
	public static int getVIPReviveCost(int cost){
		//vip复活折扣将在此处理..
		return Math.round(cost * getVIPReviveOff());
	}
	
	/** vip复活折扣 */
	public static float getVIPReviveOff(){
		// The rate is fixed, and getVIPReviveCost rounds with Math.round, so a cost of 1000
		// becomes 700.
		return 0.7f;//70%
	}
	
	public static ActiveMVIPReviveOff i(){
		if(instance== null) instance = new ActiveMVIPReviveOff();
		return instance;
	}
	
	/** 是否一直有礼盒?? */
	public static boolean isNeedShowVipReviveOffGiftBox() {	
		return !VipM.isVIP();//非vip用户
	}

	public static boolean isValid(){
		if(VipM.isVIP()) return true;
		return false;
	}
	
	Preferences saveFile = ActivesAPIM.saveFileActiveData2();
	
	
	public static void useVipReviveOff(){
	}
}
