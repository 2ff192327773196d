/*
 * Drives the balls that roll along one Engine's road: it spawns them at startPos, pushes the chain
 * forward, pulls separated balls back together, pushes chains backward, flies shot balls into the
 * chain and carries float-type balls (stones and similar) to the road end for collection. All
 * state is shared through engine fields. Chief among them is ballArray, ordered by road position
 * with index 0 nearest the start and touching balls exactly 30 positions apart; alongside it sit
 * the ballAttracted, ballAttracteDis, ballBackAttracted and ballCrushed records. Most chain
 * movement goes through pushBallFrom or backBallFrom, which gather a run of touching balls,
 * restore the 30 spacing and shift the run. insertBall records a crush, checkPushCollision shoves
 * the hit balls aside while the shot flies, and motionFinished puts the shot into ballArray and
 * starts attraction and clear checks. Each public push and check method advances its motion by one
 * step per call, keeping progress in fields between calls.
 */
package com.badlogic.gdx.core;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.actor.TailRender;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.localact.stonestatue.ui.BoxLocalActStoneStatueInGameBox;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;
import java.util.Map;

/**
 * 轨道上的小球 辅助逻辑
 */
public class EngineRoadBallPushHelper {
    /**
     * Every method here reads and writes this engine's shared fields. In ballArray, a larger index
     * means a larger road position, and positions are indices into the engine's road map.
     */
    public Engine engine;
    public EngineRoadBallPushHelper(Engine theEngine){
        engine = theEngine;
    }

    //启动关：是否需要完整的倒生一轮小球
    public boolean isNeedRollInMore = false;
    /**
     * True while pushBall runs its eased fast roll-in. It is set once
     * stage.isAllRoadNeedRollInMore() reports true. It is cleared when lastBall reaches the stop
     * limit, the stage runs out of balls with the first ball at 60 or beyond, or the easing step
     * reaches 1.
     */
    boolean rollInMore = false;

    /**
     * Easing progress from 0 to 1, fed to Interpolation.exp5In. It is shared by ballRollIn and the
     * roll-in-more branch of pushBall, and each of them resets it.
     */
    float ballRollInStep = 0;
    /**
     * Per-frame increment of ballRollInStep. A value of 0 or below tells the next call to
     * recompute it from the remaining distance or ball count.
     */
    float ballRollInAddStep = 0;

    /**
     * 尝试加一个球
     */
    void addFirstBall(){
        // Called only when ballArray is empty (initBall clears the array first), so appending at
        // the end still leaves the array ordered.
        RollBall ball = engine.stage.getBall(engine, engine.ballArray);
        ball.setPos(engine.startPos, engine.mapPosData);
        engine.ballArray.add(ball);
        engine.stage.addBall(ball);
    }

    /**
     * 吸附到另一个球
     * @param ball 需要吸附的球
     */
    void addToBallAttracted(final RollBall ball){
        // Identity comparison, so a ball already queued is not queued twice and its 0.1 s enabling
        // action is not scheduled again.
        if(engine.ballAttracted.contains(ball, true))
            return;

        //如果可以生成清除球,末位球禁止 吸附
        if(ball.isRollInTypeClearBall() && engine.ballArray.peek() == ball){
            return;
        }

        engine.ballAttracted.add(ball);
        // attract() does nothing until this delayed stage action sets canAttract. The flag then
        // stays true until attract() empties the queue.
        DelayAction a = new DelayAction();
        a.setTime(0.1f);
        engine.stage.addAction(Actions.sequence(a, new Action() {
            @Override
            public boolean act(float delta) {
                engine.canAttract = true;
                return true;
            }
        }));
    }


