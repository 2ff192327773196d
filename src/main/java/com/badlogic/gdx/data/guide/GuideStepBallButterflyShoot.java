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
import unnamed.ConditionAction;
import unnamed.FontLabels;
import unnamed.GuideMask;
import unnamed.GuideUtils;
import unnamed.LevelStage;
import unnamed.Label;
import unnamed.Point2;
import unnamed.RollBall;

public class GuideStepBallButterflyShoot extends BaseGuideStep {

    Actor blockActor;
    LevelStage guideScene;
    ActorGroup ballGroup;
    Point2 pos = new Point2(30, 30);
    GuideMask clickArea;
    int shootCount = 0;
    int pushCount;
    Label txt;
    RollBall targetBall;
    ActorGroup finger;

    @Override
    public void startGuide(Object... params) {
        blockActor = GuideUtils.createBlockActor((LevelStage) (guideScene = (LevelStage) params[0]));
        guideScene.canShoot = false;
        guideScene.pauseLevel();
        ballGroup = ActorUtils.createGroup();
        guideScene.addActor(ballGroup);
        ballGroup.setVisible(false);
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
                        showShootStep();
                    }
                }, Actions.fadeIn(0.2f)));
    }

    public void showShootStep() {
        guideScene.resumeLevel();
        guideScene.stopAiming();
        guideScene.busy = true;
        ActorList balls = guideScene.ballColumns[0].balls;
        targetBall = null;
        int target = 0;
        int max = balls.size;
        for (int i = max - 1; i > 0; i--) {
            // Takes the last type-53 ball of the first column, searching from the end.
            if (((RollBall) balls.get(i)).ballBody.type == 53) {
                targetBall = (RollBall) balls.get(i);
                target = i;
                break;
            }
        }
        //如果蝴蝶球不存在则跳过该引导
        if (targetBall == null) {
            guideDone();
            return;
        }
        ((RollBall) balls.get(target + 1)).applyTypeToBody(0);
        ((RollBall) balls.get(target + 2)).applyTypeToBody(0);
        ((RollBall) balls.get(target - 1)).applyTypeToBody(1);
        ((RollBall) balls.get(target - 2)).applyTypeToBody(1);
        ((RollBall) balls.get(target - 3)).applyTypeToBody(2);
        ((RollBall) balls.get(target - 4)).applyTypeToBody(2);
        ((RollBall) balls.get(target - 5)).applyTypeToBody(0);

        shootCount = 0;
        ((RollBall) guideScene.shooter.current).applyTypeToBody(0);
        ((RollBall) guideScene.shooter.next).applyTypeToBody(1);

        //显示高亮目标区域
        clickArea = new GuideMask();
        ballGroup.addActor(clickArea);
        txt = FontLabels.createWinFontLabel(R.strings.guideshootball, Align.bottom, 0.7f);
        txt.setWrap(true);
        txt.setWidth(600);
        ballGroup.addActor(txt);
        ActorUtils.prepareLabel(txt);
        //显示手指点击动画
        finger = GuideUtils.createFinger(true);
        ballGroup.addActor(finger);

        // The first prompt points between the target and the ball after it.
        pointToTargetBall(1);

        //绑定回调事件
        clickArea.guideTarget = new Callback<Boolean>() {
            @Override
            public void call(Boolean object) {
                if (!object) return;
                if (ballGroup.hasActions()) return;
                // Aims 10 units left of and 10 units above the highlight centre.
                guideScene.aimAt(pos.x - 10, pos.y + 10);
                guideScene.shootBall();
                shootCount++;
                // For shot 1 this is set to 1 again below, so only shot 2 keeps 95.
                if (shootCount == 1) {
                    pushCount = 1;
                } else {
                    // 95 ball-set updates run before re-pointing, letting the column move much
                    // further after the second shot.
                    pushCount = 95;
                }
                // Shots 1 and 2 push the column and re-point the prompt. Shot 3 ends the guide.
                if (shootCount == 1) {
                    pushCount = 1;
                    ((RollBall) guideScene.shooter.next).applyTypeToBody(2);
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

    /**
     * Puts the click point halfway from the target toward the ball at index+offset. For example, a
     * target at y 40 and a neighbour at y 100 give pos.y 70.
     */
    public void pointToTargetBall(int offset) {
        pos = new Point2(targetBall.getX(Align.center), targetBall.getY(Align.center));
        int index = guideScene.ballColumns[0].balls.indexOf(targetBall, true);
        // Index 0, or -1 when the target is gone, ends the guide instead of pointing.
        if (index < 1) {
            guideDone();
            return;
        }
        float widthHalf = ((RollBall) guideScene.ballColumns[0].balls.get(index + offset)).getX() - targetBall.getX();
        float heightHalf = ((RollBall) guideScene.ballColumns[0].balls.get(index + offset)).getY() - targetBall.getY();

        pos.x += widthHalf / 2;
        pos.y += heightHalf / 2;
        clickArea.highlight(pos.x, pos.y, 120, 120);

        finger.setPosition(pos.x, pos.y);

        txt.setPosition(pos.x, pos.y + 170, Align.bottom);
        GuideUtils.placeInGroup(txt, txt.getX(), txt.getY(), ballGroup);
    }

    public void shootDone() {
        ballGroup.remove();
        ActorList actionList = GuideUtils.getStageOf(guideScene).getActions();
        //插入到舞台动作列表的倒数第二个位置
        actionList.insert(actionList.size - 2, new CallAction() {

            @Override
            public void call() {
                GuideStepBallButterflyShoot.this.guideDone();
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

    /**
     * The same instance is shared by shots 1 and 2. It re-points at offset -1, the ball before the
     * target, unlike the initial +1.
     */
    ConditionAction pushBall = new ConditionAction() {
        @Override
        public boolean act(float delta) {
            pushCount--;
            guideScene.ballColumns[0].ballSet.update();
            if (pushCount <= 0) {
                pointToTargetBall(-1);
                return true;
            }
            return false;
        }
    };
}
