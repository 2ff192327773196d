/*
 * Runs a tutorial step that asks the player to shoot at a ball whose getBallColor() is 60.
 * startGuide pauses the stage, hands three guide balls to setGuideBallSets and queues actions on
 * guideGroup that wait for isPushBallCreated() and then call showPointClick. showPointClick
 * locates the matching ball, masks the rest of the screen around it and points at it. A tap on the
 * target fires the shot, and shortly after, shootDone drops the guide and queues guideDone to
 * re-enable shooting and ball pushing and save the step. Every field is assigned in startGuide, so
 * it must run before the others.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

// 闪电球引导
public class GuideStepBallLightningShoot extends BaseGuideStep {

    /**
     * Shared state set in startGuide; blockActor lives until guideDone, guideGroup until shootDone
     * or an early exit.
     */
    Actor blockActor;
    Group guideGroup;
    GameStage gameScreen;

    /**
     * Closes the step: reverts the shooting flags and the ball push, removes the blocker, then
     * calls step.guideDoneSave().
     */
    public void guideDone() {
        gameScreen.isGuideStopShoot = false;
        gameScreen.canShoot = true;
        gameScreen.guideRevertBallPush();
        blockActor.remove();
        step.guideDoneSave();
    }

    /** 射击结束，准备结束引导 */
    public void shootDone() {
        guideGroup.remove();
        // Rather than finishing now, guideDone is placed two slots before the end of the action
        // actor's queue, so it runs before the final two actions; at least two must already be
        // queued.
        Array actions = GuideUtils.getActionActor(gameScreen).getActions();
        actions.insert(actions.size - 2, new CallAction() {
            @Override public void call() {
                guideDone();
            }
        });
    }

    public void showPointClick() {
        // replayGame reverses the pauseGame from startGuide; the ball-push stop and
        // isGuideStopShoot last until guideDone.
        gameScreen.replayGame();
        gameScreen.guideStopBallPush();
        gameScreen.isGuideStopShoot = true;
        Array actorList = gameScreen.getEngine()[0].getBallArray();
        int count = actorList.size;
        final Vector2 pos = new Vector2(30, 30);

        // 找到一个闪电球
        RollBall coveredBall = null;
        // Walks down from the last index to 1 and stops at the first match; index 0 is never
        // checked, so fewer than two balls leaves coveredBall null.
        for (int i = count - 1; i > 0; i--) {
            if (((RollBall) actorList.get(i)).getBallColor() == 60) {
                coveredBall = ((RollBall) actorList.get(i));
                break;
            }
        }

        // No matching ball means the guide finishes straight away, with no shot.
        if (coveredBall == null) {
            guideGroup.remove();
            guideDone();
            return;
        }

        pos.x = coveredBall.getX(Align.center);
        pos.y = coveredBall.getY(Align.center);

        final GuideMask guideMask = new GuideMask();
        guideGroup.addActor(guideMask);
        // 90 by 90 hole on the ball's centre; the label's top goes 100 to the left and 60 below,
        // then alignTo adjusts it.
        guideMask.pointTo(pos.x, pos.y, 90, 90);
        VLabel wrapLabel = CommonUtils.createLabel(R.strings.guideShootLightingBall,
            Align.center, 0.7f, true, 600);
        guideGroup.addActor(wrapLabel);
        wrapLabel.setTouchable(Touchable.disabled);
        wrapLabel.setPosition(pos.x - 100, pos.y -60, Align.top);
        GuideUtils.alignTo(wrapLabel, wrapLabel.getX(), wrapLabel.getY(),
            guideGroup);
        Actor guide = GuideUtils.createPointer(true);
        guideGroup.addActor(guide);
        guide.setPosition(pos.x, pos.y);

        guideMask.touchCall = new CallBackObj<Boolean>() {
            @Override public void call(Boolean isClickTarget) {
                if (isClickTarget) {
                    // hasActions() is true during the startGuide fade-in and the post-shot
                    // sequence, so taps then are ignored and only one shot goes out.
                    if (!guideGroup.hasActions()) {
                        gameScreen.shooterAimAt(pos.x, pos.y);
                        gameScreen.shootAction();

                        // shootDone follows about 0.9 s after the tap: 0.1 s of fade plus 0.8 s of
                        // delay.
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
        // args[0] must be the GameStage.
        gameScreen = (GameStage) args[0];
        blockActor = GuideUtils.createBlockActor(gameScreen);
        gameScreen.canShoot = false;
        gameScreen.pauseGame();
        // The first ball is built with 60, the value showPointClick searches getBallColor() for.
        gameScreen.setGuideBallSets(
            new RollBall(60, 0),
            new RollBall(0, 0),
            new RollBall(0, 0)
        );
        guideGroup = ActorUtils.newGroup();
        gameScreen.addActor(guideGroup);
        guideGroup.setVisible(false);
        // Waits for isPushBallCreated(), then shows the group from zero alpha after showPointClick fills it,
        // so nothing appears at full opacity.
        guideGroup.addAction(Actions.sequence(
            Actions.delay(0.5f),
            Actions.alpha(0f),
            new Action() {
                @Override
                public boolean act(float delta) {
                    // Keeps returning false, so the sequence stays here frame after frame until
                    // isPushBallCreated() is true.
                    return gameScreen.isPushBallCreated();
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
