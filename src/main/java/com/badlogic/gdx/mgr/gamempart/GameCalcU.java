/*
 * Static helpers that measure a ball chain for play decisions: counting same-coloured neighbours
 * linked to a ball, and counting how many balls stand in the straight path from an actor to target
 * points. calcBlockerCount first fills BALL_POS_Cache with each ball's road index, optionally
 * shifted. Then, for each point, step1UpdateCheckBalls gathers candidate balls inside a bounding
 * rectangle, and step2CheckHitCheckPoint tests sampled path points against them. calcAIBlockActor
 * keeps the smallest result over several engines. All scratch state (CHECK_BALLs, BALL_POS_Cache,
 * CheckPos, RECT) is static, so calls must not overlap across threads.
 */
package com.badlogic.gdx.mgr.gamempart;

import com.badlogic.gdx.Point;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏内通用算法
 * <p>注意:所有Actor物体,如果还在滚动机制中,那么actor的位置可能错误
 */
public class GameCalcU {
    /** 检测距离 */
    private static final int LINK_LEN = 32;
    /** AI检测单位长度 */
    private static final int CHECK_STEP_LEN = 20;
    /** AI检测起始单位移动 */
    private static final int CHECK_STEP_OFF_COUNT = 4;
    /** AI检测碰撞时的扩增边界 */
    private static final float CHECK_OFF = 90.0F;
    /** 碰撞的扩增边界 */
    private static final float CHECK_HIT_LEN = Vector2.len2(40.0F, 40.0F);
    /** 碰撞目标缓存 */
    private static final Array<RollBall> CHECK_BALLs = new Array<RollBall>(60);
    /**
     * Road index per ball, valid only during one calcBlockerCount call; step methods unbox it, so
     * a ball missing from it throws.
     */
    private static final Map<RollBall, Integer> BALL_POS_Cache = new HashMap<RollBall, Integer>(256);
    /** 检测坐标临时数据 */
    private static final Vector2 CheckPos = new Vector2();
    /**
     * Reused bounding box for the candidate-ball search.
     */
    private static final Rectangle RECT = new Rectangle();

    /**
     * <p>在目标位置下,返回最小阻碍球堵塞
     *
     * @param ball      目标衡量的可移动物体
     * @param engines   除去自身的其他引擎数据
     * @param points    检测的坐标点顺序
     * @param ballOffsetPos 考虑小球前进或后退多少格
     */
    public static int calcAIBlockActor(Actor ball, Engine[] engines, Point[] points, int ballOffsetPos) {
        // With no engines, or only null ones, the result stays Integer.MAX_VALUE.
        int blockC = Integer.MAX_VALUE;
        for (Engine e : engines) {
            if (e == null) continue;
            int c = calcBlockerCount(ball, e, points, ballOffsetPos);
            if (c < blockC) blockC = c;
        }
        return blockC;
    }

    /**
     * <p>--AI使用
     */
    public static int calcAISameColorCount(RollBall ball, Engine oppon) {
        Array<RollBall> ballArray = oppon.getBallArray();
        // Identity lookup; a ball that is not in this engine's array counts zero neighbours.
        int ballPos = ballArray.indexOf(ball, true);
        if (ballPos < 0) {
            return 0;
        }
        /** 统计的小球个数 */
        int c = 0;
        /** 统计的球类型 */
        int ballType = ball.getBallColor();
        // 特殊球直接返回固定值
        if (ballType == 25) {
            return 3;
        }
        if (ballType == 60) {
            return 2;
        }
        // Iced balls with a colour id above 5 score their ice level plus one.
        if (ballType > 5 && ball.isIce()) {
            return ball.getIce() + 1;
        }
        if (ball.isDiscolorBall()) {
            return 5;
        }
        // 遍历之前的颜色连接
        for (int i = ballPos - 1; i >= 0; i--) {
            RollBall ball2 = ballArray.get(i);
            // The scan stops at the first gap over LINK_LEN or at a colour that sameColor rejects,
            // e.g. with this ball at 100, a neighbour at 128 counts but one at 140 ends the run.
            if (ball2.getPos() - ball.getPos() > LINK_LEN || !sameColor(ball2, ballType)) break;
            c++;
        }
        // 遍历之后的颜色连接
        for (int i = ballPos + 1; i < ballArray.size; i++) {
            RollBall ball2 = ballArray.get(i);
            if (ball.getPos() - ball2.getPos() > LINK_LEN || !sameColor(ball2, ballType)) break;
            c++;
        }
        return c;
    }