    //对后面的球 执行吸附
    public void attract(){
        // One pull step per call for each queued ball: the ball closes part of the gap to its
        // predecessor at index ind - 1. When the gap reaches 30 the ball has landed, and the clear
        // check and back-attraction bookkeeping run.
        if(!engine.canAttract){
            return;
        }

        Array<RollBall> balls = engine.ballAttracted;

        if(balls.size <= 0){
            return;
        }

        for (Iterator<RollBall> iterator = balls.iterator(); iterator.hasNext(); ) {
            RollBall ball = iterator.next();

            // If the ball has left ballArray, ind is -1, so ind1 is -2 and the else branch drops
            // the ball from the queue.
            int ind = engine.ballArray.indexOf(ball,true);
            int ind1 = ind - 1;
            if (ind1 >= 0) {
                RollBall ball1 = engine.ballArray.get(ind1);
                // The ball no longer attracts its predecessor, for example after a neighbour
                // changed, so it stops being pulled.
                if (!ball.isAttrackBall(ball1))
                {
                    iterator.remove();
                }
                else
                {
                    // The step grows with the gap. A gap of 200 pulls 12, 120 pulls 9, and 50
                    // pulls 6.
                    int jump = ball.getPos() - engine.ballArray.get(ind1).getPos() > 90 ? 9 : 6;
                    jump = ball.getPos() - engine.ballArray.get(ind1).getPos() > 180 ? 12 : jump;

                    // The last step is trimmed so the gap ends at exactly 30. With a gap of 34,
                    // the default jump of 6 gives 34 <= 36, so jump becomes 4 and the gap lands on
                    // 30.
                    if ((ball.getPos() - engine.ballArray.get(ind1).getPos()) <= 30 + jump) {
                        jump = ball.getPos() - engine.ballArray.get(ind1).getPos() - 30;
                    }

                    //记录这次吸附距离，用于查找反吸,注意多次吸附的情况  加的是增量
                    if (!engine.ballAttracteDis.containsKey(ball)) {
                        engine.ballAttracteDis.put(ball, jump);
                    } else {
                        engine.ballAttracteDis.put(ball, engine.ballAttracteDis.get(ball) + jump);
                    }

                    // A negative jump moves the ball back toward ball1. pushBallFrom carries along
                    // the balls ahead of it that touch it, or lie within 33 because the jump is
                    // negative, so the run behind it follows.
                    pushBallFrom(ind, -jump);

                    //需要吸附到这个位置了
                    if ((ball.getPos() - engine.ballArray.get(ind1).getPos()) <= 30) {
                        iterator.remove();
                        // canAttract is cleared only when the queue becomes empty. Other queued
                        // balls keep being pulled on later calls.
                        if(engine.ballAttracted.size==0){
                            engine.canAttract = false;
                        }

                        // A matching key pair is handed to clearKeyBirdBall. The method then
                        // returns at once, so any remaining queued balls wait for the next call.
                        if (ball.isKeyMatchKeyBird(ball1)) {
                            engine.ballAttracteDis.remove(ball);
                            engine.clearHelper.clearKeyBirdBall(engine, ball, ball1);
                            return;
                        }

                        // Neighbours are looked up by the landing index ind before clearCheck
                        // runs.
                        RollBall leftBall = engine.getLeftBallIndex(ind);
                        RollBall rightBall = engine.getRightBallIndex(ind);
                        // The accumulated pull distance is halved with integer division. Only
                        // halves of 40 or more become a back-pull for the left neighbour. For
                        // example, 90 accumulated records 45, while 79 gives 39 and records
                        // nothing.
                        if (engine.clearHelper.clearCheck(ind1, true) >= 3) {
                            //给后面的球位置 重新计算
                            if (leftBall != null) {
                                if (engine.ballAttracteDis.get(ball) / 2 >= 40) {
                                    //记录反吸距离，距离默认计算为 正吸距离的1/2
                                    engine.ballBackAttracted.put(leftBall, engine.ballAttracteDis.get(ball) / 2);
                                }
                            }
                        } else {

                            // Without a clear of 3 or more, a combo is calculated at the ball's
                            // centre, and the back-pull, under the same 40 rule, goes to the right
                            // neighbour instead.
                            engine.clearHelper.calculateCombo(new Vector2(ball.getX(Align.center), ball.getY(Align.center)));
                            //给后面的球位置 重新计算
                            if (rightBall != null) {
                                if (engine.ballAttracteDis.get(ball) / 2 >= 40) {
                                    engine.ballBackAttracted.put(rightBall, engine.ballAttracteDis.get(ball) / 2);
                                }
                            }
                        }
                        // The accumulated distance is dropped in both branches, so a later pull of
                        // the same ball starts from zero.
                        engine.ballAttracteDis.remove(ball);
                    }
                }
            } else {
                // A ball at index 0 has no predecessor to pull toward.
                iterator.remove();
                continue;
            }
        }
    }

    /**
     * 从指定位置起, 将相连的一串球后退
     * @param fromIndex 起始球的索引
     * @param jumpDistance 移动距离
     */
    void backBallFrom(int fromIndex, int jumpDistance) {
        // A negative index arrives from checkBackAttract when its ball has left ballArray, and
        // nothing moves.
        if (fromIndex < 0 || engine.ballArray.size == 0) {
            return;
        }
        // Indices past the end are clamped to the last ball.
        if (fromIndex >= engine.ballArray.size) {
            fromIndex = engine.ballArray.size - 1;
        }

        int index = engine.ballArray.size - 1;
        // Starting from the front ball, trailing float-type balls that are neither covered nor
        // iced are skipped, so they are not pushed back. If every ball is skipped, fromIndex
        // becomes -1 and the method returns.
        if (fromIndex == index) {
            int index2 = fromIndex;
            while (index2 >= 0) {
                RollBall ball = engine.ballArray.get(index2);
                if (ball.isCover() || ball.isIce()) {
                    break;
                }
                if (!ball.isRollInTypeClearBall()) {
                    break;
                }
                index2--;
            }
            fromIndex = index2;
        }

        if (fromIndex < 0) {
            return;
        }

        // backTemp is scratch storage on the engine and is refilled on every call.
        engine.backTemp.clear();

        engine.backTemp.add(engine.ballArray.get(fromIndex));
        // Gathers the start ball and the touching balls behind it (lower indices). A gap over 30
        // ends the run, and a gap under 30 is snapped to exactly 30. The snapping happens even
        // when the visibility test below cancels the move.
        while (fromIndex > 0) {
            if (engine.ballArray.get(fromIndex).getPos() - engine.ballArray.get(fromIndex - 1).getPos() > 30) {
                break;
            }
            if (engine.ballArray.get(fromIndex).getPos() - engine.ballArray.get(fromIndex - 1).getPos() < 30) {
                engine.ballArray.get(fromIndex - 1).setPos(engine.ballArray.get(fromIndex).getPos() - 30, engine.mapPosData);
            }

            engine.backTemp.add(engine.ballArray.get(fromIndex - 1));
            fromIndex--;
        }

        // The run only moves once its lead ball is visible or has reached startPos.
        boolean b = engine.backTemp.first().isVisible() || engine.backTemp.first().getPos() >= engine.startPos;
        if (!b) {
            return;
        }

        for (int i = 0; i < engine.backTemp.size; i++) {
            // A negative jumpDistance lowers positions, moving the run toward the start.
            engine.backTemp.get(i).setPos(engine.backTemp.get(i).getPos() + jumpDistance, engine.mapPosData);
        };
    }


    //对后面的球 执行后退
    public void backPushBall(){
        int fromIndex = engine.ballArray.size - 1;
        // Pushes the front run back by 2 positions per call.
        backBallFrom(fromIndex, -2);
    }

    //复活时 球链后退
    public void revivePushBall(){
        int fromIndex = engine.ballArray.size - 1;
        // Pushes the front run back by 10 positions per call, five times the backPushBall step.
        backBallFrom(fromIndex, -10);
    }

