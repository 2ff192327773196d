/*
 * Runs a one-shot tutorial around the ball with colour value 30 on whatever row the level
 * produced, since no guide balls are seeded. After the push ball exists, showPointClick gives the
 * two balls before the 30 ball the shooter's colour. It then highlights a point between the 30
 * ball and the ball before it and waits for a tap that fires one shot. shootDone queues guideDone
 * onto the stage's action actor, which restores shooting and pushing and saves completion. If no
 * 30 ball is found, the guide goes straight to guideDone.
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

public class GuideStepBallBirdShoot extends BaseGuideStep {

    Actor blockActor;
    GameStage guideScene;
    Group ballGroup;

    @Override
    public void startGuide(Object... params) {
        // params[0] must be the GameStage. Shooting and the block actor stay as set until
        // guideDone.
        blockActor = GuideUtils.createBlockActor(guideScene = (GameStage) params[0]);
        guideScene.canShoot = false;
        guideScene.pauseGame();
        ballGroup = ActorUtils.newGroup();
        guideScene.addActor(ballGroup);
        ballGroup.setVisible(false);
        // The Action returns false each frame until isPushBallCreated is true. showPointClick
        // fills the group while it is visible at alpha 0, then the fade-in reveals it.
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
        RollBall rollBall = (RollBall) guideScene.shooter.getCurrentBall();
        Array balls = guideScene.getEngine()[0].getBallArray();
        RollBall targetBall = null;
        int index = 0;
        int max = balls.size;
        // Stopping at i == 2 keeps index at 2 or more, so index - 1 and index - 2 below are valid.
        for (int i = max - 1; i > 1; i--) {
            if (((RollBall) balls.get(i)).getBallColor() == 30) {
                targetBall = (RollBall) balls.get(i);
                index = i;
                break;
            }
        }
        // With no 30 ball, the guide ends at once and is still saved as done.
        if (targetBall == null) {
            ballGroup.remove();
            guideDone();
            return;
        }
        ((RollBall) balls.get(index - 1)).setBallColor(rollBall.getBallColor());
        ((RollBall) balls.get(index - 2)).setBallColor(rollBall.getBallColor());

        float x = targetBall.getX(Align.center);
        float y = targetBall.getY(Align.center);

        float x2 = ((RollBall) balls.get(index - 1)).getX(Align.center);
        float y2 = ((RollBall) balls.get(index - 1)).getY(Align.center);

        final Vector2 pos = new Vector2();
        // pos comes from Utils.divideDifferenceOffset over the centres of the 30 ball and the ball
        // before it. It serves as the 120x120 mask centre, the finger spot and the aim point.
        pos.x = Utils.divideDifferenceOffset(x2, x, 2, x);
        pos.y = Utils.divideDifferenceOffset(y2, y, 2, y);

        //显示高亮目标区域
        GuideMask clickArea = new GuideMask();
        ballGroup.addActor(clickArea);
        clickArea.pointTo(pos.x, pos.y, 120, 120);

        VLabel txt = CommonUtils.createLabel(R.strings.guidebirdtips, Align.bottom, 0.7f, true, 350);
        ballGroup.addActor(txt);
        txt.setTouchable(Touchable.disabled);
        // The label's bottom edge sits 200 above pos.
        txt.setPosition(pos.x, pos.y + 200, Align.bottom);
        GuideUtils.alignTo(txt, txt.getX(), txt.getY(), ballGroup);

        //显示手指点击动画
        Group finger = GuideUtils.createPointer(true);
        ballGroup.addActor(finger);
        finger.setPosition(pos.x, pos.y);

        //绑定回调事件
        clickArea.touchCall = new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean isClickTarget) {
                // Off-target taps and taps while ballGroup still has an action are ignored, so one
                // shot fires.
                if (!isClickTarget) return;
                if (ballGroup.hasActions()) return;
                guideScene.shooterAimAt(pos.x, pos.y);
                guideScene.shootAction();
                // shootDone runs about 2.4 s after the tap: a 0.1 s fade plus a 2.3 s delay.
                ballGroup.addAction(Actions.sequence(Actions.fadeOut(.1f), Actions.delay(2.3f), new CallAction() {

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
        Array actionList = GuideUtils.getActionActor(guideScene).getActions();
        //插入到舞台动作列表的倒数第二个位置
        actionList.insert(actionList.size - 2, new CallAction() {
            @Override
            public void call() {
                GuideStepBallBirdShoot.this.guideDone();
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
}
