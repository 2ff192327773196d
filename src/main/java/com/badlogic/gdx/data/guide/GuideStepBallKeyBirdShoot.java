/*
 * Runs a tutorial step that has the player shoot into the run of balls lying between a ball with
 * colour value 32 and one with value 31. startGuide pauses the stage and queues actions on
 * guideGroup that wait for isPushBallCreated() and then call showPointClick. showPointClick finds
 * both balls, gives the balls between them the shooter's colour and points at the middle one. A
 * tap on the target fires the shot; 2.5 s later shootDone removes the guide and queues guideDone,
 * which restores shooting and ball pushing and saves completion. All three fields are set in
 * startGuide, which must run first.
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

/** 钥匙小鸟指引 */
public class GuideStepBallKeyBirdShoot extends BaseGuideStep {


    /**
     * blockActor, guideGroup and gameScreen are all assigned in startGuide; every other method
     * relies on them.
     */
    Actor blockActor;
    Group guideGroup;
    GameStage gameScreen;

    /**
     * Reverses the flags set in startGuide and showPointClick, removes the blocker, then calls
     * step.guideDoneSave() last.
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
        // Puts guideDone two slots before the end of the action actor's queue instead of calling
        // it now, so it runs ahead of the final two actions; at least two must be queued.
        Array actions = GuideUtils.getActionActor(gameScreen).getActions();
        actions.insert(actions.size - 2, new CallAction() {
            @Override public void call() {
                guideDone();
            }
        });
    }

    public void showPointClick() {
        gameScreen.replayGame();
        gameScreen.guideStopBallPush();
        gameScreen.isGuideStopShoot = true;
        RollBall shooterBall = (RollBall) gameScreen.shooter.getCurrentBall();
        final Array actorList = gameScreen.getEngine()[0].getBallArray();
        int count = actorList.size;
        final Vector2 pos = new Vector2(30, 30);

        // 找到钥匙球和小鸟球
        RollBall keyBall = null;
        // Index 0 also serves as the "not found yet" value for keyBallIndex, which holds because
        // the scan below never reaches index 0.
        int keyBallIndex = 0;
        RollBall birdBall = null;
        int birdBallIndex = 0;

        // Scans from the highest index down to 1. The first ball with value 32 becomes the key,
        // and then the first with value 31 becomes the bird and stops the scan. A 31 met before
        // any 32 also stops it and leaves keyBall null, so the bird must lie at a lower index than
        // the key.
        for (int i = count - 1; i > 0; i--) {
            if (keyBallIndex == 0 &&
                ((RollBall) actorList.get(i)).getBallColor() == 32) {
                keyBall = ((RollBall) actorList.get(i));
                keyBallIndex = i;
            }
            else if (((RollBall) actorList.get(i)).getBallColor() == 31) {
                birdBall = ((RollBall) actorList.get(i));
                birdBallIndex = i;
                break;
            }
        }

        // If either ball is missing, the guide ends at once without a shot.
        if (keyBall == null || birdBall == null) {
            guideGroup.remove();
            guideDone();
            return;
        }

        // Every ball strictly between the two takes the shooter ball's colour; adjacent key and
        // bird leave this loop empty.
        for (int i = keyBallIndex - 1; i >= birdBallIndex + 1; i--) {
            ((RollBall) actorList.get(i)).setBallColor(shooterBall.getBallColor());
        }
        // Midpoint index, rounded down: key at 10 and bird at 3 give (10 - 3) / 2 + 3 = 6.
        int centerBallIndex = (keyBallIndex - birdBallIndex) / 2 + birdBallIndex;
        pos.x = ((RollBall) actorList.get(centerBallIndex)).getX(Align.center);
        pos.y = ((RollBall) actorList.get(centerBallIndex)).getY(Align.center);

        final GuideMask guideMask = new GuideMask();
        guideGroup.addActor(guideMask);
        // The hole is 90 by 90 around the middle ball, and the label's top sits 80 below its
        // centre.
        guideMask.pointTo(pos.x, pos.y, 90, 90);
        VLabel wrapLabel = CommonUtils.createLabel(R.strings.guideclearkeybird,
            Align.center, 0.7f, true, 600);
        guideGroup.addActor(wrapLabel);
        wrapLabel.setTouchable(Touchable.disabled);
        wrapLabel.setPosition(pos.x, pos.y - 80, Align.top);
        GuideUtils.alignTo(wrapLabel, wrapLabel.getX(), wrapLabel.getY(),
            guideGroup);
        Actor guide = GuideUtils.createPointer(true);
        guideGroup.addActor(guide);
        guide.setPosition(pos.x, pos.y);

        guideMask.touchCall = new CallBackObj<Boolean>() {
            @Override public void call(Boolean isClickTarget) {
                if (isClickTarget) {
                    // Ignores the tap while the startGuide fade-in or the post-shot sequence is
                    // still running, so only one shot is fired.
                    if (!guideGroup.hasActions()) {
                        gameScreen.shooterAimAt(pos.x, pos.y);
                        gameScreen.shootAction();

                        // 0.1 s fade plus a 2.5 s wait: shootDone runs about 2.6 s after the tap.
                        guideGroup.addAction(Actions.sequence(
                            // 隐藏指引
                            Actions.fadeOut(0.1f),
                            Actions.delay(2.5f),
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
        // args[0] must be the GameStage; any other arguments are ignored.
        gameScreen = (GameStage) args[0];
        blockActor = GuideUtils.createBlockActor(gameScreen);
        gameScreen.canShoot = false;
        gameScreen.pauseGame();
        guideGroup = ActorUtils.newGroup();
        gameScreen.addActor(guideGroup);
        guideGroup.setVisible(false);
        // Waits for isPushBallCreated() before showing anything. Alpha is zeroed before visibility so the
        // group fades in from transparent after showPointClick fills it.
        guideGroup.addAction(Actions.sequence(
            Actions.delay(0.5f),
            Actions.alpha(0f),
            new Action() {
                @Override
                public boolean act(float delta) {
                    // Stays false every frame until the stage reports isPushBallCreated(), which
                    // holds back the rest of the sequence.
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
