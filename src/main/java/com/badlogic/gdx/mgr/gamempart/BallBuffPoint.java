/*
 * Holds one ball's scoring figures (blocker counts and the same-colour link count) together with
 * the ball and engine they belong to; as a Pool.Poolable it can be reused through a libGDX Pool,
 * which calls reset when an instance is freed.
 */
package com.badlogic.gdx.mgr.gamempart;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.utils.Pool;

/**
 * 根据规则计算所得的球的权重点
 */
public class BallBuffPoint implements Pool.Poolable {
    /** 阻塞的球的数量 */
    public int blockerCount;
    /** 阻塞的球中的移动过得球的数量 */
    public int blockerCountMoved;
    /** 可以和多少个同色相互连接 */
    public int sameColors;
    public int posIndex;
    public RollBall rollBall;
    public Engine engine;

    @Override
    public void reset() {
        rollBall = null;
        blockerCount = 0;
        sameColors = 0;
        engine = null;
    }

    @Override
    public String toString() {
        return "BallBuffPoint{blockCount[" + blockerCount + "],blockMove[" + blockerCountMoved + "],sameColors[" + sameColors + "]}";
    }
}