    /**
     * <p>统计目标Point序列下,目标靠近给定点,最小的阻碍球
     */
    public static int calcBlockerCount(Actor actor, Engine engine, Point[] hitPoints, int ballOffsetPos) {
        Array<RollBall> ballArray = engine.getBallArray();
        // An empty chain has no blockers, so the result is 0.
        if (ballArray.isEmpty()) return 0;
        // 初始化球的位置,考虑可能前进或者后退导致的影响
        if (ballOffsetPos == 0) {
            for (int i = 0; i < ballArray.size; i++)
                BALL_POS_Cache.put(ballArray.get(i), ballArray.get(i).getPos());
        } else {
            // Shifting the first ball pushes each follower to at least 30 past the previous cached
            // value, e.g. positions 100,120,200 with offset 10 cache as 110,140,200, because
            // 120<140 is pushed while 200≥170 keeps its own.
            RollBall b1 = ballArray.get(0);
            int ballNewPos = b1.getPos() + ballOffsetPos;
            BALL_POS_Cache.put(b1, ballNewPos);
            ballNewPos += 30;
            for (int i = 1; i < ballArray.size; i++) {
                b1 = ballArray.get(i);
                if (b1.getPos() < ballNewPos) {
                    BALL_POS_Cache.put(b1, ballNewPos);
                } else {
                    BALL_POS_Cache.put(b1, b1.getPos());
                    ballNewPos = b1.getPos();
                }
                ballNewPos += 30;
            }
        }
        // -1 marks "no point checked yet"; an empty hitPoints array returns -1.
        int minBlockBallC = -1;
        for (Point p : hitPoints) {
            // A RollBall actor is located by its cached road index, so it must belong to this
            // engine's array; other actors use their centre.
            updateCheckPos(engine, actor);
            float deltaX = p.x - CheckPos.x, deltaY = p.y - CheckPos.y;
            step1UpdateCheckBalls(engine, actor, CheckPos.x, CheckPos.y, p.x, p.y, deltaX, deltaY);
            // 单位移动方向
            float len = Vector2.len(deltaY, deltaX);
            // The path is cut into steps of about CHECK_STEP_LEN, at least one; e.g. a 200 px path
            // gives 10 steps, and dividing deltaX, deltaY by 10 makes them the per-step vector.
            int moveStepC = (int) (len / CHECK_STEP_LEN);
            if (moveStepC < 1) moveStepC = 1;
            len = moveStepC;
            deltaX /= len;
            deltaY /= len;
            // 计算起始位置
            moveStepC -= CHECK_STEP_OFF_COUNT;
            if (moveStepC < 1) moveStepC = 1;
            int blockBallC = 0;
            for (int i = 1; i <= moveStepC; i++) {
                // 创建当前需要检测的位置点
                float nowX = p.x - i * deltaX, nowY = p.y - i * deltaY;
                // 如果碰撞,则叠加
                if (step2CheckHitCheckPoint(engine, nowX, nowY)) blockBallC++;
            }
            if (minBlockBallC < 0 || blockBallC < minBlockBallC) minBlockBallC = blockBallC;
        }
        // Clearing the cache leaves no stale balls for the next call.
        BALL_POS_Cache.clear();
        return minBlockBallC;
    }

    /**
     * @param ball   碰撞判断球
     * @param engine 球数据和滚动逻辑所在
     */
    public static int calcSameColorCount(RollBall ball, Engine engine) {
        Array<RollBall> ballArray = engine.getBallArray();
        int ballPos = ballArray.indexOf(ball, true);
        if (ballPos < 0) return 0;
        /** 统计的小球个数 */
        int c = 0;
        /** 统计的球类型 */
        int color = ball.getBallColor();
        // 遍历之前的颜色连接
        for (int i = ballPos - 1; i >= 0; i--) {
            RollBall ball2 = ballArray.get(i);
            if (ball2.getPos() - ball.getPos() > LINK_LEN || ball2.getBallColor() != color) break;
            c++;
        }
        // 遍历之后的颜色连接
        for (int i = ballPos + 1; i < ballArray.size; i++) {
            RollBall ball2 = ballArray.get(i);
            if (ball.getPos() - ball2.getPos() > LINK_LEN || ball2.getBallColor() != color) break;
            c++;
        }
        return c;
    }

