/*
 * Tutorial step that seeds the column with balls of colours 1, 2 and 29, makes the ball built with
 * 29 keep a very long appendParamTime, and waits for isPushBallCreated() before building the
 * overlay. showShootStep finds the target and gives both shooter balls colour 1. It then calls
 * pointToTargetBall, which moves the mask, the label and the pointer to a point between the target
 * and a neighbour. The tap handler, the pushBall action and pointToTargetBall share pos, pushCount
 * and shootCount.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.utils.Align;

/**
 * Tutorial step with two shots at the last ball that passes isShellBall. One launcher push
 * comes between them, and the second shot ends the step.
 */
public class GuideStepBallShellShoot extends BaseGuideStep {
    /**
     * pointToTargetBall rewrites it and the tap handler aims at it. showShootStep calls
     * pointToTargetBall(1) before the handler exists, so the initial value is never used for
     * aiming.
     */
    Vector2 pos = new Vector2(30, 30); // to shoot

    Actor blockActor;
    Group shootActor;
    VLabel txt;
    GuideMask highlightArea;
    GameStage guideScene;
    Group pointerActor;
    /**
     * The tap handler sets it to 1 before each shot, so one pushBall run pushes exactly one ball.
     */
    int pushCount;
    RollBall targetBall;

    int shootCount = 0;

    /**
     * Acts each frame inside the first-shot sequence. Each frame it decrements pushCount and
     * pushes one ball, and returns false to hold the sequence until the count reaches 0. It then
     * re-aims with offset -1 and returns true, letting the fade-in run. With pushCount 1 this all
     * happens on its first frame.
     */
    Action pushBall = new Action() {
        @Override
        public boolean act(float delta) {
            --pushCount;
            guideScene.getEngine()[0].pushHelper.pushBall();
            if (pushCount <= 0) {
                pointToTargetBall(-1);
                return true;
            }

            return false;
        }
    };
    /**
     * Turns shooting and ball pushing back on, removes the blocker and saves completion. It is
     * reached when no target exists, when pointToTargetBall bails out, or through shootDone.
     */
    public void guideDone() {
        guideScene.isGuideStopShoot = false;
        guideScene.canShoot = true;
        guideScene.guideRevertBallPush();
        blockActor.remove();

        //save
        step.guideDoneSave();
    }

    /**
     * pos becomes the target's centre moved halfway toward the ball at iTarget + offset.
     * Example: target getY() 200, neighbour getY() 140, so dy = -60 and pos.y moves by -30.
     */
    public void pointToTargetBall(int offset) {
        //calculate global position of target ball
        pos = new Vector2(targetBall.getX(Align.center), targetBall.getY(Align.center));

        //search for target one
        int iTarget = guideScene.getEngine()[0].getBallArray().indexOf(targetBall, true);
        // indexOf returns -1 when the target is gone, so this exits when the target is missing or
        // at index 0, or when the neighbour would be past the end. Example with 8 balls and the
        // target at 2: offset 1 gives 3 and offset -1 gives 1, so both pass.
        if (iTarget < 1 || iTarget + offset >= guideScene.getEngine()[0].getBallArray().size) {
            shootActor.remove();
            guideDone();
            return;
        }
        Array actors = guideScene.getEngine()[0].getBallArray();
        int index = iTarget + offset;
        float dx = ((RollBall) actors.get(index)).getX() - targetBall.getX();
        float dy = guideScene.getEngine()[0].getBallArray().get(index).getY() - targetBall.getY();
        pos.x += dx / 2;
        pos.y += dy / 2;

        //highlight target ball
        highlightArea.pointTo(pos.x, pos.y, 120, 120);

        //draw pointer
        pointerActor.setPosition(pos.x, pos.y);

        //show text above the target
        txt.setPosition(pos.x, pos.y + 170, Align.bottom);
        GuideUtils.alignTo(txt, txt.getX(), txt.getY(), shootActor);
    }

    public void shootDone() {
        shootActor.remove();

        // Queues guideDone two slots before the end of the action actor's list, so it runs from
        // that actor's action loop, not here.
        Array children = GuideUtils.getActionActor(guideScene).getActions();
        children.insert(children.size-2, new CallAction() {
            @Override
            public void call() {
                guideDone();
            }
        });
    }

