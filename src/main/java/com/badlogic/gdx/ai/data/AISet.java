package com.badlogic.gdx.ai.data;

/**
 * 托管(自动游戏)参数
 */
public class AISet {
	/** 每步间隔(秒) */
	public static float AIStepDelay = 0.1f;
	/** 有爆炸/消除进行中时等待 */
	public static boolean AIWaitClearDone = true;
	/** 已射出的球落定前不再射击 */
	public static boolean AIOnceOneBall = true;
	/** 失误率 */
	public static float AIWorkMissPercent = 0.3f;
}
