/*
 * Runs a three-shot tutorial around the ball with colour value 53 on the row the level already
 * produced. showShootStep recolours the balls around it to fixed colour values and sets the
 * shooter's first two balls. It then places the mask, label and finger between the 53 ball and the
 * ball after it. The first two taps each fire and play pushBall, which pushes the row and
 * re-points to the ball before the target. The third tap leads to shootDone, which queues
 * guideDone onto the stage's action actor. pos, shootCount, pushCount and the overlay actors are
 * fields shared across these calls.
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

public class GuideStepBallButterflyShoot extends BaseGuideStep {

    Actor blockActor;
    GameStage guideScene;
    Group ballGroup;
    Vector2 pos = new Vector2(30, 30);
    GuideMask clickArea;
    int shootCount = 0;
    int pushCount;
    VLabel txt;
    RollBall targetBall;
    Group finger;

    @Override
    public void startGuide(Object... params) {
        blockActor = GuideUtils.createBlockActor(guideScene = (GameStage) params[0]);
        guideScene.canShoot = false;
        guideScene.pauseGame();
        ballGroup = ActorUtils.newGroup();
        guideScene.addActor(ballGroup);
        ballGroup.setVisible(false);
        // The Action holds the sequence each frame until the push ball exists; showShootStep then
        // fills the group before the fade-in.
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
                }, Actions.fadeIn(0.2f)));
    }

    public void showShootStep() {
        guideScene.replayGame();
        guideScene.guideStopBallPush();
        guideScene.isGuideStopShoot = true;
        Array balls = guideScene.getEngine()[0].getBallArray();
        targetBall = null;
        int target = 0;
        int max = balls.size;
        // Scans down to index 1, so a found target is always 1 or more.
        for (int i = max - 1; i > 0; i--) {
            if (((RollBall) balls.get(i)).getBallColor() == 53) {
                targetBall = (RollBall) balls.get(i);
                target = i;
                break;
            }
        }
        //如果蝴蝶球不存在或者后面没有球则跳过该引导
        if (targetBall == null || target + 1 >= max) {
            guideDone();
            return;
        }
        ((RollBall) balls.get(target + 1)).setBallColor(0);
        if (target + 2 < max) ((RollBall) balls.get(target + 2)).setBallColor(0);
        ((RollBall) balls.get(target - 1)).setBallColor(1);
        if (target - 2 >= 0) ((RollBall) balls.get(target - 2)).setBallColor(1);
        if (target - 3 >= 0) ((RollBall) balls.get(target - 3)).setBallColor(2);
        if (target - 4 >= 0) ((RollBall) balls.get(target - 4)).setBallColor(2);
        if (target - 5 >= 0) ((RollBall) balls.get(target - 5)).setBallColor(0);

        shootCount = 0;
        ((RollBall) guideScene.shooter.getCurrentBall()).setBallColor(0);
        ((RollBall) guideScene.shooter.getNextBall()).setBallColor(1);

        //显示高亮目标区域
        clickArea = new GuideMask();
        ballGroup.addActor(clickArea);
        txt = LBUtils.getBoldWinGradientVLabel(R.strings.guideshootball, Align.bottom, 0.7f);
        txt.setWrap(true);
        txt.setWidth(600);
        ballGroup.addActor(txt);
        ActorUtils.styleLabel(txt);
        //显示手指点击动画
        finger = GuideUtils.createPointer(true);
        ballGroup.addActor(finger);

        // Offset +1 first, so the first aim falls between the 53 ball and the ball after it.
        pointToTargetBall(1);

        //绑定回调事件
        clickArea.touchCall = new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean isClickTarget) {
                if (!isClickTarget) return;
                if (ballGroup.hasActions()) return;
                // Aims 10 left of and 10 above pos.
                guideScene.shooterAimAt(pos.x - 10, pos.y + 10);
                guideScene.shootAction();
                shootCount++;
                // The first shot gets one push and later shots get 95. Only the second shot uses
                // the 95, because the third goes to shootDone.
                if (shootCount == 1) {
                    pushCount = 1;
                } else {
                    pushCount = 95;
                }
                if (shootCount == 1) {
                    pushCount = 1;
                    ((RollBall) guideScene.shooter.getNextBall()).setBallColor(2);
                    ballGroup.addAction(Actions.sequence(Actions.fadeOut(.1f), Actions.delay(0.8f), pushBall, Actions.fadeIn(.1f)));
                } else if (shootCount == 2) {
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
        // pos is the target's centre plus half the corner offset to the ball at index + offset.
        // Example: centre (200, 400) with the neighbour's corner 40 left gives pos (180, 400).
        pos = new Vector2(targetBall.getX(Align.center), targetBall.getY(Align.center));
        int index = guideScene.getEngine()[0].getBallArray().indexOf(targetBall, true);
        // Only the lower bound is checked here. With offset -1, index >= 1 keeps index - 1 valid,
        // and the +1 call comes right after showShootStep checked target + 1 < max.
        if (index < 1) {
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
                GuideStepBallButterflyShoot.this.guideDone();
            }
        });
    }

    public void guideDone() {
        // Restores shooting and pushing, removes the blocker and saves through step, which setStep
        // must have set.
        guideScene.isGuideStopShoot = false;
        guideScene.canShoot = true;
        guideScene.guideRevertBallPush();
        blockActor.remove();
        step.guideDoneSave();
    }

    /**
     * Each act pushes one ball and holds the sequence until pushCount reaches 0. It then re-points
     * to the ball before the target and lets the fade-in run.
     */
    Action pushBall = new Action() {
        @Override
        public boolean act(float delta) {
            pushCount--;
            guideScene.getEngine()[0].pushHelper.pushBall();
            if (pushCount <= 0) {
                pointToTargetBall(-1);
                return true;
            }
            return false;
        }
    };
}
