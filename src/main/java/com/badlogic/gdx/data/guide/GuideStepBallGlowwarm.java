package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import unnamed.Actor;
import unnamed.ActiveCounter;
import unnamed.ActorGroup;
import unnamed.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import unnamed.ConditionAction;
import unnamed.GuideMask;
import unnamed.GuideUtils;
import unnamed.ItemSlot;
import unnamed.LevelStage;
import unnamed.Label;
import unnamed.Point2;
import unnamed.RollBall;
import unnamed.Touchable;
import unnamed.Utils;

/**
 * Tutorial step: the player fires a single shot at a point derived from the last balls in the
 * column, after the queued shots are set to types 0 and 1.
 */
public class GuideStepBallGlowwarm extends BaseGuideStep {
    LevelStage gameStage;
    ActorGroup handActor;
    Actor blockActor;

    /**
     * Input, handActor removal and deferral happen now. The rest is queued ahead of the last two
     * actions on the action actor, which needs at least two queued actions.
     */
    public void guideDone() {
        gameStage.inputEnabled = true;
        handActor.remove();
        Array actions = GuideUtils.getActionActor(gameStage).getActions();
        actions.insert(actions.size - 2, new CallAction() {
            @Override
            public void call() {
                gameStage.busy = false;
                gameStage.canShoot = true;
                gameStage.startAiming();
                blockActor.remove();
                step.guideDoneSave();
            }
        });
    }

    public void showPointClick() {
        gameStage.resumeLevel();
        gameStage.stopAiming();
        gameStage.busy = true;
        ActiveCounter _ballColumns = gameStage.ballColumns[0];
        Array<RollBall> _genBalls = _ballColumns.balls;

        int _ballN = _genBalls.size;


        final Point2 pos = new Point2();

        // Needs at least three balls in the column, or get fails. startGuide adds three, but the
        // column may hold more, so these are taken from the end.
        RollBall _ball = _genBalls.get(_ballN - 2);
        RollBall _nextBall = _genBalls.get(_ballN - 3);

        float x = _ball.getX(1);
        float y = _ball.getY(1);
        float nextx = _nextBall.getX(1);
        float nexty = _nextBall.getY(1);

        pos.x = Utils.divideDifferenceOffset(nextx, x, 2, x);
        pos.y = Utils.divideDifferenceOffset(nexty, y, 2, y);

        GuideMask highlightRing = new GuideMask();
        handActor.addActor(highlightRing);
        highlightRing.highlight(pos.x, pos.y, 120, 120);


        Label txt = CommonUtils.createLabel(R.strings.guideshootball, 1, .7f, true, 600);
        handActor.addActor(txt);
        txt.setTouchable(Touchable.disabled);
        // The label height is tied to the stage, not the ball: half the stage height plus 123.
        txt.setPosition(pos.x, gameStage.getHeight() / 2 + 123, 4);
        GuideUtils.placeLabel(txt, txt.getX(), txt.getY(), handActor);

        ActorGroup touchPointer = GuideUtils.createPointer(true);
        handActor.addActor(touchPointer);
        touchPointer.setPosition(pos.x, pos.y);

        highlightRing.guideTarget = new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean param) {
                if (!param) {
                    return;
                }
                // Ignores taps during the fade, so only one shot is fired.
                if (handActor.hasActions()) {
                    return;
                }
                gameStage.aimAt(pos.x, pos.y);
                gameStage.shootBall();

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
        gameStage = (LevelStage) args[0];

        blockActor = GuideUtils.createBlockActor(gameStage);


        gameStage.canShoot = false;
        gameStage.pauseLevel();

        RollBall _warmBall = new RollBall(0, 0);
        // The effect is started before insertion, on the first ball of the added row.
        _warmBall.startParticleEffect();

        gameStage.addBalls(new RollBall[]{
                _warmBall,
                new RollBall(0, 0),
                new RollBall(0, 0)
        });

        handActor = ActorUtils.createGroup();
        gameStage.addActor(handActor);
        handActor.setVisible(false);


        handActor.addAction(Actions.sequence(
                Actions.delay(.5f),
                Actions.alpha(0),
                new ConditionAction() {
                    @Override
                    public boolean act(float v) {
                        // Runs once, on the first frame with a target, because returning true ends
                        // this action. It fixes the current card to type 0 and the next to type 1
                        // before the ring is shown.
                        if (gameStage.hasTarget()) {
                            ItemSlot _shooter = gameStage.shooter;
                            final RollBall _ball = (RollBall) _shooter.currentCard;
                            final RollBall _nextBall = (RollBall) _shooter.nextCard;
                            _ball.applyTypeToBody(0);
                            _nextBall.applyTypeToBody(1);
                            _ball.updateBeforeSuper = false;
                            _nextBall.updateBeforeSuper = false;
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
