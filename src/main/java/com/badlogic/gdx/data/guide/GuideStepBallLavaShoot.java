/*
 * Runs a tutorial step that has the player shoot at a ball whose colour value is 25. startGuide
 * pauses the stage and supplies three guide balls through setGuideBallSets. It then queues on
 * guideGroup a wait for isPushBallCreated(), followed by showPointClick, which finds that ball,
 * masks the rest of the screen and points at it. Tapping the target fires the shot; about 0.9 s
 * later shootDone removes the guide and queues guideDone, which re-enables shooting and ball
 * pushing and saves the step. startGuide must run first because it sets every field the other
 * methods use.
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

public class GuideStepBallLavaShoot extends BaseGuideStep {

    /**
     * Set in startGuide; guideGroup is removed in shootDone or on an early exit, blockActor only
     * in guideDone.
     */
    Actor blockActor;
    Group guideGroup;
    GameStage gameScreen;

    /**
     * Reverts isGuideStopShoot, canShoot and the ball push, removes the blocker and calls
     * step.guideDoneSave().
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
        // guideDone is inserted two places before the end of the action actor's actions (index 4
        // of 6, for example), so it runs before the last two; the queue needs at least two
        // entries.
        Array actions = GuideUtils.getActionActor(gameScreen).getActions();
        actions.insert(actions.size - 2, new CallAction() {
            @Override public void call() {
                guideDone();
            }
        });
    }

    public void showPointClick() {
        // replayGame undoes startGuide's pauseGame; guideStopBallPush stays in force until
        // guideDone calls guideRevertBallPush.
        gameScreen.replayGame();
        gameScreen.guideStopBallPush();
        gameScreen.isGuideStopShoot = true;
        Array actorList = gameScreen.getEngine()[0].getBallArray();
        int count = actorList.size;
        final Vector2 pos = new Vector2(30, 30);

        // 找到一个岩浆球
        RollBall lavaBall = null;
        // Scans from the last index down to 1 and keeps the first match; index 0 is not examined,
        // so an empty or one-ball array leaves lavaBall null.
        for (int i = count - 1; i > 0; i--) {
            if (((RollBall) actorList.get(i)).getBallColor() == 25) {
                lavaBall = ((RollBall) actorList.get(i));
                break;
            }
        }

        // With no match, the guide ends immediately without a shot.
        if (lavaBall == null) {
            guideGroup.remove();
            guideDone();
            return;
        }

        pos.x = lavaBall.getX(Align.center);
        pos.y = lavaBall.getY(Align.center);

        final GuideMask guideMask = new GuideMask();
        guideGroup.addActor(guideMask);
        // 90 by 90 hole centred on the ball; the label's top is anchored 100 left of and 60 below
        // that centre before alignTo adjusts it.
        guideMask.pointTo(pos.x, pos.y, 90, 90);
        VLabel wrapLabel = CommonUtils.createLabel(R.strings.guideclearlava,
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
                    // While the startGuide fade-in or the post-shot sequence is running,
                    // hasActions() is true and taps are ignored, so only one shot is fired.
                    if (!guideGroup.hasActions()) {
                        gameScreen.shooterAimAt(pos.x, pos.y);
                        gameScreen.shootAction();

                        // 0.1 s fade plus a 0.8 s delay: shootDone runs about 0.9 s after the tap.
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
        // The first ball is built with 25, the same value showPointClick matches against
        // getBallColor().
        gameScreen.setGuideBallSets(
            new RollBall(25, 0),
            new RollBall(0, 0),
            new RollBall(0, 0)
        );
        guideGroup = ActorUtils.newGroup();
        gameScreen.addActor(guideGroup);
        guideGroup.setVisible(false);
        // The condition Action holds the sequence until isPushBallCreated() is true. The group is made
        // transparent before it is shown, and filled by showPointClick before fading in.
        guideGroup.addAction(Actions.sequence(
            Actions.delay(0.5f),
            Actions.alpha(0f),
            new Action() {
                @Override
                public boolean act(float delta) {
                    // Returning false holds the sequence on this action each frame until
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
