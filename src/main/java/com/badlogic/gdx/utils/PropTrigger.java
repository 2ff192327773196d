/*
 * Integer codes for what triggers a prop: system, treasure box, or gameplay.
 */
package com.badlogic.gdx.utils;

public class PropTrigger {
	// 系统触发
	public final static int System = 1;
	// 宝箱触发
	public final static int TreasureBox = 2;
	// 游戏中触发
	public final static int Gaming = 5;
}
