package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.ActorList;
import unnamed.ActorUtils;
import unnamed.Callback;
import unnamed.CommonUtils;
import unnamed.ConditionAction;
import unnamed.GuideMask;
import unnamed.GuideUtils;
import unnamed.LevelStage;
import unnamed.Label;
import unnamed.Point2;
import unnamed.RollBall;
import unnamed.Touchable;
import unnamed.Utils;

public class GuideStepBallBirdShoot extends BaseGuideStep {

    Actor blockActor;
    LevelStage guideScene;
    ActorGroup ballGroup;

    @Override
    public void startGuide(Object... params) {
        // params[0] must be the LevelStage. Shooting and the block actor stay as set until
        // guideDone.
        blockActor = GuideUtils.createBlockActor((LevelStage) (guideScene = (LevelStage) params[0]));
        guideScene.canShoot = false;
        guideScene.pauseLevel();
        ballGroup = ActorUtils.createGroup();
        guideScene.addActor(ballGroup);
        ballGroup.setVisible(false);
        // Waits, hidden and transparent, until the stage has a target, then builds the prompt
        // before the 0.2s fade-in.
        ballGroup.addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.alpha(0),
                new ConditionAction() {
                    @Override
                    public boolean act(float delta) {
                        return guideScene.hasTarget();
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
        guideScene.resumeLevel();
        guideScene.stopAiming();
        guideScene.busy = true;
        RollBall rollBall = (RollBall) guideScene.shooter.current;
        ActorList balls = guideScene.ballColumns[0].balls;
        RollBall targetBall = null;
        int index = 0;
        int max = balls.size;
        // Takes the last type-30 ball of the first column, searching from the end.
        for (int i = max - 1; i > 0; i--) {
            if (((RollBall) balls.get(i)).ballBody.type == 30) {
                targetBall = (RollBall) balls.get(i);
                index = i;
                break;
            }
        }
        // With no such ball the guide is skipped, but it is still saved as done.
        if (targetBall == null) {
            ballGroup.remove();
            guideDone();
            return;
        }
        ((RollBall) balls.get(index - 1)).applyTypeToBody(rollBall.ballBody.type);
        ((RollBall) balls.get(index - 2)).applyTypeToBody(rollBall.ballBody.type);

        // The click point lies between the target and the ball just before it.
        float x = targetBall.getX(Align.center);
        float y = targetBall.getY(Align.center);

        float x2 = ((RollBall) balls.get(index - 1)).getX(Align.center);
        float y2 = ((RollBall) balls.get(index - 1)).getY(Align.center);

        final Point2 pos = new Point2();
        pos.x = Utils.divideDifferenceOffset(x2, x, 2, x);
        pos.y = Utils.divideDifferenceOffset(y2, y, 2, y);

        //显示高亮目标区域
        GuideMask clickArea = new GuideMask();
        ballGroup.addActor(clickArea);
        clickArea.highlight(pos.x, pos.y, 120, 120);

        Label txt = CommonUtils.createLabel(R.strings.guidebirdtips, Align.bottom, 0.7f, true, 350);
        ballGroup.addActor(txt);
        txt.setTouchable(Touchable.disabled);
        // The text sits above the point, with its bottom edge 200 units over it.
        txt.setPosition(pos.x, pos.y + 200, Align.bottom);
        GuideUtils.placeInGroup(txt, txt.getX(), txt.getY(), ballGroup);

        //显示手指点击动画
        ActorGroup finger = GuideUtils.createFinger(true);
        ballGroup.addActor(finger);
        finger.setPosition(pos.x, pos.y);

        //绑定回调事件
        clickArea.guideTarget = new Callback<Boolean>() {
            @Override
            public void call(Boolean object) {
                if (!object) return;
                // Taps are ignored while a fade or delay is still running, so one tap gives one
                // shot.
                if (ballGroup.hasActions()) return;
                guideScene.aimAt(pos.x, pos.y);
                guideScene.shootBall();
                // A 2.3s wait follows the shot before shootDone.
                ballGroup.addAction(Actions.sequence(Actions.fadeOut(.1f), Actions.delay(2.3f), new CallAction() {

                    @Override
                    public void call() {
                        shootDone();
                    }
                }));
            }
        };
    }

    /**
     * Queues guideDone in the stage's action list rather than calling it. The list needs at least
     * two actions for the insert index to stay non-negative.
     */
    public void shootDone() {
        ballGroup.remove();
        ActorList actionList = GuideUtils.getStageOf(guideScene).getActions();
        //插入到舞台动作列表的倒数第二个位置
        actionList.insert(actionList.size - 2, new CallAction() {
            @Override
            public void call() {
                GuideStepBallBirdShoot.this.guideDone();
            }
        });
    }

    public void guideDone() {
        guideScene.busy = false;
        guideScene.canShoot = true;
        guideScene.startAiming();
        blockActor.remove();
        step.guideDoneSave();
    }
}
