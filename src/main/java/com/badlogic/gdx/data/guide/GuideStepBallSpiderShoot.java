/*
 * Runs a tutorial step that pauses the board, fills the first engine's ball chain with 30 preset
 * balls and guides the player through two shots. startGuide builds a hidden overlay group. Its
 * action sequence waits for the board's push ball and then calls showShootStep, which finds the
 * target ball, sets both shooter balls to color 1 and wires the spotlight tap. Each accepted tap
 * aims at the shared pos that pointToTargetBall computed. The first tap plays a fade that includes
 * pushBall, which pushes the chain once and re-points the overlay, and the second tap ends the
 * step through shootDone.
 */
package com.badlogic.gdx.data.guide;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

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
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.utils.Align;

public class GuideStepBallSpiderShoot extends BaseGuideStep {
    GameStage board;
    RollBall targetBall;
    GuideMask spotlight;
    Group pointer;
    VLabel txt;
    Actor blockActor;
    /**
     * Counts accepted taps. showShootStep resets it to 0, a value of 1 selects the
     * push-and-repoint branch, and any other value selects the finishing branch.
     */
    int shootCount = 0;
    /**
     * The number of pushBall act calls left before the overlay is re-pointed. It is set to 1
     * before each shot, so a single act call pushes once and finishes.
     */
    int pushCount;
    Group group;
    /**
     * Spotlight centre and aim point, shared with the tap callback. The (30, 30) start is replaced
     * at the first line of pointToTargetBall, which runs before touchCall is assigned.
     */
    Vector2 pos = new Vector2(30, 30);

    public void guideDone() {
        board.isGuideStopShoot = false;
        board.canShoot = true;
        board.guideRevertBallPush();
        blockActor.remove();
        step.guideDoneSave();
    }

    /**
     * Places the spotlight, pointer and text halfway toward the ball indexOfSpider places away in
     * the chain. showShootStep passes 1 and pushBall passes -1. Example: a target centred at (100,
     * 200) and a neighbour whose X is 40 larger give pos (120, 200).
     */
    public void pointToTargetBall(int indexOfSpider) {
        pos = new Vector2(targetBall.getX(Align.center), targetBall.getY(Align.center));
        int i = board.getEngine()[0].getBallArray().indexOf(targetBall, true);
        // Ends the guide when targetBall is at index 0, is not found (-1), or the neighbour index
        // is past the end. The i < 1 test also keeps i - 1 valid for the -1 offset.
        if (i < 1 || i + indexOfSpider >= board.getEngine()[0].getBallArray().size) {
            group.remove();
            guideDone();
            return;
        }


        Array<RollBall> actorList = board.getEngine()[0].getBallArray();

        float deltaX = actorList.get(i+indexOfSpider).getX() - targetBall.getX();
        float deltaY = actorList.get(i+indexOfSpider).getY() - targetBall.getY();


        // Adds half of the X and Y differences between the two balls, so pos moves from the
        // target's centre halfway toward the neighbour.
        pos.x += deltaX/2;
        pos.y += deltaY/2;

        spotlight.pointTo(pos.x, pos.y, 120, 120);
        pointer.setPosition(pos.x, pos.y);
        // The text's bottom edge sits 170 units above pos.
        txt.setPosition(pos.x, pos.y + 170, Align.bottom);
        GuideUtils.alignTo(txt, txt.getX(), txt.getY(), group);
    }

    /**
     * A single reusable Action, added only for the first shot. Each act call decrements pushCount
     * and pushes the chain once through pushHelper. It returns false until pushCount reaches 0,
     * then points the overlay between the target and the previous ball and lets the sequence
     * continue to fadeIn.
     */
    Action pushBall = new Action() {
        @Override
        public boolean act(float delta) {
            pushCount--;
            (board.getEngine()[0]).pushHelper.pushBall();
            if (pushCount<=0) {
                pointToTargetBall(-1);
                return true;
            } else {
                return false;
            }

        }
    };


