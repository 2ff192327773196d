/*
 * Scripted tutorial: pauses the game, loads a fixed seven-ball chain, waits for the stage's pushed
 * ball, then rings the gap beside the last ball whose isDinosaur() is true. Each tap on the ring
 * fires the shooter at that gap. The first shot pushes one ball and moves the ring to the gap on
 * the other side, and the second shot ends the guide. handActor holds every guide visual, and
 * while it runs an action, taps are ignored. startGuide must run first, as the other methods use
 * the fields it sets.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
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

public class GuideStepBallDinosaurShoot extends BaseGuideStep {
    GameStage gameStage;
    Actor blockActor;
    RollBall targetBall;
    GuideMask highlightRing;
    /**
     * Point the ring, pointer and label sit on and the shooter aims at; each pointToTargetBall
     * call replaces it.
     */
    Vector2 pos = new Vector2(30, 30);
    Group handActor;
    VLabel txt;
    Group touchPointer;

    /**
     * Counts the shots fired since showShootStep reset it; a value of 1 leads to the
     * push-and-repoint path, and any higher value ends the guide.
     */
    int shootCount = 0;

    /**
     * Final cleanup: gives shooting and ball pushing back to the stage, drops the input blocker
     * and records completion through the inherited step.
     */
    public void guideDone() {
        gameStage.isGuideStopShoot = false;
        gameStage.canShoot = true;
        gameStage.guideRevertBallPush();
        blockActor.remove();
        step.guideDoneSave();
    }

    /**
     * offset is an index offset (+1 or -1) to the neighbour, and the ring sits halfway to it. For
     * example, a target getX(Align.center) of 100 and a horizontal gap of 40 give pos.x 120.
     */
    public void pointToTargetBall(final int offset) {
        pos = new Vector2(targetBall.getX(Align.center), targetBall.getY(Align.center));
        int _idx = gameStage.getEngine()[0].getBallArray().indexOf(targetBall, true);
        // Bails out when the target is not found (-1), sits at index 0, or has no neighbour at
        // offset, ending the guide instead of pointing at nothing.
        if (_idx < 1 || _idx + offset >= gameStage.getEngine()[0].getBallArray().size) {
            handActor.remove();
            guideDone();
            return;
        }
        // Corner differences equal centre differences for balls of equal size, so adding half of
        // each lands midway between the two centres.
        float _dx = gameStage.getEngine()[0].getBallArray().get(_idx + offset).getX() - targetBall.getX();
        float _dy = gameStage.getEngine()[0].getBallArray().get(_idx + offset).getY() - targetBall.getY();
        pos.x += _dx / 2;
        pos.y += _dy / 2;


        highlightRing.pointTo(pos.x, pos.y, 120, 120);
        touchPointer.setPosition(pos.x, pos.y);
        txt.setPosition(pos.x, pos.y + 170, Align.bottom);
        GuideUtils.alignTo(txt, txt.getX(), txt.getY(), handActor);
    }

    public void shootDone() {
        handActor.remove();
        // Defers guideDone by inserting it two places before the end of the action list of
        // GuideUtils.getActionActor(gameStage); the list needs at least two entries for that index
        // to be valid.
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
     * Used once, after the first shot: pushCount is 1, so it pushes one ball, repoints to the gap
     * before the target and returns true to let the sequence finish.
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
        // Walks from the chain's end down to index 1, so a match at index 0 is never picked.
        for (int i = _genBalls.size - 1; i > 0; --i) {
            if (_genBalls.get(i).isDinosaur()) {
                targetBall = _genBalls.get(i);
                break;
            }
        }
        if (targetBall == null) {
            guideDone();
            return;
        }

        shootCount = 0;

        ((RollBall) gameStage.shooter.getCurrentBall()).setBallColor(1);
        ((RollBall) gameStage.shooter.getNextBall()).setBallColor(1);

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
                // Ignores taps while the fade sequence still runs, so one tap cannot fire a second
                // shot.
                if (handActor.hasActions()) {
                    return;
                }
                gameStage.shooterAimAt(pos.x, pos.y);
                gameStage.shootAction();

                int shots = ++shootCount;
                pushCount = 1;
                if (shots == 1) {
                    txt.setText(R.strings.guideshootball);

                    handActor.addAction(Actions.sequence(Actions.fadeOut(.1f),
                            Actions.delay(0.8f),
                            pushBall,
                            Actions.fadeIn(.1f)
                    ));
                } else {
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

        gameStage.canShoot = false;
        gameStage.pauseGame();
        RollBall _thirty3Ball = new RollBall(33, 0);
        gameStage.setGuideBallSets(new RollBall[]{
                new RollBall(1, 0),
                new RollBall(1, 0),
                _thirty3Ball,
                new RollBall(1, 0),
                new RollBall(1, 0),
                new RollBall(5 % 9 / 3, 0),
                new RollBall(6 % 9 / 3, 0)
        });


        handActor = ActorUtils.newGroup();
        gameStage.addActor(handActor);
        handActor.setVisible(false);


        // Hidden at alpha 0 until the custom action returns true, which it does only once
        // isPushBallCreated() holds; then the guide is built and faded in.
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