    /**
     * Called from the startGuide sequence: replays the game, stops ball pushing and shooting for
     * the guide, then finds the target and builds the overlay.
     */
    public void showShootStep() {
        guideScene.replayGame();
        guideScene.guideStopBallPush();
        guideScene.isGuideStopShoot = true;

        Engine column = guideScene.getEngine()[0];

        // find target
        targetBall = null;
        Array actorList = column.getBallArray();
        // Walks from the last ball down to index 1, and the first isShellBall() hit from the end
        // becomes the target.
        for(int i = actorList.size - 1; i > 0 ; --i) {
            if(((RollBall)actorList.get(i)).isShellBall()) {
                targetBall = (RollBall)actorList.get(i);
                break;
            }
        }

        // No target: the step ends before the shooter balls are set or any overlay is built.
        if(targetBall == null) {
            guideDone();
            return;
        }

        // set the shooter's ball types
        shootCount = 0;
        ((RollBall)guideScene.shooter.getCurrentBall()).setBallColor(1);
        ((RollBall)guideScene.shooter.getNextBall()).setBallColor(1);

        //block everything and highlight target ball
        highlightArea = new GuideMask();
        shootActor.addActor(highlightArea);

        //show text
        txt = LBUtils.getBoldWinGradientVLabel(R.strings.guideshootball, Align.bottom, 0.7f);
        txt.setWrap(true);
        txt.setWidth(600);
        shootActor.addActor(txt);
        ActorUtils.styleLabel(txt);

        //add pointer
        pointerActor = GuideUtils.createPointer(true);
        // The mask, the label and the pointer must all exist before pointToTargetBall, because it
        // moves each of them.
        shootActor.addActor(pointerActor);

        //find target ball and point to it
        pointToTargetBall(1);

        //what's happen when we touch highlight area
        highlightArea.touchCall = new CallBackObj<Boolean>() {
            public void call(Boolean isClickTarget) {
                if (isClickTarget) {
                    // A running action means an earlier fade or the opening fade-in has not
                    // finished, so the tap is ignored.
                    if (shootActor.hasActions()) return;

                    //shoot at target
                    guideScene.shooterAimAt(pos.x, pos.y);
                    guideScene.shootAction();
                    ++shootCount;
                    // For the first shot, one push follows and the view re-aims between the target
                    // and the ball before it.
                    pushCount = 1;
                    // First shot: fade out 0.1 s, wait 0.8 s, push and re-aim, fade in 0.1 s. The
                    // next accepted tap takes the else branch, waits 0.8 s and calls shootDone.
                    if (shootCount == 1) {
                        txt.setText(R.strings.guideshootball);
                        shootActor.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.delay(0.8f), pushBall, Actions.fadeIn(0.1f)));
                    } else {
                        shootActor.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.delay(0.8f), new CallAction() {
                            @Override
                            public void call() {
                                shootDone();
                            }
                        }));
                    }

                }
            }
        };
    }

    @Override
    public void startGuide(Object... args) {

        // The cast fails with ClassCastException if args[0] is not a GameStage.
        guideScene = (GameStage) args[0];

        //block everything
        blockActor = GuideUtils.createBlockActor(guideScene);
        guideScene.canShoot = false;
        guideScene.pauseGame();

        //starting balls
        RollBall[] balls = {
                new RollBall(1,0),
                new RollBall(1,0),
                new RollBall(29,0),
                new RollBall(1,0),
                new RollBall(1,0),
                new RollBall(1,0),
                new RollBall(2,0),
                new RollBall(2,0),
        };
        // Only the ball at index 2, built with 29, gets appendParamTime 9.999999E6f. This happens
        // before the array goes to setGuideBallSets.
        balls[2].setAppendParamTime(9.999999E6f);
        guideScene.setGuideBallSets(balls);

        //add level shootActor
        shootActor = ActorUtils.newGroup();
        guideScene.addActor(shootActor);
        shootActor.setVisible(false);
        // Hidden and at alpha 0 until isPushBallCreated() becomes true, then built by showShootStep and
        // faded in over 0.2 s.
        shootActor.addAction(Actions.sequence(Actions.delay(0.5f), Actions.alpha(0.0f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        return guideScene.isPushBallCreated();
                    }
                },
                Actions.visible(true),
                new CallAction() {
                    @Override
                    public void call() {
                        showShootStep();
                    }
                },
                Actions.fadeIn(0.2f)));
    }
}