    @Override
    public void startGuide(Object... params) {
        board = (GameStage) params[0];
        blockActor = GuideUtils.createBlockActor(board);
        board.canShoot = false;
        board.pauseGame();
        // showShootStep later looks for color 81, and balls[2] is the only preset ball built with
        // 81.
        RollBall[] balls = new RollBall[30];
        balls[0] = new RollBall(1, 0);
        balls[1] = new RollBall(1, 0);
        balls[2] = new RollBall(81, 0);
        balls[3] = new RollBall(1, 0);
        balls[4] = new RollBall(1, 0);
        // the remaining balls cycle through types 0, 1 and 2 in runs of three
        for (int i = 5; i < 30; i++) {
            // Example: i = 5 gives 5 % 9 / 3 = 1, i = 6 to 8 give 2, and i = 9 to 11 give 0.
            balls[i] = new RollBall(i % 9 / 3, 0);
        }
        board.setGuideBallSets(balls);

        group = ActorUtils.newGroup();
        board.addActor(group);
        group.setVisible(false);

        // The condition Action is polled every frame and holds the sequence until the board has a
        // target. alpha(0) comes before visible(true) so fadeIn starts from transparent.
        group.addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.alpha(0),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        return board.isPushBallCreated();
                    }
                },
                Actions.visible(true),
                new CallAction() {
                    @Override
                    public void call() {
                        showShootStep();
                    }
                },
                Actions.fadeIn(0.2f)
        ));

    }

    /**
     * Removes the overlay at once. guideDone is deferred into a CallAction placed two positions
     * before the end of the board's action actor list, so that list must already hold at least two
     * actions for the index to be valid.
     */
    public void shootDone() {

        group.remove();
        Array actorList = GuideUtils.getActionActor(board).getActions();
        // queue the callback ahead of the last two actions
        actorList.insert(actorList.size - 2, new CallAction() {
            @Override
            public void call() {
                guideDone();
            }
        });
    }

    /**
     * Resumes play with chain pushing stopped and shooting gated, then builds the overlay once a
     * target is known.
     */
    public void showShootStep() {
        board.replayGame();
        board.guideStopBallPush();
        board.isGuideStopShoot = true;

        targetBall = null;
        Array<RollBall> actorList = (board.getEngine()[0]).getBallArray();
        // Scans from the chain's end toward index 1 for the last ball with color 81. Index 0 is
        // never checked.
        for (int i = actorList.size - 1; i > 0; i--) {
            if (actorList.get(i).getBallColor() == 81) {
                targetBall = actorList.get(i);
                break;
            }
        }

        if (targetBall == null) {
            guideDone();
            return;
        }
        shootCount = 0;


        ((RollBall) board.shooter.getCurrentBall()).setBallColor(1);
        ((RollBall) board.shooter.getNextBall()).setBallColor(1);

        spotlight = new GuideMask();
        group.addActor(spotlight);

        txt = LBUtils.getBoldWinGradientVLabel(R.strings.guideShootClearSpiderBallCover, Align.bottom, 0.7f);
        txt.setWrap(true);
        txt.setWidth(600);
        group.addActor(txt);
        ActorUtils.styleLabel(txt);

        pointer = GuideUtils.createPointer(true);
        group.addActor(pointer);
        pointToTargetBall(1);

        // Taps with ok false are ignored, and so are taps while any group action is running (the
        // start-up sequence or a post-shot fade). This keeps a second shot from firing during the
        // first shot's fade.
        spotlight.touchCall = new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean ok) {
                if (!ok) {
                    return;
                }

                if (group.hasActions())
                    return;
                board.shooterAimAt(pos.x, pos.y);
                board.shootAction();
                shootCount++;
                // This is set again for every shot, although only the first shot's sequence runs
                // pushBall.
                pushCount=1;
                if (shootCount == 1) {
                    txt.setText(R.strings.guideShootClearSpiderBall);
                    // After the first shot the group fades out, waits 0.8 s, pushes once and
                    // re-points between the target and the previous ball, then fades back in for
                    // the second tap.
                    group.addAction(
                            sequence(
                                    fadeOut(0.1f),
                                    delay(0.8f),
                                    pushBall,
                                    fadeIn(0.1f)
                            ));
                } else {
                    // Shots after the first fade out the group and, 0.8 s later, finish through
                    // shootDone.
                    group.addAction(
                            sequence(
                                    fadeOut(0.1f),
                                    delay(0.8f),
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
}
