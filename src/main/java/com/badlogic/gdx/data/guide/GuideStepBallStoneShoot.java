/*
 * Runs a tutorial step that pauses the board, adds three preset balls to the chain and has the
 * player shoot once at a spot beside the ball with color 20. startGuide builds a hidden overlay
 * group. Its action sequence waits for the push ball and then calls showPointClick, which sets the
 * shooter's current ball to color 0, finds that ball and places the spotlight, label and pointer.
 * An accepted tap aims and fires there. 2.5 s later, shootDone removes the overlay and queues
 * guideDone, which lifts the gates, removes the input blocker and saves completion.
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
import unnamed.Utils;
import com.badlogic.gdx.utils.Align;

public class GuideStepBallStoneShoot extends BaseGuideStep {

    GameStage board;
    Actor blockActor;
    Group group;

    /**
     * Reverses the shooting and pushing gates set by startGuide and showPointClick, then records
     * completion through step.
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
     * Resumes play with chain pushing stopped and shooting gated, then places the overlay relative
     * to the stone ball.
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



        // Scans from the chain's end toward index 1 for the last ball with color 20. Index 0 is
        // never checked, and stoneIndex stays 0 when nothing matches.
        RollBall stoneBall = null;
        int stoneIndex = 0;
        for (int i= size-1;i>0;i--){
            if(actorList.get(i).getBallColor() == 20){
                stoneBall = actorList.get(i);
                stoneIndex = i;
                break;
            }
        }

        // Ends early when no stone is found or it is not the third-to-last ball. group is
        // removed here because guideDone does not remove it.
        if(stoneBall==null||stoneIndex<(size-3)||stoneIndex+2>=size){
            group.remove();
            guideDone();
            return;
        }

        // With the stone third from last, these are the last and second-to-last balls, and their
        // centres give pos through Utils.divideDifferenceOffset. Example: size 6 with the stone at
        // 3 uses balls 5 and 4.
        Actor ball1 = actorList.get(stoneIndex + 2);
        Actor ball2 = actorList.get(stoneIndex + 1);
        float x1 = ball1.getX(Align.center);
        float y1 = ball1.getY(Align.center);
        float x2 = ball2.getX(Align.center);
        float y2 = ball2.getY(Align.center);

        pos.x = Utils.divideDifferenceOffset(x2, x1, 2, x1);
        pos.y = Utils.divideDifferenceOffset(y2, y1, 2, y1);


        GuideMask spotlight = new GuideMask();
        group.addActor(spotlight);
        // The spotlight is 190 by 190 around pos, and the tap callback aims at the same point.
        spotlight.pointTo(pos.x, pos.y, 190, 190);

        VLabel label = CommonUtils.createLabel(R.strings.guideclearstone, Align.center, 0.7f, true, 650f);
        group.addActor(label);
        label.setTouchable(Touchable.disabled);
        // The label is centred on pos.x with its top edge 90 units below pos, and it wraps at 650
        // wide.
        label.setPosition(pos.x, pos.y-90, Align.top);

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
                // Fades out the group and waits 2.5 s before shootDone ends the step.
                group.addAction(
                        sequence(
                                fadeOut(0.1f),
                                delay(2.5f),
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
        board.setGuideBallSets(new RollBall(20, 0), new RollBall(0, 0), new RollBall(0, 0));

        group = ActorUtils.newGroup();
        board.addActor(group);
        group.setVisible(false);

        // The condition Action is polled every frame until isPushBallCreated is true. alpha(0)
        // runs before visible(true) so that fadeIn starts from transparent.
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
