package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.ActorList;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import unnamed.ConditionAction;
import unnamed.GuideMask;
import unnamed.GuideUtils;
import unnamed.Label;
import unnamed.LevelStage;
import unnamed.Point2;
import unnamed.RollBall;
import unnamed.Touchable;

// 闪电球引导
public class GuideStepBallLightningShoot extends BaseGuideStep {

    Actor blockActor;
    ActorGroup guideGroup;
    LevelStage gameScreen;

    /**
     * Restores canShoot, busy and aiming, removes blockActor and saves the step. Called directly
     * when no type-60 ball is found, otherwise via the callback shootDone queues.
     */
    public void guideDone() {
        gameScreen.busy = false;
        gameScreen.canShoot = true;
        gameScreen.startAiming();
        blockActor.remove();
        step.guideDoneSave();
    }

    /** 射击结束，准备结束引导 */
    public void shootDone() {
        guideGroup.remove();
        ActorList actions = GuideUtils.getActionActor(gameScreen).getActions();
        // Runs guideDone ahead of the last two actions in the queue, which must already hold two
        // or more. Size 6 inserts at index 4.
        actions.insert(actions.size - 2, new CallAction() {
            @Override public void call() {
                guideDone();
            }
        });
    }

    public void showPointClick() {
        // Lifts the pause from startGuide, while stopAiming and busy keep player input from
        // firing.
        gameScreen.resumeLevel();
        gameScreen.stopAiming();
        gameScreen.busy = true;
        ActorList actorList = gameScreen.ballColumns[0].balls;
        int count = actorList.size;
        // The 30,30 start value is never read. pos takes coveredBall's position first.
        final Point2 pos = new Point2(30, 30);

        // 找到一个闪电球
        RollBall coveredBall = null;
        // Checks from the last ball down to index 1. Index 0 is skipped, and an empty column
        // leaves coveredBall null.
        for (int i = count - 1; i > 0; i--) {
            if (((RollBall) actorList.get(i)).ballBody.type == 60) {
                coveredBall = ((RollBall) actorList.get(i));
                break;
            }
        }

        if (coveredBall == null) {
            guideGroup.remove();
            guideDone();
            return;
        }

        float cannonX = coveredBall.getX(1);
        float cannonY = coveredBall.getY(1);

        pos.x = cannonX;
        pos.y = cannonY;

        final GuideMask guideMask = new GuideMask();
        guideGroup.addActor(guideMask);
        guideMask.highlight(pos.x, pos.y, 90, 90);
        Label wrapLabel = CommonUtils.createLabel(R.strings.guideShootLightingBall,
            1, 0.7f, true, 600);
        guideGroup.addActor(wrapLabel);
        wrapLabel.setTouchable(Touchable.disabled);
        wrapLabel.setPosition(pos.x - 100, pos.y -60, 2);
        GuideUtils.addTipFrame(wrapLabel, wrapLabel.getX(), wrapLabel.getY(),
            guideGroup);
        Actor guide = GuideUtils.createPointer(true);
        guideGroup.addActor(guide);
        guide.setPosition(pos.x, pos.y);

        guideMask.guideTarget = new CallBackObj<Boolean>() {
            @Override public void call(Boolean p1) {
                if (p1) {
                    // Ignores taps while a sequence is still running on the group, so only one
                    // ball is fired.
                    if (!guideGroup.hasActions()) {
                        // Shoots at the highlighted ball, wherever the tap landed.
                        gameScreen.aimAt(pos.x, pos.y);
                        gameScreen.shootBall();

                        guideGroup.addAction(Actions.sequence(
                            // 隐藏指引
                            Actions.fadeOut(0.1f),
                            Actions.delay(0.8f),
                            new CallAction() {
                                @Override
                                public void call() {
                                    // 结束指引
                                    shootDone();
                                }
                            }
                        )); // end addAction

                    } // end if
                }
            }
        };
    }

    @Override
    public void startGuide(Object ... args) {
        gameScreen = (LevelStage) args[0];
        blockActor = GuideUtils.createBlockActor(gameScreen);
        gameScreen.canShoot = false;
        gameScreen.pauseLevel();
        // The first ball is built with 60, the value showPointClick searches ballBody.type for.
        gameScreen.addBalls(
            new RollBall(60, 0),
            new RollBall(0, 0),
            new RollBall(0, 0)
        );
        guideGroup = ActorUtils.createGroup();
        gameScreen.addActor(guideGroup);
        guideGroup.setVisible(false);
        // Waits for hasTarget, then shows the group from zero alpha after showPointClick fills it,
        // so nothing appears at full opacity.
        guideGroup.addAction(Actions.sequence(
            Actions.delay(0.5f),
            Actions.alpha(0f),
            new ConditionAction() {
                @Override
                public boolean act(float delta) {
                    return gameScreen.hasTarget();
                }
            },
            Actions.visible(true),
            new CallAction() {
                @Override
                public void call() {
                    showPointClick();
                }
            },
            Actions.fadeIn(0.2f)
        )); // end addAction
    }
}
