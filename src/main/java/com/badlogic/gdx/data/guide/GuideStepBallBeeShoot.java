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

public class GuideStepBallBeeShoot extends BaseGuideStep {

    Actor blockActor;
    LevelStage guideScene;
    ActorGroup ballGroup;

    @Override
    public void startGuide(Object... params) {
        // params[0] must be the LevelStage. Shooting stays off and the block actor stays in place
        // until guideDone undoes both.
        blockActor = GuideUtils.createBlockActor((LevelStage) (guideScene = (LevelStage) params[0]));
        guideScene.canShoot = false;
        guideScene.pauseLevel();
        // Seeds a type-70 ball and two type-0 balls for showPointClick to look for.
        guideScene.addBalls(new RollBall(70, 0),
                new RollBall(0, 0),
                new RollBall(0, 0));
        ballGroup = ActorUtils.createGroup();
        guideScene.addActor(ballGroup);
        ballGroup.setVisible(false);
        // The group starts hidden and transparent and waits until the stage has a target. It then
        // builds the prompt while still at alpha 0, before the 0.2s fade-in.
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
        ((RollBall) guideScene.shooter.current).applyTypeToBody(0);
        ActorList beeBalls = guideScene.ballColumns[0].balls;
        RollBall beeBall = null;
        int beeBallIndex = 0;
        int max = beeBalls.size;
        // Takes the last type-70 ball of the first column, searching from the end.
        for (int i = max - 1; i > 0; i--) {
            if (((RollBall) beeBalls.get(i)).ballBody.type == 70) {
                beeBall = (RollBall) beeBalls.get(i);
                beeBallIndex = i;
                break;
            }
        }

        //如果蜜蜂球不存在或者不在最后三个球中则跳过该引导
        if (beeBall == null || beeBallIndex < max - 3) {
            ballGroup.remove();
            guideDone();
            return;
        }

        // The click point lies between the two balls after the bee ball, at index +1 and +2.
        float x = ((RollBall) beeBalls.get(beeBallIndex + 2)).getX(Align.center);
        float y = ((RollBall) beeBalls.get(beeBallIndex + 2)).getY(Align.center);

        float x2 = ((RollBall) beeBalls.get(beeBallIndex + 1)).getX(Align.center);
        float y2 = ((RollBall) beeBalls.get(beeBallIndex + 1)).getY(Align.center);

        final Point2 pos = new Point2();
        pos.x = Utils.divideDifferenceOffset(x2, x, 2, x);
        pos.y = Utils.divideDifferenceOffset(y2, y, 2, y);

        //显示高亮目标区域
        GuideMask clickArea = new GuideMask();
        ballGroup.addActor(clickArea);
        clickArea.highlight(pos.x, pos.y, 190, 190);

        Label txt = CommonUtils.createLabel(R.strings.guideShootClearBeeBall, Align.center, 0.7f, true, 650);
        ballGroup.addActor(txt);
        txt.setTouchable(Touchable.disabled);
        // The text hangs below the click point, with its top edge 120 units under it.
        txt.setPosition(pos.x, pos.y - 120, Align.top);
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
                // Taps are ignored while the group still runs a fade or delay, including the
                // opening fade-in, so one tap gives one shot.
                if (ballGroup.hasActions()) return;
                guideScene.aimAt(pos.x, pos.y);
                guideScene.shootBall();
                // The group fades out and waits 0.5s after the shot before handing over to
                // shootDone.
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

    /**
     * guideDone is not run here. It is queued in the stage's action list and runs when the stage
     * reaches it. The list must hold at least two actions, or the insert index goes negative.
     */
    public void shootDone() {
        ballGroup.remove();
        ActorList actionList = GuideUtils.getStageOf(guideScene).getActions();
        //插入到舞台动作列表的倒数第二个位置
        actionList.insert(actionList.size - 2, new CallAction() {

            @Override
            public void call() {
                GuideStepBallBeeShoot.this.guideDone();
            }
        });
    }

    /**
     * Restores shooting and aiming, drops the block actor and saves the guide as done. The skip
     * path takes this route too.
     */
    public void guideDone() {
        guideScene.busy = false;
        guideScene.canShoot = true;
        guideScene.startAiming();
        blockActor.remove();
        step.guideDoneSave();
    }
}
