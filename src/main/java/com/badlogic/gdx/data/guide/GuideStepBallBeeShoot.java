/*
 * Runs a one-shot tutorial for the ball with colour value 70. startGuide locks shooting, seeds
 * guide balls and waits until the push ball exists. showPointClick then stops the push, highlights
 * a point after that ball and waits for a tap; the tap fires one shot. shootDone queues guideDone
 * into the stage's action actor, so restore and save run from that actor's action list.
 * guideScene, ballGroup and blockActor are shared fields, so startGuide must run before the
 * others.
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
import unnamed.CommonUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.Utils;

public class GuideStepBallBeeShoot extends BaseGuideStep {

    /**
     * Input blocker from GuideUtils; only guideDone removes it.
     */
    Actor blockActor;
    GameStage guideScene;
    Group ballGroup;

    @Override
    public void startGuide(Object... params) {
        // params[0] must be the GameStage. Shooting stays off and the block actor stays in place
        // until guideDone undoes both.
        blockActor = GuideUtils.createBlockActor(guideScene = (GameStage) params[0]);
        guideScene.canShoot = false;
        guideScene.pauseGame();
        // Seeds a 70 ball followed by two 0 balls; showPointClick goes on only if the 70 ball ends
        // up third from last.
        guideScene.setGuideBallSets(new RollBall(70, 0),
                new RollBall(0, 0),
                new RollBall(0, 0));
        ballGroup = ActorUtils.newGroup();
        guideScene.addActor(ballGroup);
        ballGroup.setVisible(false);
        // The custom Action returns false each frame until the push ball exists, holding the
        // sequence there. The group is then shown at alpha 0 and filled by showPointClick, so the
        // 0.2 s fade-in covers the new mask, label and finger.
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
                        showPointClick();
                    }
                },
                Actions.fadeIn(0.2f)));
    }

    public void showPointClick() {
        guideScene.replayGame();
        guideScene.guideStopBallPush();
        guideScene.isGuideStopShoot = true;
        ((RollBall) guideScene.shooter.getCurrentBall()).setBallColor(0);
        Array beeBalls = guideScene.getEngine()[0].getBallArray();
        RollBall beeBall = null;
        int beeBallIndex = 0;
        int max = beeBalls.size;
        // Scans from the last ball down to index 1 and keeps the highest index with colour 70.
        for (int i = max - 1; i > 0; i--) {
            if (((RollBall) beeBalls.get(i)).getBallColor() == 70) {
                beeBall = (RollBall) beeBalls.get(i);
                beeBallIndex = i;
                break;
            }
        }

        //如果蜜蜂球不存在或者不是倒数第三个球则跳过该引导
        if (beeBall == null || beeBallIndex < max - 3 || beeBallIndex + 2 >= max) {
            // A skipped guide still runs guideDone, so it is restored and saved as done.
            ballGroup.remove();
            guideDone();
            return;
        }

        float x = ((RollBall) beeBalls.get(beeBallIndex + 2)).getX(Align.center);
        float y = ((RollBall) beeBalls.get(beeBallIndex + 2)).getY(Align.center);

        float x2 = ((RollBall) beeBalls.get(beeBallIndex + 1)).getX(Align.center);
        float y2 = ((RollBall) beeBalls.get(beeBallIndex + 1)).getY(Align.center);

        final Vector2 pos = new Vector2();
        // pos comes from Utils.divideDifferenceOffset over the centres of the two balls after the
        // 70 ball. It is the mask centre, the finger spot and the aim point.
        pos.x = Utils.divideDifferenceOffset(x2, x, 2, x);
        pos.y = Utils.divideDifferenceOffset(y2, y, 2, y);

        //显示高亮目标区域
        GuideMask clickArea = new GuideMask();
        ballGroup.addActor(clickArea);
        clickArea.pointTo(pos.x, pos.y, 190, 190);

        VLabel txt = CommonUtils.createLabel(R.strings.guideShootClearBeeBall, Align.center, 0.7f, true, 650);
        ballGroup.addActor(txt);
        txt.setTouchable(Touchable.disabled);
        txt.setPosition(pos.x, pos.y - 120, Align.top);
        GuideUtils.alignTo(txt, txt.getX(), txt.getY(), ballGroup);

        //显示手指点击动画
        Group finger = GuideUtils.createPointer(true);
        ballGroup.addActor(finger);
        finger.setPosition(pos.x, pos.y);

        //绑定回调事件
        clickArea.touchCall = new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean isClickTarget) {
                // Off-target taps do nothing. A tap while ballGroup still runs an action (the
                // opening fade or the post-shot sequence) is dropped, so only one shot fires.
                if (!isClickTarget) return;
                if (ballGroup.hasActions()) return;
                guideScene.shooterAimAt(pos.x, pos.y);
                guideScene.shootAction();
                // shootDone runs about 0.6 s after the tap: a 0.1 s fade plus a 0.5 s delay.
                ballGroup.addAction(Actions.sequence(Actions.fadeOut(.1f),
                        Actions.delay(.5f),
                        new CallAction() {
                            @Override
                            public void call() {
                                shootDone();
                            }
                        }));
            }
        };
    }

    public void shootDone() {
        ballGroup.remove();
        // The call goes before the last two actions in the action actor's list, so guideDone runs
        // from that point. The index assumes at least two actions are queued.
        Array actionList = GuideUtils.getActionActor(guideScene).getActions();
        //插入到舞台动作列表的倒数第二个位置
        actionList.insert(actionList.size - 2, new CallAction() {

            @Override
            public void call() {
                GuideStepBallBeeShoot.this.guideDone();
            }
        });
    }

    public void guideDone() {
        // Undoes startGuide and showPointClick: lifts the shoot stop, re-enables shooting and
        // pushing, removes the blocker, then saves through step.
        guideScene.isGuideStopShoot = false;
        guideScene.canShoot = true;
        guideScene.guideRevertBallPush();
        blockActor.remove();
        step.guideDoneSave();
    }
}