    /**
     * Level-start roll-in. Each call eases the chain forward and spawns a ball at startPos
     * whenever the first ball has cleared a spacing. When rollInNum balls exist or the stage has
     * none left, it reports ballRollInOver and resets the easing.
     */
    public void ballRollIn() {
        if (engine.ballArray.size < engine.rollInNum && engine.stage.haveBall()) {
            if (engine.ballArray.size == 0) {
                addFirstBall();
            }
            if (ballRollInAddStep <= 0) {
                ballRollInStep = 0;
                // The step is sized so the easing spans about two frames per ball still to roll
                // in. With rollInNum 40 and 1 ball, the frame count is 37 * 30 / 15 = 74, so the
                // increment is about 0.0135.
                ballRollInAddStep = 1f / ((float)((engine.rollInNum - engine.ballArray.size - 2) * (60 / 2) / 15f));
            }

            // exp5In gives 0 at step 0 and 1 at step 1. The jump therefore starts at 30 and decays
            // toward 0, and it is clamped to at least 2 so the chain never stalls.
            int jump = Math.round((1 - Interpolation.exp5In.apply(ballRollInStep)) * 30);
            ballRollInStep += ballRollInAddStep;
            pushBallFrom(0, jump >= 2 ? jump : 2);

            // Once the first ball is a full spacing past startPos, there is room for a new ball at
            // index 0, which keeps the array ordered.
            if (engine.ballArray.get(0).getPos() >= engine.startPos + 30) {
                RollBall ball = engine.stage.getBall(engine, engine.ballArray);
                engine.ballArray.insert(0, ball);
                engine.stage.addBall(ball);
                ball.setPos(engine.startPos, engine.mapPosData);
            }
        } else {
            // Resetting both easing fields makes the next roll-in recompute its increment.
            engine.stage.ballRollInOver();
            ballRollInAddStep = 0;
            ballRollInStep = 0;
        }
    }

    /**
     * 判断:可否吸附
     * @param ball 后面的球
     * @param otherBall 前面的球
     * @return 是否可以吸附
     */
    boolean canBallAttracted(RollBall ball,RollBall otherBall){
        //钥匙绊 之间吸附需要比较宽的距离,防止视觉第一个钥匙绊 马上飞进钥匙孔呀
        if(ball.isKeyMatchKeyBird(otherBall) && ball.isVisible() && otherBall.isVisible() && !ball.isCover() && !otherBall.isCover() && ball.isCollision && otherBall.isCollision) {

            // Key pairs need only a gap over 31, just past one 30 spacing, provided both balls are
            // visible, uncovered and collidable.
            if (ball.getPos() - otherBall.getPos() > 31) {
                return true;
            }
        }

        if(ball.isAttrackBall(otherBall)) {
            if (ball.getPos() - otherBall.getPos() > 35)//有球跳的是30距离的时候 如果35稍微动一下 吸进去 
                return true;
        }

        return false;
    }

    /**
     * Same test as canBallAttracted, but a generic attraction needs a gap over 40.
     * checkBallAttracted uses this stricter form each call, while motionFinished and pushBall use
     * the 35 form right after an insert or at the start position.
     */
    boolean canBallAttracted2(RollBall ball,RollBall otherBall){
        //钥匙绊 之间吸附需要比较宽的距离,防止视觉第一个钥匙绊 马上飞进钥匙孔呀
        if(ball.isKeyMatchKeyBird(otherBall) && ball.isVisible() && otherBall.isVisible() && !ball.isCover() && !otherBall.isCover() && ball.isCollision && otherBall.isCollision) {

            if (ball.getPos() - otherBall.getPos() > 31) {
                return true;
            }
        }

        if(ball.isAttrackBall(otherBall)) {
            if (ball.getPos() - otherBall.getPos() > 40)
                return true;
        }

        return false;
    }

    //判断,有没有吸附小球 //循环遍历,找到新出现的 吸附关系,并记录
    public void checkBallAttracted(){
        //注意,i从1开始,因为i需要和同一边的球，做吸附关系
        for (int i = 1; i < engine.ballArray.size; i++) {
            int ind = i - 1;
            if (ind >= 0) {
                // Ball i is tested against its predecessor i - 1. Repeated calls are harmless
                // because addToBallAttracted ignores balls already queued.
                if (canBallAttracted2(engine.ballArray.get(i), engine.ballArray.get(ind))) {
                    addToBallAttracted(engine.ballArray.get(i));
                }
            }
        }
    }

    //插入时被撞的球 检查碰撞 并向前推动
    public void checkPushCollision(){
        // ballCrushed maps each flying shot ball to the chain ball it hits. insertBall fills it,
        // and motionFinished removes the shot's entry when its flight ends.
        if(engine.ballCrushed.size() == 0)
            return;

        for (Map.Entry<RollBall, RollBall> entry : engine.ballCrushed.entrySet()) {
            RollBall b1 = entry.getKey();
            RollBall b2 = entry.getValue();
            //碰撞检查
            boolean colli = (float) Math.sqrt((b1.getX(Align.center) - b2.getX(Align.center)) * (b1.getX(Align.center) - b2.getX(Align.center)) + (b1.getY(Align.center) - b2.getY(Align.center)) * (b1.getY(Align.center) - b2.getY(Align.center)) )  < 60;
            // The hit ball only counts while it is within 30 positions of where it stood when the
            // shot was aimed.
            colli &= Math.abs(b2.getPos()- b1.collisionPos) < 30;//跟 碰撞时的坐标 有关

            int count = 0;//可以通过距离 倍数 球体碰撞发生的距离直径60 来减少计算

            // Probes road positions one step further ahead of b2 until the shot would no longer
            // overlap, the road end is reached, or 8 steps are taken. For example, with the
            // centres 40 apart, the probe keeps advancing until the distance reaches 60 or the cap
            // of 8 stops it.
            while(colli && b2.getPos() + count + 1 < engine.roadHelper.mapPosCount() ){
                //b2 往后推
                count ++;
                float nextX = engine.roadHelper.mapPos(b2.getPos() + count)[0];
                float nextY = engine.roadHelper.mapPos(b2.getPos() + count)[1];

                colli = (float) Math.sqrt((b1.getX(Align.center) - nextX) * (b1.getX(Align.center) - nextX) + (b1.getY(Align.center) - nextY) * (b1.getY(Align.center) - nextY) )  < 60;
                colli &= Math.abs(b2.getPos()+ count - b1.collisionPos) < 30;//跟 碰撞时的坐标 有关

                // Limits the push to at most 8 positions per call, however deep the overlap.
                if(count >= 8)
                    break;
            }

            //推动被撞的球
            int index = engine.ballArray.indexOf(b2, true);
            if(index != -1) {
                // Moves b2 and the balls touching it ahead. A count of 0 moves nothing but still
                // snaps their spacing to 30.
                pushBallFrom(index, count);

                // A forward push can end the game through pushBallFrom, and then the remaining
                // entries are not processed.
                if(engine.stage.gameOver)
                    return;
            }
        }
    }

