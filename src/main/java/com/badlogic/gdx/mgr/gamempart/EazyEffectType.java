/*
 * Names four effect kinds and keeps the tuning constants tied to them; the two int constants are
 * written as whole percentages, while GLOWWARM_PB is a fraction.
 */
package com.badlogic.gdx.mgr.gamempart;

public enum EazyEffectType {
    /** 消除小球的对策 */
    BallColor,
    /** 降低冰冻对策 */
    IceDecrease,
    /** buff盒子 */
    Buff,
    /** 发热 */
    Glowwarm
    ;
    /** 颜色相同的球对策的百分比 */
    public static final int BALL_COLOR_SAME_PB = 80;

    /** 冰冻相关对策的键的百分比 */
    public static final int ICE_DECREASE_PB = 60;
    /** buff盒子的权重增加百分比 -- 数量减少分母 */
    public static final float BUFF_SUB_DELTA_MULT = 2.0f;
    /** 发热时特效百分比 */
    public static final float GLOWWARM_PB = 0.20f;
}
