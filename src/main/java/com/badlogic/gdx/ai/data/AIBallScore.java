/*
 * Scores one candidate target ball for the shooting AI, using the weights in AIScore. init binds
 * the instance to a BallBuffPoint and takes from it the ball, its engine, the ball's index and the
 * remaining road length; updateScore then adds weights for color matches, same-color links, ice,
 * nearness to the end and special ball kinds. Instances are pooled: reset restores the defaults,
 * and init must run before updateScore, which reads targetBall and bbPoint.
 */
package com.badlogic.gdx.ai.data;

import com.badlogic.gdx.actors.ball.BaseBall;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.mgr.gamempart.BallBuffPoint;
import com.badlogic.gdx.utils.Pool;

public class AIBallScore implements Pool.Poolable {
    public BallBuffPoint bbPoint;
    public RollBall targetBall;
    public Engine engine;
    public int ballIndex;
    public int endPosLen;// 球到终点的距离
    public int score;
    /* 是否需要换发射球，不然换不了发射球 */
    public boolean isNeedSwitchShooterBall;

    @Override
    public void reset() {
        bbPoint = null;
        targetBall = null;
        engine = null;
        // -1 marks an unbound instance; indexOf also yields -1 when the ball is not in the array.
        ballIndex = -1;
        // A large default keeps the near-end bonus (below 300) off until init sets the real
        // length.
        endPosLen = 15000;
        score = 0;
        isNeedSwitchShooterBall = false;
    }

    public void init(BallBuffPoint bbp) {
        bbPoint = bbp;
        targetBall = bbPoint.rollBall;
        engine = bbp.engine;
        // The identity search (true) finds this exact ball object, not an equal one.
        ballIndex = engine.getBallArray().indexOf(targetBall, true);
        // Remaining road length. For example, map size 2000 and position 1850 give 150.
        endPosLen = engine.roadHelper.getMapData().size - targetBall.getPos();
    }

    /**
     * Adds to score rather than replacing it, so the total builds on whatever reset or an earlier
     * call left; only a null shooter sets it to 0.
     */
    public void updateScore(BaseBall shooterBall, BaseBall switchBall) {
        if (shooterBall == null) {
            score = 0;
            return;
        }

        // -1 never equals a real color, because the color branch below requires ballColorId >= 0.
        int shooterColorId = -1;
        if (shooterBall instanceof RollBall) {
            RollBall ball = (RollBall) shooterBall;
            shooterColorId = ball.getBaseColorId();
        } else {
            // 特殊球是肯定可以打出来的
            score += AIScore.itemShootBallScore;
        }
        int switchColorId = -1;
        if (switchBall != null) {
            // Any non-null switch ball is cast to RollBall.
            RollBall ball = (RollBall) switchBall;
            switchColorId = ball.getBaseColorId();
        }
        int ballColorId = targetBall.getBaseColorId();
        // Breaking out of this label skips every color and special bonus and goes straight to the
        // glowworm check.
        colorCheck:
        if (ballColorId >= 0) {
            // 也是普通球普通打
            if (ballColorId == shooterColorId ) {
                // 同颜色
            } else if (ballColorId == switchColorId&&shooterColorId!=ballColorId) {
                // 同颜色,但是另一个子弹
                isNeedSwitchShooterBall = true;
            } else {
                // 颜色对不上,只看萤火虫球
                break colorCheck;
            }
            score += AIScore.sameColor2ShootBall;
            if (bbPoint.sameColors > 1) {
                // For example, 3 linked same colors add (3 - 1) * 10 = 20 on top of the 30 for the
                // match.
                score += (bbPoint.sameColors - 1) * AIScore.sameColorLinkMult;
            }
            if(targetBall.getIce()>0){
                score += AIScore.ice *targetBall.getIce();
            }
            if (endPosLen < 300) {
                score += AIScore.nearEndPos;
            }
        } else {// 特殊球
            if (targetBall.isLavaBall()) {
                score += AIScore.lavaBall;
            } else if (targetBall.isLightningBall()) {
                score += AIScore.lightningBall;
            }
            if(targetBall.getIce()>0){
                score += AIScore.ice * targetBall.getIce();
            }
        }
        if(targetBall.isGlowwormBall()){
            score += AIScore.glowwormBall;
        }
    }
}