    //遍历寻找球  反吸  后移动
    public void checkBackAttract(){
        if(engine.ballBackAttracted.size() == 0)
            return;

        // The stored value is the back-pull distance still owed to the run that contains this
        // ball.
        for (Iterator<Map.Entry<RollBall, Integer>> iterator = engine.ballBackAttracted.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<RollBall, Integer> entry = iterator.next();

            int ind = engine.ballArray.indexOf(entry.getKey(),true);

            int jump = entry.getValue();
            // At most 90 is honoured, so one back-pull lasts at most 10 steps of 9.
            jump = jump > 90 ? 90 : jump;
            // The run is moved back 9 before the index is validated. backBallFrom returns without
            // moving anything for an index of -1.
            backBallFrom(ind,- 9);

            if(ind < 0 || ind >= engine.ballArray.size) {
                iterator.remove();
            }else if(!engine.ballArray.get(ind).isVisible()) {//在屏幕外 不再反吸
                iterator.remove();
            }
            else {
                // Worked example: an owed 45 takes five calls (36, 27, 18, 9, 0) and moves the run
                // 45 in total.
                jump -= 9;
                if(jump <= 0) {
                    iterator.remove();
                }
                else {
                    engine.ballBackAttracted.put(entry.getKey(), jump);
                }
            }
        }
    }

    //浮动球(石头等)沿轨道向终点移动, 到达终点时收集
    public void checkStoneBall(){
        // Ids are refreshed to the current array indices on every call.
        for (engine.ci = 0; engine.ci < engine.ballArray.size; engine.ci++) {
            engine.ballArray.get(engine.ci).setId(engine.ci);
        }

        int index = engine.ballArray.size - 1;
        RollBall ball;
        if(index >= 0) {
            // engine.ci is shared engine state used as the backward cursor.
            engine.ci = index;//倒序比较
            ball = engine.ballArray.get(index);
            //统一从后面开始 排查
            while(ball.isRollInTypeClearBall() && ball.isIceAnimationOver() && !ball.isChain()) {
                // A ball within 33 positions of the road end counts as arrived and is collected.
                if(ball.getPos() > engine.roadHelper.mapPosCount() - 33) {
                    //触发效果  石头直接消除
                    ball.remove();
                    // pop removes the last element. Balls ahead of this one sit further along the
                    // road, so they arrive first and are popped earlier.
                    engine.ballArray.pop();

                    // A blue stone adds 100 score just above the end point, plays a particle and
                    // two sounds, and counts toward the BlueStone target.
                    if(ball.isBlueStone())
                    {
                        SoundMgr.getInstance().stopSound(R.sound.collectstone);
                        engine.lastStonePlayTime = 0;
                        engine.stage.addScore(100,engine.roadHelper.getEdPos().get(0),engine.roadHelper.getEdPos().get(1) + 60);
                        final SParticleActor particleS = RM.createParticleS("images/game/balls_append/bluestone/ef/shijin_particle");
                        engine.stage.addActor(particleS);
                        particleS.setPosition(engine.roadHelper.getEdPos().get(0), engine.roadHelper.getEdPos().get(1), Align.center);
                        particleS.start(true);
                        SoundMgr.getInstance().playSound("sound/ball_bluestone/gemstone-intohole.mp3");
                        // Checked after the pop, so the clear effect is requested only when other
                        // balls remain.
                        final boolean haveBall = !engine.ballArray.isEmpty();
                        Action actionD = Actions.delay(0.1f, new CallAction() {
                            @Override
                            public void call() {
                                SoundMgr.getInstance().playSound("sound/ball_bluestone/gemstone-shoot.mp3");
                            }
                        });
                        engine.stage.addAction(actionD);
                        engine.stage.renwuGroup.collect(TargetType.BlueStone);
                        GameStage.collectedTarget(TargetType.BlueStone);
                        if(haveBall){
                            engine.clearHelper.blueStoneClearEffect();//请求消除，关键点
                        }
                    } else if (ball.isDragonfly()) {

                        // Skin 0 runs the dragonfly clear and skin 1 runs the owl clear. Other
                        // skins are removed without an effect.
                        if (ball.getSkin() == 0) {
                            engine.clearHelper.enterClearBallDragonfly(ball);
                        } else if (ball.getSkin() == 1) {
                            engine.clearHelper.enterClearBallOwl(ball);
                        }
                    }
                    else
                    {
                        // A stone also feeds the stone-statue box, but only when the level targets
                        // that activity and the box is valid.
                        if(ball.isStone()){
                            //本地活动 石头雕像活动
                            BoxLocalActStoneStatueInGameBox box = engine.stage.hasLocalActStoneStatueInGameBoxValid();
                            if (engine.stage.level.isTargetTypeLocalActStoneStatue() && box!= null) {
                                box.collectStoneBall(ball);
                            }
                        }

                        GameStage.collectStone();
                        GameStage.collectedTarget(TargetType.Stone);
                        SoundMgr.getInstance().stopSound(R.sound.collectstone);
                        engine.lastStonePlayTime = 0;
                        engine.stage.addScore(100,engine.roadHelper.getEdPos().get(0),engine.roadHelper.getEdPos().get(1) + 60);
                        // The renwuGroup stone count updates only when the stone effect calls
                        // back.
                        ActionsUtil.addStoneEffect(engine.stage, engine.roadHelper.getEdPos().get(0),engine.roadHelper.getEdPos().get(1), new Runnable() {
                            @Override
                            public void run() {
                                engine.stage.renwuGroup.collectStone();
                            }
                        });

                        SoundMgr.getInstance().playSound(R.sound.shitouqiu_jindong);
                    }
                } else {
                    // isCollision works here as a first-move marker. The first call clears it,
                    // resets the speed and attaches a trail.
                    if (ball.isCollision) {
                        //添加特效
                        ball.isCollision = false;
                        ball.stoneSpeed = 0;
                        final RollBall finalBall = ball;
                        TailRender tail = new TailRender(TextureMgr.getInstance().getTexture("particles/qiu-shootguang.png"), 10);
                        engine.stage.addActor(tail);
                        // The trail follows the ball one layer below it and removes itself once
                        // the ball is hidden or detached.
                        tail.addAction(new Action() {
                            @Override
                            public boolean act(float delta) {
                                if(!finalBall.isVisible() || finalBall.getParent() == null){
                                    tail.remove();
                                    return true;
                                }

                                tail.setZIndex(finalBall.getZIndex() - 1);
                                tail.setPosition(finalBall.getX(Align.center), finalBall.getY(Align.center));
                                return false;
                            }
                        });
                    }

                    // Speed rises by 1 per call up to 100.
                    if (++ball.stoneSpeed > 100) {
                        ball.stoneSpeed = 100;
                    }

                    // The step eases from 6 + 1 to 6 + 12. At speed 1 the int cast gives 1 and the
                    // ball moves 7; at speed 50, 1 + 5.5 truncates to 6 and it moves 12; at 100 it
                    // moves 18.
                    int dis = (int) Interpolation.linear.apply(1, 12, ((float) ball.stoneSpeed/100) + 0.00000f) ;
                    ball.setPos(ball.getPos() + 6 + dis, engine.mapPosData);

                    long currentTimeMillis = System.currentTimeMillis();
                    // The collect sound plays at most once every 1000 ms. Collecting a stone
                    // resets the timer so the next movement sound plays at once.
                    if(currentTimeMillis - engine.lastStonePlayTime > 1000){
                        SoundMgr.getInstance().playSound(R.sound.collectstone);
                        engine.lastStonePlayTime = currentTimeMillis;
                    }
                }

                //上一个要移动
                if(--engine.ci < 0)
                    return;
                // After each ball, moved or collected, the walk continues with the ball behind it.
                ball = engine.ballArray.get(engine.ci);
            }
        }
    }

