/*
 * Runs a one-off tutorial step that has the player shoot at a ball whose isIce() is true.
 * startGuide pauses the stage and blocks shooting. It then queues an action on guideGroup that
 * waits for isPushBallCreated() before calling showPointClick. showPointClick gives the shooter
 * ball the target's colour, masks everything but that ball and waits for a tap. The tap fires the
 * shot, and after a short delay showIceColorHint shows a full-screen overlay; tapping the overlay
 * calls shootDone, which queues guideDone to restore shooting and ball pushing and save
 * completion.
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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import unnamed.CommonUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.utils.Align;

/** 射击带冰小球的指引 */
public class GuideStepBallIceShoot extends BaseGuideStep {

    /**
     * Created in startGuide and removed only in guideDone, so it stays on the stage for the whole
     * step.
     */
    Actor blockActor;
    /**
     * Holds the mask, label and pointer; it is removed in shootDone, or right away when no ice
     * ball is found.
     */
    Group guideGroup;
    /**
     * Taken from args[0] in startGuide; every other method reads it, so none of them may run
     * before startGuide.
     */
    GameStage gameScreen;

    private void showIceColorHint() {

        // Sized to the stage's full dimensions so the dark box covers the whole screen; the group
        // is centred on the stage further down.
        final Group hintGroup = ActorUtils.newGroup();
        hintGroup.setSize(gameScreen.getFullWidth(), gameScreen.getFullHeight());

        Actor blackBox = UiHelper.createBlackBox();
        blackBox.setSize(hintGroup.getWidth(), hintGroup.getHeight());
        blackBox.getColor().a = 0.7f;
        hintGroup.addActor(blackBox);

        Actor wrongIce = UIUtils.getImage("images/help/pics/ice-chacha.png");
        hintGroup.addActor(wrongIce);
        // The two images sit 50 units either side of the centre, one right-aligned and one
        // left-aligned, so they mirror each other; on a 720-wide group one ends at x 310 and the
        // other starts at x 410.
        wrongIce.setPosition(hintGroup.getWidth() / 2 - 50, hintGroup.getHeight() / 2, Align.right);

        Actor rightIce = UIUtils.getImage("images/help/pics/ice-duigou.png");
        hintGroup.addActor(rightIce);
        rightIce.setPosition(hintGroup.getWidth() / 2 + 50, hintGroup.getHeight() / 2, Align.left);

        Actor alphabet = UiHelper.createWhiteLabel(36, R.strings.guidetouchtocontinue);
        hintGroup.addActor(alphabet);
        alphabet.setPosition(hintGroup.getWidth() / 2, 100, Align.center);

        UiUtils.disableChildren(hintGroup);

        gameScreen.addActor(hintGroup);
        hintGroup.setPosition(gameScreen.getWidth() / 2, gameScreen.getHeight() / 2,
            Align.center);
        // Alpha starts at 0 so the overlay fades in over 0.2 s instead of appearing at once.
        hintGroup.getColor().a = 0f;
        hintGroup.addAction(Actions.sequence(Actions.fadeIn(0.2f)));

        // The click listener is attached only after 0.5 s, so taps in the first half second after
        // the overlay appears cannot dismiss it.
        UiUtils.runAfterDelay(gameScreen, 0.5f, new CallAction() {
            @Override public void call() {
                hintGroup.addListener(new ClickListener() {
                    @Override public void clicked(InputEvent event, float x, float y) {
                        // The overlay is removed before shootDone; this tap is the only path from
                        // the hint to the end of the guide.
                        hintGroup.remove();
                        shootDone();
                    }
                });
            }
        }); // end runAfterDelay

    } // end showIceColorHint()

