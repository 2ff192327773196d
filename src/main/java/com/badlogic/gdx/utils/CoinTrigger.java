/*
 * Integer codes naming where a coin reward came from, from system gifts through gameplay.
 */
package com.badlogic.gdx.utils;

/**
 * 金币获得的来源地
 *
 */
public class CoinTrigger {
	/**
	 * 普通送金币
	 */
	public static final int System = 1;
	/**
	 * 开启宝箱
	 */
	public static final int TreasureBox = 2;
	/**
	 * 视频奖励
	 */
	public static final int Video = 3;
	/**
	 * 过关送
	 */
	public static final int Level = 4;

	public static final int Gaming = 5;

}