    /**
     * Starts a shot ball's flight toward the chain ball at index toPos: after it when insertNext
     * is set, otherwise before it. The target road position is picked, a crush is recorded when
     * the landing spot has no room, and the ball is animated there. motionFinished then completes
     * the insert. A pre-landing clear check runs only for player shots, when not justMove, and
     * only when a crush target exists. It always returns true.
     */
    boolean insertBall(final RollBall ball, final int toPos,boolean insertNext,boolean justMove){
        int insertPos = 0;
        final RollBall targetBall;

        if (insertNext) {
            insertPos = engine.ballArray.get(toPos).getPos() + 30;
            // A gap under 60 between the hit ball and the next one leaves no room for a 30-spaced
            // insert, so the next ball is recorded as crushed.
            if (toPos + 1 < engine.ballArray.size && engine.ballArray.get(toPos + 1).getPos() - engine.ballArray.get(toPos).getPos() < 60) {
                engine.ballCrushed.put(ball, engine.ballArray.get(toPos + 1));
                ball.collisionPos = engine.ballArray.get(toPos + 1).getPos();
                targetBall = engine.ballArray.get(toPos + 1);
            }else{
                targetBall = null;
            }
        } else {
            // Inserting before the hit ball: with less than 60 to the previous ball, the shot
            // lands one spacing after the previous ball and the hit ball is crushed. For example,
            // with the previous ball at 100 and the hit ball at 150, the shot lands at 130.
            if (toPos - 1 >= 0 && engine.ballArray.get(toPos).getPos() - engine.ballArray.get(toPos - 1).getPos() < 60) {//60 判断碰撞
                insertPos = engine.ballArray.get(toPos - 1).getPos() + 30;
                engine.ballCrushed.put(ball,engine.ballArray.get(toPos));
                ball.collisionPos = engine.ballArray.get(toPos).getPos();
                targetBall = engine.ballArray.get(toPos);
            } else {
                // With room behind, the shot takes the hit ball's own position. The crush entry is
                // still recorded, but there is no target for the early clear check.
                insertPos = engine.ballArray.get(toPos).getPos();
                engine.ballCrushed.put(ball,engine.ballArray.get(toPos));
                ball.collisionPos = engine.ballArray.get(toPos).getPos();
                targetBall = null;
            }
        }

        // Clamps the landing position to the last road position.
        if(insertPos >= engine.roadHelper.mapPosCount()){
            insertPos = engine.roadHelper.mapPosCount() - 1;
        }

        //插入动画
        float x = engine.roadHelper.mapPos(insertPos)[0];
        float y = engine.roadHelper.mapPos(insertPos)[1];
        final int pos = insertPos;

        SoundMgr.getInstance().playSound(R.sound.qiu_pengzhuang);

        // moveTo places the actor's lower-left corner, so the road point is offset by 30 on both
        // axes. Once the move ends, motionFinished inserts the ball at pos.
        ball.addAction(Actions.sequence(Actions.moveTo(x - 30, y - 30, Engine.crushTime), new Action() {
            @Override
            public boolean act(float delta) {
                motionFinished(ball, pos);
                return true;
            }
        }));

        if (targetBall != null && !justMove && !ball.isNotPlayerShootBall()) {
            // Compared with a squared centre distance, 3625 accepts a distance just over 60.
            int dis = 3625;
            if (Vector2.len2(ball.getX(Align.center) - targetBall.getX(Align.center),ball.getY(Align.center) - targetBall.getY(Align.center)) < dis) {
                engine.clearHelper.reduceCheck(targetBall, ball);
            } else {
                final RollBall finalBall = ball;
                // If the shot is not close yet, the target checks each frame for up to 0.14 s and
                // runs reduceCheck once the shot comes within range.
                targetBall.addAction(new Action() {
                    float t = 0.14f;

                    @Override
                    public boolean act(float delta) {
                        t -= delta;
                        if(t <= 0)
                            return true;

                        RollBall b = (RollBall)target;

                        int dis = 3625;
                        if (Vector2.len2(finalBall.getX(Align.center) - b.getX(Align.center),finalBall.getY(Align.center) - b.getY(Align.center)) < dis)
                        {
                            engine.clearHelper.reduceCheck(b,finalBall);
                            return true;
                        }

                        return false;
                    }
                });
            }
        }

        return true;
    }

