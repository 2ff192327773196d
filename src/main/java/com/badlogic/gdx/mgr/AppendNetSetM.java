/*
 * Holds one constant for an in-game random item check length, plus a lazily created private
 * singleton with no state.
 */
package com.badlogic.gdx.mgr;

public class AppendNetSetM {

	public static final String TAG =  ":AppendNetSetM";

	/** 游戏中获取道具 随机选择时间检测长度 */
	public static final int INGAME_RANDITEM_LEN_CHECK = 300;
	
	
	private static AppendNetSetM getInstance(){
		if(instance == null)
			instance = new AppendNetSetM();
		return instance;
	}
	private static AppendNetSetM instance;
	private AppendNetSetM(){
	}
}
