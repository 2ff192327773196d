/*
 * Scripted shooting tutorial: loads an eight-ball chain whose third ball is built with 66 + 8,
 * then rings the gap beside the last ball with getBallColor() 74, the same sum. The first tap
 * fires at that gap, and after a pause one ball is pushed and the ring moves to the gap on the
 * other side. The second tap fires again and ends the guide. handActor holds all visuals, and its
 * pending actions hold off taps; startGuide must run before the other methods.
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
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.utils.Align;

public class GuideStepBallFlowerShoot extends BaseGuideStep {
    GameStage gameStage;
    Actor blockActor;
    RollBall targetBall;
    GuideMask highlightRing;
    /**
     * Aim point shared by the ring, pointer, label and the tap callback; pointToTargetBall
     * overwrites it with a new vector on each call.
     */
    Vector2 pos = new Vector2(30, 30);
    Group handActor;
    VLabel txt;
    Group touchPointer;

    /**
     * Counts the shots fired; only the value 1 leads to the push step, and every later tap ends
     * the guide.
     */
    int shootCount = 0;

    public void guideDone() {
        gameStage.isGuideStopShoot = false;
        gameStage.canShoot = true;
        gameStage.guideRevertBallPush();
        blockActor.remove();
        step.guideDoneSave();
    }

    /**
     * offset is an index offset (+1 or -1) to the neighbour, and the ring sits halfway to it. For
     * example, a target getX(Align.center) of 200 and a gap of -40 give pos.x 180.
     */
    public void pointToTargetBall(final int offset) {
        pos = new Vector2(targetBall.getX(Align.center), targetBall.getY(Align.center));
        int _idx = gameStage.getEngine()[0].getBallArray().indexOf(targetBall, true);
        // Index -1 (target gone), index 0, or an out-of-range neighbour ends the guide and removes
        // the visuals.
        if (_idx < 1 || _idx + offset >= gameStage.getEngine()[0].getBallArray().size) {
            handActor.remove();
            guideDone();
            return;
        }
        float _dx = gameStage.getEngine()[0].getBallArray().get(_idx + offset).getX() - targetBall.getX();
        float _dy = gameStage.getEngine()[0].getBallArray().get(_idx + offset).getY() - targetBall.getY();
        pos.x += _dx / 2;
        pos.y += _dy / 2;


        // The 120 by 120 ring, the pointer and a label 170 above all share the point, so the three
        // move together when the ring is repointed.
        highlightRing.pointTo(pos.x, pos.y, 120, 120);
        touchPointer.setPosition(pos.x, pos.y);
        txt.setPosition(pos.x, pos.y + 170, Align.bottom);
        GuideUtils.alignTo(txt, txt.getX(), txt.getY(), handActor);
    }

    public void shootDone() {
        handActor.remove();
        // guideDone is not run here but inserted two places from the end of the action list of
        // GuideUtils.getActionActor(gameStage), which therefore must hold two or more entries.
        Array actions = GuideUtils.getActionActor(gameStage).getActions();
        actions.insert(actions.size - 2, new CallAction() {
            @Override
            public void call() {
                guideDone();
            }
        });
    }

    int pushCount;

    /**
     * Returns false, and so pushes again on the next frame, while pushCount stays above 0; with
     * pushCount at 1 it pushes once, repoints at offset -1 and finishes.
     */
    Action pushBall = new Action() {
        @Override
        public boolean act(float v) {
            pushCount--;
            gameStage.getEngine()[0].pushHelper.pushBall();
            if (pushCount <= 0) {
                pointToTargetBall(-1);
                return true;
            } else {
                return false;
            }
        }
    };

    public void showShootStep() {
        gameStage.replayGame();
        gameStage.guideStopBallPush();
        gameStage.isGuideStopShoot = true;

        targetBall = null;
        Array<RollBall> _genBalls = gameStage.getEngine()[0].getBallArray();
        // The search stops at index 1, matching pointToTargetBall, which rejects a target at index
        // 0.
        for (int i = _genBalls.size - 1; i > 0; --i) {
            if (_genBalls.get(i).getBallColor() == 74) {
                targetBall = _genBalls.get(i);
                break;
            }
        }
        if (targetBall == null) {
            guideDone();
            return;
        }

        shootCount = 0;

        ((RollBall) gameStage.shooter.getCurrentBall()).setBallColor(0);
        ((RollBall) gameStage.shooter.getNextBall()).setBallColor(0);

        highlightRing = new GuideMask();
        handActor.addActor(highlightRing);

        txt = LBUtils.getBoldWinGradientVLabel(R.strings.guideshootball, Align.bottom, .7f);
        txt.setWrap(true);
        txt.setWidth(600);
        handActor.addActor(txt);
        ActorUtils.styleLabel(txt);

        touchPointer = GuideUtils.createPointer(true);
        handActor.addActor(touchPointer);


        pointToTargetBall(1);

        highlightRing.touchCall = new CallBackObj<Boolean>() {

            @Override
            public void call(Boolean isClickTarget) {
                if (!isClickTarget) {
                    return;
                }
                // Blocks taps during the fade, delay and push sequence, so each tap fires at most
                // one shot.
                if (handActor.hasActions()) {
                    return;
                }
                gameStage.shooterAimAt(pos.x, pos.y);
                gameStage.shootAction();

                int shots = ++shootCount;
                pushCount = 1;
                // First shot: fade out, wait 0.8 s, push one ball and repoint, then fade back in
                // for the second tap.
                if (shots == 1) {
                    txt.setText(R.strings.guideshootball);

                    handActor.addAction(Actions.sequence(Actions.fadeOut(.1f),
                            Actions.delay(0.8f),
                            pushBall,
                            Actions.fadeIn(.1f)
                    ));
                } else {
                    // Second shot: fade out, wait, then shootDone; there is no fade-in, since
                    // handActor is removed.
                    handActor.addAction(Actions.sequence(Actions.fadeOut(.1f),
                            Actions.delay(0.8f),
                            new CallAction() {
                                @Override
                                public void call() {
                                    shootDone();
                                }
                            }
                    ));
                }
            }
        };

    }

    @Override
    public void startGuide(Object... args) {
        gameStage = (GameStage) args[0];

        blockActor = GuideUtils.createBlockActor(gameStage);

        // Shooting is disabled and the game paused while the guide chain is installed; guideDone
        // sets canShoot back to true.
        gameStage.canShoot = false;
        gameStage.pauseGame();
        RollBall _thirty3Ball = new RollBall(66 + 8, 0);
        gameStage.setGuideBallSets(new RollBall[]{
                new RollBall(0, 0),
                new RollBall(0, 0),
                _thirty3Ball,
                new RollBall(0, 0),
                new RollBall(0, 0),
                new RollBall(5 % 9 / 3, 0),
                new RollBall(6 % 9 / 3, 0),
                new RollBall(7 % 9 / 3, 0)
        });


        handActor = ActorUtils.newGroup();
        gameStage.addActor(handActor);
        handActor.setVisible(false);


        handActor.addAction(Actions.sequence(
                Actions.delay(.5f),
                Actions.alpha(0),
                new Action() {
                    @Override
                    public boolean act(float v) {
                        return gameStage.isPushBallCreated();
                    }
                },
                Actions.visible(true),
                new CallAction() {
                    @Override
                    public void call() {
                        showShootStep();
                    }
                },
                Actions.fadeIn(.2f)
        ));
    }
}