    //补充插入收集球
    void insertTargetBall(TargetType type) {
        // Logs the requested type; the text reads "supplementary insert of collect ball".
        LLU.v(":GameM", "\u8865\u5145\u63d2\u5165\u6536\u96c6\u7403:" + type);
        RollBall ball;
        // Maps each collect target to a RollBall. Shell, Dinosaur and Owl get an extra setting,
        // and types not listed yield no ball.
        switch (type) {
            case Bee:
                ball = new RollBall(70);
                break;
            case Flower:
                ball = new RollBall(74);
                break;
            case Diamond:
                ball = new RollBall(84);
                break;
            case Shell:
                ball = new RollBall(29);
                ball.setAppendParamTime(6.0f);
                break;
            case Bird:
                ball = new RollBall(30);
                break;
            case BlueStone:
                ball = new RollBall(21);
                break;
            case Butterfly:
                ball = new RollBall(53);
                break;
            case KeyBird:
                // When hasCheckedKeyBirdValid is false, KeyBird falls through to default and no
                // ball is added.
                if (engine.hasCheckedKeyBirdValid) {
                    ball = new RollBall(32);
                    break;
                }
                //钥匙鸟无效时 不补充
            default:
                ball = null;
                break;
            case Lava:
                ball = new RollBall(25);
                break;
            case Spider:
                ball = new RollBall(80);
                break;
            case Stone:
                ball = new RollBall(20);
                break;
            case Dragonfly:
                ball = new RollBall(22);
                break;
            case Dinosaur:
                ball = new RollBall(33);
                ball.setStepHp(2);
                break;
            case Owl:
                ball = new RollBall(22, 1);
                break;
            case Tricolor:
                ball = new RollBall(40);
                break;
        }
        // Only a created ball is handed to the stage.
        if (ball != null) {
            engine.stage.addAppendBall(engine, ball);
        }
    }

    /**
     * Finishes a shot's flight. The ball is inserted at the first index whose position exceeds
     * pos, keeping ballArray ordered, and spacing is repaired. Both neighbour pairs are then
     * queued for attraction, and the clear check runs unless the game is over or the ball did not
     * come from the player.
     */
    void motionFinished(RollBall ball,int pos){
        int m = 0;
        int n = 0;

        // Example: with positions [100, 130, 160] and pos 145, m stops at 2; with pos 200 the loop
        // runs out and m ends at 3, the array size. For an empty array m is 0.
        while (m < engine.ballArray.size){
            if(engine.ballArray.get(m).getPos() > pos)
                break;

            if(m == engine.ballArray.size - 1)
                n = m + 1;

            m++;
        }
        if (m >= engine.ballArray.size)
            m = n;

        // The flight is over, so checkPushCollision stops shoving the crushed ball.
        engine.ballCrushed.remove(ball);

        ball.setPos(pos, engine.mapPosData);
        // setPos runs before insert so the ball already carries its landing position when
        // repairPos runs.
        engine.ballArray.insert(m,ball);

        //改变父节点
        ball.remove();
        engine.stage.addBall(ball);
        // Any ball left closer than 30 after the insert is pushed forward to restore the spacing.
        repairPos();

        //避免堆积
        if (m - 1 >= 0 && canBallAttracted(engine.ballArray.get(m),engine.ballArray.get(m - 1))) {
            // Queues the new ball if it sits more than 35 behind its predecessor.
            addToBallAttracted(engine.ballArray.get(m));
        }

        // Queues the next ball if it sits more than 35 ahead of the new ball, so a gap left on
        // either side is closed.
        if (m + 1 < engine.ballArray.size && canBallAttracted(engine.ballArray.get(m + 1),engine.ballArray.get(m))) {
            addToBallAttracted(engine.ballArray.get(m + 1));
        }

        if(engine.stage.gameOver) {
            return;
        }

        // Balls not shot by the player skip the clear check.
        if(ball.isNotPlayerShootBall()) {
            //陨石 欺诈者抛出的小球 不参与消除模式 和 炮台的消除
            return;
        }

        engine.clearHelper.clearCheck(m,true);
    }

    //后移 插入的修复
    void repairPos() {
        // A single forward sweep that cascades, because each comparison sees earlier corrections.
        // For example, [100, 120, 140] becomes [100, 130, 160].
        for (int i = 0; i < engine.ballArray.size - 1; i++) {
            if (engine.ballArray.get(i + 1).getPos() - engine.ballArray.get(i).getPos() <= 30) {
                if (engine.ballArray.get(i + 1).getPos() - engine.ballArray.get(i).getPos() < 30) {
                    engine.ballArray.get(i + 1).setPos(engine.ballArray.get(i).getPos() + 30, engine.mapPosData);
                }
            }
        }
    }