    /**
     * <p>检测碰撞
     */
    public static Actor checkHitCircle(float ballX, float ballY, float ballR,
                                       Array<Actor> targets) {
        // A cheap box test rejects most targets before the distance check, which treats each
        // target as a circle of radius width/2.
        for (Actor target : targets) {
            if (ballX + ballR < target.getX() || ballX - ballR > target.getRight() ||
                    ballY + ballR < target.getY() || ballY - ballR > target.getTop()) {
                continue;
            }
            if (Vector2.len(target.getX(Align.center) - ballX, target.getY(Align.center) - ballY) > target.getWidth() / 2 + ballR)
                continue;
            return target;
        }
        return null;
    }

    /**
     * Returns the same shared vector each time, so the next call overwrites the previous result.
     */
    private static Vector2 getRoadPoint(Engine engine, int pos) {
        Array<float[]> rank = engine.roadHelper.getMapData();
        pos = U.limit(rank.size - 1, pos);
        return UU.tmpPos.set(rank.get(pos)[0], rank.get(pos)[1]);
    }

    /**
     * Negative base colours never match; tricolour balls match any colour they contain; other
     * balls need an equal base colour and must not be discolouring.
     */
    public static boolean sameColor(RollBall ball, int type) {
        if (ball.getBaseColorId() < 0) return false;
        if (ball.isTricolorBall() && ball.containColor(type)) {
            return true;
        }
        if (ball.getBaseColorId() == type && !ball.isDiscoloring()) {
            return true;
        }
        return false;
    }

    // >>>>===================AI检测点独有算法=============================

    private static boolean step2CheckHitCheckPoint(Engine engine, float checkX, float checkY) {
        for (int i = 0; i < CHECK_BALLs.size; i++) {
            RollBall ball = CHECK_BALLs.get(i);
            Vector2 ballPos = getRoadPoint(engine, BALL_POS_Cache.get(ball));
            // Squared distances are compared against len2(40,40) = 3200, about 56.6 px, avoiding a
            // square root.
            if (Vector2.len2(ballPos.x - checkX, ballPos.y - checkY) < CHECK_HIT_LEN) {
                return true;
            }
        }
        return false;
    }

    private static void step1UpdateCheckBalls(Engine engine, Actor actor, float srcX, float srcY, float destX, float destY, float dx, float dy) {
        // The four branches pick the rectangle corner by path direction, so the width and height
        // come out non-negative.
        CHECK_BALLs.clear();
        /** 计算检测边界 */
        if (srcX < destX) {
            if (srcY < destY) {
                RECT.set(srcX - CHECK_OFF, srcY - CHECK_OFF, dx + CHECK_OFF, dy + CHECK_OFF);
            } else {
                RECT.set(srcX - CHECK_OFF, destY, dx + CHECK_OFF, -dy + CHECK_OFF);
            }
        } else {
            if (srcY < destY) {
                RECT.set(destX, srcY - CHECK_OFF, -dx + CHECK_OFF, dy + CHECK_OFF);
            } else {
                RECT.set(destX, destY, -dx + CHECK_OFF, -dy + CHECK_OFF);
            }
        }
        Array<RollBall> ballArray = engine.getBallArray();
        for (int i = 0; i < ballArray.size; i++) {
            RollBall other = ballArray.get(i);
            // The moving actor is excluded so it never blocks itself.
            if (other == actor) continue;
            Vector2 ballPos = getRoadPoint(engine, BALL_POS_Cache.get(other));
            if (RECT.contains(ballPos.x, ballPos.y)) CHECK_BALLs.add(other);
        }
    }

    private static void updateCheckPos(Engine engine, Actor actor) {
        if (actor instanceof RollBall) {
            CheckPos.set(getRoadPoint(engine, BALL_POS_Cache.get((RollBall) actor)));
        } else {
            CheckPos.set(actor.getX(Align.center), actor.getY(Align.center));
        }
    }
}
