/*
 * Scripted tutorial: installs a three-ball set whose first ball has setGlowwormBall(true) and
 * waits for the stage's pushed ball. It then sets the shooter's current and next balls to colours
 * 0 and 1 and rings a point worked out from the second-last and third-last balls of the chain. One
 * tap aims and fires there, and half a second later the visuals go and cleanup is queued. No ball
 * search and no second shot take place here.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.Utils;
import com.badlogic.gdx.utils.Align;

public class GuideStepBallGlowwarm extends BaseGuideStep {
    GameStage gameStage;
    Group handActor;
    Actor blockActor;

    /**
     * canShoot is set and the visuals are removed right away; the rest, including removal of
     * blockActor and the save, is inserted two places from the end of the stage action list, which
     * needs at least two entries.
     */
    public void guideDone() {
        gameStage.canShoot = true;
        handActor.remove();
        Array actions = GuideUtils.getActionActor(gameStage).getActions();
        actions.insert(actions.size - 2, new CallAction() {
            @Override
            public void call() {
                gameStage.isGuideStopShoot = false;
                gameStage.canShoot = true;
                gameStage.guideRevertBallPush();
                blockActor.remove();
                step.guideDoneSave();
            }
        });
    }

    public void showPointClick() {
        gameStage.replayGame();
        gameStage.guideStopBallPush();
        gameStage.isGuideStopShoot = true;
        Engine _ballColumns = gameStage.getEngine()[0];
        Array<RollBall> _genBalls = _ballColumns.getBallArray();

        // Reads indices size-2 and size-3, so the chain must hold at least three balls or get
        // throws.
        int _ballN = _genBalls.size;


        // Declared final so the tap callback can capture it; it is set once here and never moved.
        final Vector2 pos = new Vector2();

        RollBall _ball = _genBalls.get(_ballN - 2);
        RollBall _nextBall = _genBalls.get(_ballN - 3);

        float x = _ball.getX(Align.center);
        float y = _ball.getY(Align.center);
        float nextx = _nextBall.getX(Align.center);
        float nexty = _nextBall.getY(Align.center);

        pos.x = Utils.divideDifferenceOffset(nextx, x, 2, x);
        pos.y = Utils.divideDifferenceOffset(nexty, y, 2, y);

        GuideMask highlightRing = new GuideMask();
        handActor.addActor(highlightRing);
        highlightRing.pointTo(pos.x, pos.y, 120, 120);


        VLabel txt = CommonUtils.createLabel(R.strings.guideshootball, Align.center, .7f, true, 600);
        handActor.addActor(txt);
        txt.setTouchable(Touchable.disabled);
        // The label's x follows the ring, but its y is fixed at 123 above the stage's vertical
        // middle.
        txt.setPosition(pos.x, gameStage.getHeight() / 2 + 123, Align.bottom);
        GuideUtils.alignTo(txt, txt.getX(), txt.getY(), handActor);

        Group touchPointer = GuideUtils.createPointer(true);
        handActor.addActor(touchPointer);
        touchPointer.setPosition(pos.x, pos.y);

        highlightRing.touchCall = new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean isClickTarget) {
                if (!isClickTarget) {
                    return;
                }
                // Taps are dropped while handActor runs an action, including the fade-in and the
                // post-shot sequence, so only one shot is fired.
                if (handActor.hasActions()) {
                    return;
                }
                gameStage.shooterAimAt(pos.x, pos.y);
                gameStage.shootAction();

                // After the shot, fade out and wait 0.5 s before guideDone, with no push step.
                handActor.addAction(Actions.sequence(Actions.fadeOut(.1f),
                        Actions.delay(0.5f),
                        new CallAction() {
                            @Override
                            public void call() {
                                guideDone();
                            }
                        }
                ));
            }
        };

    }

    @Override
    public void startGuide(Object... args) {
        // args[0] must be the GameStage; any other arguments are ignored.
        gameStage = (GameStage) args[0];

        blockActor = GuideUtils.createBlockActor(gameStage);


        gameStage.canShoot = false;
        gameStage.pauseGame();

        RollBall _warmBall = new RollBall(0, 0);
        _warmBall.setGlowwormBall(true);

        gameStage.setGuideBallSets(new RollBall[]{
                _warmBall,
                new RollBall(0, 0),
                new RollBall(0, 0)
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
                        // Keeps returning false until the pushed ball exists; the shooter's balls
                        // are then recoloured and their isActUpdateCheckStagePause flags cleared,
                        // once, before the sequence continues.
                        if (gameStage.isPushBallCreated()) {
                            ShooterGroup _shooter = gameStage.shooter;
                            final RollBall _ball = (RollBall) _shooter.getCurrentBall();
                            final RollBall _nextBall = (RollBall) _shooter.getNextBall();
                            _ball.setBallColor(0);
                            _nextBall.setBallColor(1);
                            _ball.isActUpdateCheckStagePause = false;
                            _nextBall.isActUpdateCheckStagePause = false;
                            return true;
                        }
                        return false;
                    }
                },
                Actions.visible(true),
                Actions.delay(.2f),
                new CallAction() {
                    @Override
                    public void call() {
                        showPointClick();
                    }
                },
                Actions.fadeIn(.2f)
        ));
    }
}