    /**
     * Moves the run that starts at fromIndex and extends forward by jumpDistance. fromIndex must
     * be a valid index. On a forward move, balls at the road end then either trigger the
     * end-of-road game over or a clear-and-pass check.
     */
    void pushBallFrom(int fromIndex,int jumpDistance) {
        engine.pushTemp.clear();
        // pushTemp is engine scratch storage, rebuilt on each call.
        engine.pushTemp.add(engine.ballArray.get(fromIndex));
        while (fromIndex < engine.ballArray.size - 1) {
            // Touching balls (gap of 30 or less) join the run, and a gap under 30 is snapped to 30
            // first.
            if(engine.ballArray.get(fromIndex + 1).getPos() - engine.ballArray.get(fromIndex).getPos() <= 30){
                if(engine.ballArray.get(fromIndex + 1).getPos() - engine.ballArray.get(fromIndex).getPos() < 30) {
                    engine.ballArray.get(fromIndex + 1).setPos(engine.ballArray.get(fromIndex).getPos() + 30, engine.mapPosData);
                }
                engine.pushTemp.add(engine.ballArray.get(fromIndex + 1));
                fromIndex++;
            }
            else if(jumpDistance < 0){
                // On a backward pull, a ball up to 33 ahead also joins, so small gaps close
                // together with the pull.
                if(engine.ballArray.get(fromIndex + 1).getPos() - engine.ballArray.get(fromIndex).getPos() <= 33) {
                    engine.pushTemp.add(engine.ballArray.get(fromIndex + 1));
                    fromIndex++;
                }
                else
                    break;
            }
            else
                break;
        }

        for (int i = 0; i < engine.pushTemp.size; i++) {
            engine.pushTemp.get(i).setPos(engine.pushTemp.get(i).getPos() + jumpDistance, engine.mapPosData);
        }

        // Only forward moves can reach the road end, so only they scan from the front ball
        // backward.
        if(jumpDistance > 0) {

            boolean b =  false;
            for (int i = engine.ballArray.size - 1; i >= 0; i--) {
                RollBall ball = engine.ballArray.get(i);

                // Past the frozen prop's position, a normal or chained ball either counts toward
                // the clear check, if already cleared, or triggers frozenPropEffect. Non-chain
                // float-type balls pass over the frozen prop.
                if(engine.frozenPic != null && ball.getPos() >= engine.frozenPos) {
                    if (!ball.isRollInTypeClearBall() || ball.isChain()) {
                        if(ball.isClear()) {
                            b = true;
                            continue;
                        }
                        engine.frozenPropEffect();
                    }
                    else
                        continue;
                }
                // The scan stops at the first ball more than 6 positions from the road end.
                if(ball.getPos() < engine.roadHelper.mapPosCount() - 6) {
                    break;
                }

                // Non-chain float-type balls at the end are skipped; checkStoneBall collects them.
                if (ball.isRollInTypeClearBall() && !ball.isChain()) {//浮动球 非链 跳过
                    continue;
                }
                else {
                    // An uncleared normal ball at the road end ends the push task through
                    // pushBallTaskOver.
                    if (!ball.isClear()) {
                        //清除槽满 判断
                        engine.stage.pushBallTaskOver();
                        break;
                    }

                    // Cleared balls at the end only mark that clearAndCheckGamePass must run after
                    // the scan.
                    b = true;
                    continue;
                }
            }

            if(b)
                engine.clearAndCheckGamePass();
        }
    }

    public boolean isAttracting() {
        // True only when attraction is enabled and at least one ball is queued.
        return engine.canAttract && engine.ballAttracted.size > 0;
    }

    public boolean isRollInMore() {
        return rollInMore;
    }
    
