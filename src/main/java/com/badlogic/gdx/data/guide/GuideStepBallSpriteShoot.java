/*
 * Runs a tutorial step that pauses the board, adds three preset balls to the chain and guides the
 * player through a single shot. startGuide builds a hidden overlay group. Its action sequence
 * waits for the push ball, recolors the shooter's current and next balls, then calls
 * showPointClick. showPointClick aims the spotlight, label and pointer at a spot derived from two
 * balls near the chain's end, and a tap there aims and fires. guideDone then removes the overlay
 * and queues the rest of the restore into the board's action actor list.
 */
package com.badlogic.gdx.data.guide;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actors.shooter.ShooterGroup;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.Utils;
import com.badlogic.gdx.utils.Align;

public class GuideStepBallSpriteShoot extends BaseGuideStep {

    GameStage board;
    Actor blockActor;
    Group group;

    /**
     * Shooting is re-enabled at once. The rest of the restore, including removing the input
     * blocker and saving completion, waits in a CallAction inserted two positions before the end
     * of the action list, so that list needs at least two actions for the index to be valid.
     */
    public void guideDone() {
        board.canShoot = true;
        group.remove();
        Array actions = GuideUtils.getActionActor(board).getActions();
        // queue the callback ahead of the last two actions
        actions.insert(actions.size - 2, new CallAction() {
            @Override
            public void call() {
                board.isGuideStopShoot = false;
                board.canShoot = true;
                board.guideRevertBallPush();
                blockActor.remove();
                step.guideDoneSave();
            }
        });
    }

    /**
     * Resumes play with chain pushing stopped and shooting gated, then builds the overlay around
     * the computed point.
     */
    public void showPointClick() {
        board.replayGame();
        board.guideStopBallPush();
        board.isGuideStopShoot = true;

        Engine column = board.getEngine()[0];
        Array<RollBall> actorList = column.getBallArray();
        int size = actorList.size;

        Vector2 pos = new Vector2();

        // The chain must hold at least three balls. The centres of the second-to-last and
        // third-to-last balls go to Utils.divideDifferenceOffset to give pos.
        Actor ball1 = actorList.get(size - 2);
        Actor ball2 = actorList.get(size - 3);
        float x1 = ball1.getX(Align.center);
        float y1 = ball1.getY(Align.center);
        float x2 = ball2.getX(Align.center);
        float y2 = ball2.getY(Align.center);

        pos.x = Utils.divideDifferenceOffset(x2, x1, 2, x1);
        pos.y = Utils.divideDifferenceOffset(y2, y1, 2, y1);


        GuideMask spotlight = new GuideMask();
        group.addActor(spotlight);
        // pos is captured by the tap callback below as the point the shooter aims at.
        spotlight.pointTo(pos.x, pos.y, 120, 120);

        VLabel label = CommonUtils.createLabel(R.strings.guideshootball, Align.center, 0.7f, true, 600f);
        group.addActor(label);
        label.setTouchable(Touchable.disabled);
        // The label is centred horizontally on pos.x, but its bottom edge sits at half the board's
        // height, independent of pos.y.
        label.setPosition(pos.x, board.getHeight() / 2, Align.bottom);

        GuideUtils.alignTo(label, label.getX(), label.getY(), group);

        Actor pointer = GuideUtils.createPointer(true);
        group.addActor(pointer);
        pointer.setPosition(pos.x, pos.y);

        // Taps with ok false are ignored, and so are taps while the start-up sequence or the
        // post-shot fade is running. The group is removed at the end of that fade, so only one
        // shot is fired.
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
                // Fades out the group and, 0.5 s later, ends the step through guideDone.
                group.addAction(
                        sequence(
                                fadeOut(0.1f),
                                delay(0.5f),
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
    public void startGuide(Object... params) {
        board = (GameStage) params[0];
        blockActor = GuideUtils.createBlockActor(board);
        board.canShoot = false;
        board.pauseGame();
        // Added before group is built. Their arrival is what isPushBallCreated() waits for below.
        board.setGuideBallSets(new RollBall(46, 0), new RollBall(0, 0), new RollBall(0, 0));

        group = ActorUtils.newGroup();
        board.addActor(group);
        group.setVisible(false);

        // alpha(0) runs before visible(true) so that fadeIn starts from transparent. The condition
        // Action is polled every frame until it returns true.
        group.addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.alpha(0),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Once the push ball exists, the current shooter ball becomes color 0 and
                        // the next becomes color 1, and both have isActUpdateCheckStagePause
                        // cleared. Returning true ends this step, so the recoloring happens only
                        // once.
                        if (board.isPushBallCreated()) {
                            ShooterGroup shooter = board.shooter;
                            RollBall sprite = (RollBall) shooter.getCurrentBall();
                            RollBall ball = (RollBall) shooter.getNextBall();
                            sprite.setBallColor(0);
                            ball.setBallColor(1);
                            sprite.isActUpdateCheckStagePause = false;
                            ball.isActUpdateCheckStagePause = false;
                            return true;
                        }
                        return false;
                    }
                },
                Actions.visible(true),
                Actions.delay(0.2f),
                new CallAction() {
                    @Override
                    public void call() {
                        showPointClick();
                    }
                },
                Actions.fadeIn(0.2f)
        ));

    }

}