    /**
     * Undoes what startGuide and showPointClick set: guideRevertBallPush pairs with
     * guideStopBallPush, and the blocker goes before step.guideDoneSave() is called last. It is
     * reached through shootDone, or directly when no ice ball exists.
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
        // guideDone is not run here but inserted two places before the end of the action actor's
        // queue, so it runs ahead of the last two queued actions; with 5 queued it goes in at
        // index 3. The queue must already hold at least two actions.
        Array actions = GuideUtils.getActionActor(gameScreen).getActions();
        actions.insert(actions.size - 2, new CallAction() {
            @Override public void call() {
                guideDone();
            }
        });
    }

    public void showPointClick() {
        // Undoes the pauseGame from startGuide so the shot can play out. stopAiming and busy keep
        // the player from firing on their own.
        gameScreen.replayGame();
        gameScreen.guideStopBallPush();
        gameScreen.isGuideStopShoot = true;
        // The cast requires the shooter's current ball to be a RollBall.
        RollBall shooterBall = (RollBall) gameScreen.shooter.getCurrentBall();
        final Array actorList = gameScreen.getEngine()[0].getBallArray();
        int count = actorList.size;
        // The starting value (30, 30) is overwritten before any use; pos is final so the touch
        // callback can read it.
        final Vector2 pos = new Vector2(30, 30);

        // 找到一个带冰的小球
        RollBall iceBall = null;
        // Scans from the last ball down to index 0. An empty column
        // leaves iceBall null.
        for (int i = count - 1; i >= 0; i--) {
            if (((RollBall) actorList.get(i)).isIce()) {
                iceBall = ((RollBall) actorList.get(i));
                break;
            }
        }

        // With no ice ball there is nothing to point at, so the guide closes at once, skipping
        // both the shot and the hint.
        if (iceBall == null) {
            guideGroup.remove();
            guideDone();
            return;
        }

        shooterBall.setBallColor(iceBall.getBallColor());
        pos.x = iceBall.getX(Align.center);
        pos.y = iceBall.getY(Align.center);

        final GuideMask guideMask = new GuideMask();
        guideGroup.addActor(guideMask);
        // Opens a 120 by 120 hole in the mask centred on the ice ball; the label's top is placed
        // 170 below that centre, and alignTo then adjusts it within guideGroup.
        guideMask.pointTo(pos.x, pos.y, 120, 120);
        VLabel wrapLabel = CommonUtils.createLabel(R.strings.guideclearice,
            Align.center, 0.7f, true, 600);
        guideGroup.addActor(wrapLabel);
        wrapLabel.setTouchable(Touchable.disabled);
        wrapLabel.setPosition(pos.x, pos.y - 170, Align.top);
        GuideUtils.alignTo(wrapLabel, wrapLabel.getX(), wrapLabel.getY(),
            guideGroup);
        Actor guide = GuideUtils.createPointer(true);
        guideGroup.addActor(guide);
        guide.setPosition(pos.x, pos.y);

        guideMask.touchCall = new CallBackObj<Boolean>() {
            @Override public void call(Boolean isClickTarget) {
                if (isClickTarget) {
                    // hasActions() stays true while the startGuide fade-in or the sequence below
                    // is running, so taps in that time cannot fire a second shot.
                    if (!guideGroup.hasActions()) {
                        gameScreen.shooterAimAt(pos.x, pos.y);
                        gameScreen.shootAction();

                        // After a valid tap: 0.1 s fade-out, then a 0.8 s wait, so the hint
                        // appears about 0.9 s after the shot starts.
                        guideGroup.addAction(Actions.sequence(
                            // 隐藏指引
                            Actions.fadeOut(0.1f),
                            Actions.delay(0.8f),
                            new CallAction() {
                                @Override
                                public void call() {
                                    // 显示提示
                                    showIceColorHint();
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
        gameScreen = (GameStage) args[0];
        blockActor = GuideUtils.createBlockActor(gameScreen);
        // canShoot stays false until guideDone; pauseGame is undone by replayGame in
        // showPointClick.
        gameScreen.canShoot = false;
        gameScreen.pauseGame();
        guideGroup = ActorUtils.newGroup();
        gameScreen.addActor(guideGroup);
        guideGroup.setVisible(false);
        // The condition Action holds the sequence until the stage has a target. Alpha is zeroed
        // before the group becomes visible so it never shows at full opacity. showPointClick fills
        // the group before the fade-in.
        guideGroup.addAction(Actions.sequence(
            Actions.delay(0.5f),
            Actions.alpha(0f),
            new Action() {
                @Override
                public boolean act(float delta) {
                    // Returning false keeps the sequence on this action every frame, so nothing
                    // after it runs until isPushBallCreated() is true.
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