    /**
     * Main forward step, one call per frame. With no balls, it adds the first one or, on clear-all
     * levels, checks for a pass. Otherwise it advances the chain, by 1 position or by the eased
     * roll-in-more jump. It then queues a start-side attraction, spawns a ball at startPos once
     * there is room, and stores the front ball's position in lastId.
     */
    public void pushBall() {
        //核心计算: 每次推动小球, 球之间的间距为30
        int size = engine.ballArray.size;
        // An empty road either receives its first ball or, when the stage has none left on a
        // clear-all level, is checked for a pass.
        if (size == 0) {
            if (engine.stage.haveBall()) {//有普通小球(没满)
                addFirstBall();
            } else {
                if (engine.stage.level.isTargetTypeClearAll()) {
                    // The pass check runs on every sixth call with an empty road.
                    if (++engine.skipFrame > 5) {
                        engine.skipFrame = 0;
                        engine.clearAndCheckGamePass();
                    }

                }
            }

            return;
        }
        else {
            // The assignment inside the condition latches rollInMore. The stage event fires only
            // on the transition to true, and the easing restarts then.
            if (!rollInMore && (rollInMore = engine.stage.isAllRoadNeedRollInMore())) {
                engine.stage.eventRollInMore();
                ballRollInStep = 0;
                ballRollInAddStep = 0;
            }

            if (rollInMore) {
                // rollInNum * 120 / 4 is integer arithmetic equal to rollInNum * 30, which is then
                // scaled by 0.666. With rollInNum 30 that is 900 * 0.666 = 599.4, giving 599. Any
                // rollInNum of 15 or less is raised to the floor of 300.
                int jumpStopPosLimit = (int) (engine.rollInNum * 120 / 4 * 0.666f);
                jumpStopPosLimit = jumpStopPosLimit < 300 ? 300 : jumpStopPosLimit;
                updateCheckRollInMore();
                // lastBall comes from updateCheckRollInMore just above. Once it reaches the limit,
                // fast roll-in ends and this call falls back to the normal step of 1.
                if (engine.lastBall.getPos() >= jumpStopPosLimit) {
                    rollInMore = false;
                    pushBallFrom(0, 1);
                } else {
                    if (ballRollInAddStep <= 0) {
                        ballRollInStep = 0;
                        // The easing spans about one frame per 15 positions still to cover. With a
                        // limit of 599 and lastBall at 200, that is 429 / 15 = 28.6 frames, an
                        // increment of about 0.035.
                        ballRollInAddStep = 1f / (((float)(jumpStopPosLimit- engine.lastBall.getPos() + 30)) / 15f);
                    }
                    // With the stage out of balls and the first ball already 60 or further along,
                    // nothing remains to roll in.
                    if (!engine.stage.haveBall() && engine.ballArray.first().getPos() >= 60) {
                        rollInMore = false;
                        pushBallFrom(0, 1);
                    } else {
                        int jump = Math.round((1 - Interpolation.exp5In.apply(ballRollInStep)) * 30);
                        ballRollInStep += ballRollInAddStep;
                        // Reaching step 1 ends fast roll-in, but this call still applies its
                        // minimum jump of 2.
                        if(ballRollInStep >= 1){
                            rollInMore = false;
                        }
                        pushBallFrom(0, jump >= 2 ? jump : 2);
                    }
                }
            } else {
                pushBallFrom(0, 1);
            }

            //停止 配合
            for (int i = 0; i < engine.ballArray.size; i++) {
                // Only balls up to one spacing past startPos are examined.
                final RollBall ball = engine.ballArray.get(i);
                if (ball.getPos() > engine.startPos + 30)
                    break;
                // If the ball exactly one spacing past startPos has a gap over 35 to the ball
                // ahead, that ball is queued to be pulled back.
                if(ball.getPos() == engine.startPos + 30) {
                    if (i + 1 < engine.ballArray.size && canBallAttracted(engine.ballArray.get(i + 1), ball)) {
                        addToBallAttracted(engine.ballArray.get(i + 1));
                        break;
                    }
                }
            }

            // Once the first ball has moved a full spacing from startPos, a new ball fills index 0
            // at startPos.
            if (engine.ballArray.first().getPos() >= engine.startPos + 30) {
                if (engine.stage.haveBall()) {
                    RollBall ball = engine.stage.getBall(engine, engine.ballArray);
                    engine.ballArray.insert(0, ball);
                    ball.setPos(engine.startPos, engine.mapPosData);
                    engine.stage.addBall(ball);
                }
            }

            // lastId is set to the front ball's road position.
            engine.lastId = engine.ballArray.get(engine.ballArray.size - 1).getPos();
        }
    }

    public void initBall() {
        for (int i = 0; i < engine.ballArray.size; i++) {
            // Detaches every ball from the stage before the array is emptied, then restarts the
            // road with a single ball.
            engine.ballArray.get(i).remove();
        }
        engine.ballArray.clear();
        addFirstBall();
    }

    public int getBallCheckRollInPos(){
        // The roll-in threshold sits 60 positions past the level's roll-in position.
        return engine.stage.level.getRollInPos() + 60;
    }

    /**
     * Decides isNeedRollInMore. It walks back from the front ball past key, bird, bomb, rocket,
     * non-chain float-type, invisible and cleared balls to find lastBall. Roll-in is needed only
     * when both lastBall and the rearmost skipped float-type ball are at or beyond the threshold,
     * no attraction is queued, and no meteorite, slow or pause state is active.
     */
    public void updateCheckRollInMore() {
        int index = engine.ballArray.size;
        if (index > 0) {
            index--;
            engine.lastBall = engine.ballArray.get(index);
            RollBall cLastBall = null;
            // Each condition names a ball that does not count as the chain's real front.
            while (
                    engine.lastBall.isKeyBall() || engine.lastBall.isKeyBird() || engine.lastBall.isPassBombBall() || engine.lastBall.isRocketBall() || engine.lastBall.isBombBall() //钥匙 先不管其他球跳了没
                            || engine.lastBall.isRollInTypeClearBall() && !engine.lastBall.isChain()//非链的浮动球 不用考虑 跳了没
                            || !engine.lastBall.isVisible()//不可见 说明小球没出洞  继续判断上一个
                            || engine.lastBall.isClear()//清除浮动球 单独考虑
            )
            {
                // Overwritten on each match, so cLastBall ends as the rearmost non-chain
                // float-type ball that was skipped.
                if(engine.lastBall.isRollInTypeClearBall() && !engine.lastBall.isChain()){
                    cLastBall  = engine.lastBall;
                }

                index--;
                // If every ball is skipped, no roll-in is needed. lastBall then keeps the ball at
                // index 0.
                if(index < 0) {
                    isNeedRollInMore = false;
                    return;
                }

                engine.lastBall = engine.ballArray.get(index);

            }

            if(cLastBall != null && cLastBall.getPos() < getBallCheckRollInPos()){//在黄线以外，不需要再倒生新小球
                isNeedRollInMore = false;
                return;
            }

            // A queued attraction blocks roll-in, so the pulls complete first.
            if (engine.lastBall.getPos() < getBallCheckRollInPos() && engine.ballAttracted.size == 0) {
                // A meteorite event, slow state or paused push movement blocks roll-in.
                if(engine.stage.isInMeteoroliting() || engine.stage.isSlow()){
                    isNeedRollInMore = false;
                }else if(engine.stage.isPausePushBallMove()){
                    isNeedRollInMore = false;
                }else {
                    isNeedRollInMore = true;
                }
            } else
                isNeedRollInMore = false;
        } else {
            isNeedRollInMore = false;
        }
    }

    /**
     * Reports whether the chain has fully retreated. It refreshes lastBall first, then returns
     * false only when that ball is visible and still past the roll-in threshold.
     */
    public boolean checkAllBallBackOver() {
        updateCheckRollInMore();

        // With one ball or none, the retreat counts as over without looking at lastBall.
        if(engine.ballArray.size <= 1)
            return true;

        boolean b = true;
        if (engine.lastBall.isVisible() && engine.lastBall.getPos() > getBallCheckRollInPos()) {
            b = false;
        }

        return b;
    }
}
