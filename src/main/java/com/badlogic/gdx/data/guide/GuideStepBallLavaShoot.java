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

public class GuideStepBallLavaShoot extends BaseGuideStep {

    Actor blockActor;
    ActorGroup guideGroup;
    LevelStage gameScreen;

    /**
     * Restores the input flags and aiming, removes blockActor and saves the step. Reached directly
     * when no lava ball is found, or through shootDone.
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
        // Places guideDone before the last two entries of the action actor's queue, which must
        // hold at least two. For example, size 4 inserts at index 2.
        actions.insert(actions.size - 2, new CallAction() {
            @Override public void call() {
                guideDone();
            }
        });
    }

    public void showPointClick() {
        // Resumes the level paused in startGuide, while stopAiming and busy keep the player from
        // shooting.
        gameScreen.resumeLevel();
        gameScreen.stopAiming();
        gameScreen.busy = true;
        ActorList actorList = gameScreen.ballColumns[0].balls;
        int count = actorList.size;
        // Initial 30,30 is always replaced by the lava ball's position before use.
        final Point2 pos = new Point2(30, 30);

        // 找到一个岩浆球
        RollBall lavaBall = null;
        // Scans from the last ball down to index 1, so index 0 is never checked. An empty column
        // finds nothing.
        for (int i = count - 1; i > 0; i--) {
            if (((RollBall) actorList.get(i)).ballBody.type == 25) {
                lavaBall = ((RollBall) actorList.get(i));
                break;
            }
        }

        if (lavaBall == null) {
            guideGroup.remove();
            guideDone();
            return;
        }

        float cannonX = lavaBall.getX(1);
        float cannonY = lavaBall.getY(1);

        pos.x = cannonX;
        pos.y = cannonY;

        final GuideMask guideMask = new GuideMask();
        guideGroup.addActor(guideMask);
        guideMask.highlight(pos.x, pos.y, 90, 90);
        Label wrapLabel = CommonUtils.createLabel(R.strings.guideclearlava,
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
                    // Ignores taps while the group still has a sequence running, so repeated taps
                    // fire only one ball.
                    if (!guideGroup.hasActions()) {
                        // Aims at the highlighted ball, not at the tap position.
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
        // The first ball is built with 25, the same value showPointClick matches against
        // ballBody.type.
        gameScreen.addBalls(
            new RollBall(25, 0),
            new RollBall(0, 0),
            new RollBall(0, 0)
        );
        guideGroup = ActorUtils.createGroup();
        gameScreen.addActor(guideGroup);
        guideGroup.setVisible(false);
        // The ConditionAction holds the sequence until hasTarget is true. The group is made
        // transparent before it is shown, and filled by showPointClick before fading in.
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
