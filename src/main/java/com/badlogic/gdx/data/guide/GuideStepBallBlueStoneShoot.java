/*
 * Runs a two-shot tutorial around the ball with colour value 21. startGuide seeds five guide balls
 * and waits for the push ball. showShootStep builds the mask, label and finger and fixes the
 * shooter's next two colours, and pointToTargetBall centres all three beside the 21 ball. The
 * first tap fires, swaps the text and plays pushBall, which pushes the row once and re-points to
 * the other side of the ball. The second tap fires and leads to shootDone, which queues guideDone
 * onto the stage's action actor. pos, shootCount, pushCount and the overlay actors are fields
 * shared across these steps.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;

public class GuideStepBallBlueStoneShoot extends BaseGuideStep {

    Actor blockActor;
    GameStage guideScene;
    Group ballGroup;
    /**
     * Aim and highlight point; pointToTargetBall replaces it before any tap can use it.
     */
    Vector2 pos = new Vector2(30, 30);
    GuideMask clickArea;
    /**
     * Counts taps that fired; showShootStep resets it, and the touch callback reads it to choose
     * the next step.
     */
    int shootCount = 0;
    /**
     * Pushes left for pushBall, which lowers it once per act call.
     */
    int pushCount;
    VLabel txt;
    RollBall targetBall;
    Group finger;

    @Override
    public void startGuide(Object... params) {
        // params[0] must be the GameStage. Shooting stays off until guideDone.
        blockActor = GuideUtils.createBlockActor(guideScene = (GameStage) params[0]);
        guideScene.canShoot = false;
        guideScene.pauseGame();
        // Seeds colour values 0, 0, 21, 1, 1; showShootStep then searches for the 21 ball.
        guideScene.setGuideBallSets(
                new RollBall(0, 0),
                new RollBall(0, 0),
                new RollBall(21, 0),
                new RollBall(1, 0),
                new RollBall(1, 0));
        ballGroup = ActorUtils.newGroup();
        guideScene.addActor(ballGroup);
        ballGroup.setVisible(false);
        ballGroup.addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.alpha(0),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        return guideScene.isPushBallCreated();
                    }
                },
                Actions.visible(true),
                new CallAction() {
                    @Override
                    public void call() {
                        showShootStep();
                    }
                },
                Actions.fadeIn(0.2f)));
    }

    public void showShootStep() {
        guideScene.replayGame();
        guideScene.guideStopBallPush();
        guideScene.isGuideStopShoot = true;
        Array balls = guideScene.getEngine()[0].getBallArray();
        targetBall = null;
        int max = balls.size;
        // Scans from the end down to index 1 and keeps the highest-index 21 ball.
        for (int i = max - 1; i > 0; i--) {
            if (((RollBall) balls.get(i)).getBallColor() == 21) {
                targetBall = (RollBall) balls.get(i);
                break;
            }
        }
        //如果蓝石头球不存在则跳过该引导
        if (targetBall == null) {
            guideDone();
            return;
        }
        shootCount = 0;
        ((RollBall) guideScene.shooter.getCurrentBall()).setBallColor(0);
        ((RollBall) guideScene.shooter.getNextBall()).setBallColor(1);
        //显示高亮目标区域
        clickArea = new GuideMask();
        ballGroup.addActor(clickArea);
        txt = LBUtils.getBoldWinGradientVLabel(R.strings.guideShootClearBlueStoneBallCover, Align.bottom, 0.7f);
        txt.setWrap(true);
        txt.setWidth(600);
        ballGroup.addActor(txt);
        ActorUtils.styleLabel(txt);
        //显示手指点击动画
        finger = GuideUtils.createPointer(true);
        ballGroup.addActor(finger);
        // Offset -1 first, so the first shot aims between the 21 ball and the ball before it.
        pointToTargetBall(-1);

        //绑定回调事件
        clickArea.touchCall = new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean isClickTarget) {
                if (!isClickTarget) return;
                if (ballGroup.hasActions()) return;
                guideScene.shooterAimAt(pos.x, pos.y);
                guideScene.shootAction();
                shootCount++;
                // A pushCount of 1 makes pushBall push one ball and finish on its first act.
                pushCount = 1;
                // After the first shot, the text changes and the row is pushed and re-pointed to
                // the ball after the target. Any later shot ends the guide through shootDone.
                if (shootCount == 1) {
                    txt.setText(R.strings.guideClearBlueStoneBall);
                    ballGroup.addAction(Actions.sequence(Actions.fadeOut(.1f), Actions.delay(0.8f), pushBall, Actions.fadeIn(.1f)));
                } else {
                    ballGroup.addAction(Actions.sequence(Actions.fadeOut(.1f), Actions.delay(0.8f), new CallAction() {

                        @Override
                        public void call() {
                            shootDone();
                        }
                    }));
                }
            }
        };
    }

    public void pointToTargetBall(int offset) {
        // pos starts at the target's centre and moves half the corner offset toward the neighbour
        // at index + offset. Example: centre (300, 500), neighbour corner 40 right and 10 lower,
        // gives pos (320, 495).
        pos = new Vector2(targetBall.getX(Align.center), targetBall.getY(Align.center));
        // Identity lookup; it returns -1 if the target has left the row, and the index < 1 check
        // catches that too.
        int index = guideScene.getEngine()[0].getBallArray().indexOf(targetBall, true);
        // With offset -1, the lower bound keeps index - 1 valid; with offset 1, the upper bound
        // keeps index + 1 valid. Failing either abandons the guide and saves it.
        if (index < 1 || index + offset >= guideScene.getEngine()[0].getBallArray().size) {
            ballGroup.remove();
            guideDone();
            return;
        }
        float widthHalf = guideScene.getEngine()[0].getBallArray().get(index + offset).getX() - targetBall.getX();
        float heightHalf = guideScene.getEngine()[0].getBallArray().get(index + offset).getY() - targetBall.getY();

        pos.x += widthHalf / 2;
        pos.y += heightHalf / 2;
        clickArea.pointTo(pos.x, pos.y, 120, 120);

        finger.setPosition(pos.x, pos.y);

        // The label's bottom edge sits 170 above pos.
        txt.setPosition(pos.x, pos.y + 170, Align.bottom);
        GuideUtils.alignTo(txt, txt.getX(), txt.getY(), ballGroup);
    }

    public void shootDone() {
        ballGroup.remove();
        Array actionList = GuideUtils.getActionActor(guideScene).getActions();
        //插入到舞台动作列表的倒数第二个位置
        actionList.insert(actionList.size - 2, new CallAction() {

            @Override
            public void call() {
                GuideStepBallBlueStoneShoot.this.guideDone();
            }
        });
    }

    public void guideDone() {
        // Restores shooting and pushing, removes the blocker and saves through step, which must
        // already be set.
        guideScene.isGuideStopShoot = false;
        guideScene.canShoot = true;
        guideScene.guideRevertBallPush();
        blockActor.remove();
        step.guideDoneSave();
    }

    /**
     * Used inside a sequence: each act pushes one ball and returns false to hold the sequence.
     * When pushCount reaches 0, it re-points to offset 1 and lets the fade-in run.
     */
    Action pushBall = new Action() {
        @Override
        public boolean act(float delta) {
            pushCount--;
            guideScene.getEngine()[0].pushHelper.pushBall();
            if (pushCount <= 0) {
                pointToTargetBall(1);
                return true;
            }
            return false;
        }
    };
}
