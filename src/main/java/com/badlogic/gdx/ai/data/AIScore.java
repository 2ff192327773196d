package com.badlogic.gdx.ai.data;

/* AI分数常量 */
/* 数字大胜率高 */
public class AIScore {
    // 一般球
    /* 球的颜色和子弹颜色对上 */
    public static int sameColor2ShootBall = 30;
    /* 同颜色球连接 */
    public static int sameColorLinkMult = 10;
    /* 球靠近终点 */
    public static int nearEndPos = 50;
    /* 萤火虫球 */
    public static int glowwormBall = 40;
    /* 冰冻球 */
    public static int ice = 5;

    //特殊球
    /* 可爆炸的球 熔岩球 */
    public static int bombBall = 10;
    /* 熔岩球 */
    public static int lavaBall = 10;
    /* 闪电球 */
    public static int lightningBall = 15;
    /* 特殊工具-子弹可以直接打出的球 */
    public static int itemShootBallScore = 16;
}
