/*
 * Runs in four stages. startGuide pauses the board, gates shooting, adds three preset balls and
 * starts a hidden overlay group whose sequence calls showPointClick once the push ball exists.
 * showPointClick resumes play with pushing stopped, sets the shooter's current ball to color 0 and
 * places the spotlight, label and pointer on the centre of the last ball in the first engine's
 * chain whose isVineBall is true. One accepted tap aims and fires there, and 2.3 s later shootDone
 * removes the overlay and queues guideDone, which lifts the gates, removes the input blocker and
 * saves completion.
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
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

/**
 * Tutorial step that adds a ball whose isVineBall check is true and has the player shoot
 * directly at it.
 */
public class GuideStepBallVineShoot extends BaseGuideStep {

    GameStage board;
    Actor blockActor;
    Group group;

    /**
     * Reverses the gates set by startGuide and showPointClick. It does not remove group, so the
     * early exit in showPointClick removes the group first.
     */
    public void guideDone() {
        board.isGuideStopShoot = false;
        board.canShoot = true;
        board.guideRevertBallPush();
        blockActor.remove();
        step.guideDoneSave();
    }

    /**
     * Called at the end of the post-shot delay. The insert index needs at least two actions
     * already in the board's action actor list, and guideDone is deferred to that CallAction
     * instead of running now.
     */
    public void shootDone(){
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
     * Resumes play with chain pushing stopped and shooting gated, then places the overlay on the
     * vine ball.
     */
    public void showPointClick() {
        board.replayGame();
        board.guideStopBallPush();
        board.isGuideStopShoot = true;

        ((RollBall) (board.shooter).getCurrentBall()).setBallColor(0);

        Engine column = board.getEngine()[0];
        Array<RollBall> actorList = column.getBallArray();
        int size = actorList.size;

        Vector2 pos = new Vector2();

        Actor ball = null;
        // Scans from the chain's end toward index 1, so index 0 is never checked. With no match,
        // the overlay is removed and the guide ends without a shot.
        for (int i= size-1;i>0;i--){
            if(actorList.get(i).isVineBall()){
                ball = actorList.get(i);
                break;
            }
        }

        if(ball ==null){
            group.remove();
            guideDone();
            return;
        }


        // The spotlight and the aim point sit directly on the ball's centre rather than between
        // two balls.
        pos.x = ball.getX(Align.center);
        pos.y = ball.getY(Align.center);


        GuideMask spotlight = new GuideMask();
        group.addActor(spotlight);
        spotlight.pointTo(pos.x, pos.y, 120, 120);

        VLabel label = CommonUtils.createLabel(R.strings.guideshootball, Align.bottom, 0.7f, true, 350f);
        group.addActor(label);
        label.setTouchable(Touchable.disabled);
        // The label's top edge is placed 200 units left of pos and 300 units below it, and the
        // label wraps at 350 wide.
        label.setPosition(pos.x-200, pos.y-300, Align.top);

        GuideUtils.alignTo(label, label.getX(), label.getY(), group);

        Actor pointer = GuideUtils.createPointer(true);
        group.addActor(pointer);
        pointer.setPosition(pos.x, pos.y);

        // Taps with ok false are ignored, and so are taps while the start-up sequence or the
        // post-shot fade is running. The group is removed in shootDone, so only one shot is fired.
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
                // Fades out the group and waits 2.3 s before shootDone ends the step.
                group.addAction(
                        sequence(
                                fadeOut(0.1f),
                                delay(2.3f),
                                new CallAction() {
                                    @Override
                                    public void call() {
                                        shootDone();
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
        board.setGuideBallSets(new RollBall(27, 0), new RollBall(0, 0), new RollBall(0, 0));

        group = ActorUtils.newGroup();
        board.addActor(group);
        group.setVisible(false);

        // The condition Action is polled every frame and holds the sequence until the board has a
        // target. alpha(0) lets fadeIn start from transparent.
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
                        showPointClick();
                    }
                },
                Actions.fadeIn(0.2f)
        ));

    }
}
