package com.badlogic.gdx.data.guide;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import unnamed.ActiveCounter;
import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.ActorList;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import unnamed.ConditionAction;
import unnamed.GuideMask;
import unnamed.GuideUtils;
import unnamed.Label;
import unnamed.LevelStage;
import unnamed.Point2;
import unnamed.RollBall;
import unnamed.Touchable;

/**
 * Tutorial step that adds a ball whose isTypeTwentySeven check is true and has the player shoot
 * directly at it.
 */
public class GuideStepBallVineShoot extends BaseGuideStep {

    LevelStage board;
    Actor blockActor;
    ActorGroup group;

    public void guideDone() {
        board.busy = false;
        board.canShoot = true;
        board.startAiming();
        blockActor.remove();
        step.guideDoneSave();
    }

    /**
     * Queues guideDone ahead of the last two actions on the action actor. Needs at least two
     * actions queued, otherwise the index is negative.
     */
    public void shootDone(){
        group.remove();
        ActorList actorList = GuideUtils.getActionActor(board).getActions();
        // queue the callback ahead of the last two actions
        actorList.insert(actorList.size - 2, new CallAction() {
            @Override
            public void call() {
                guideDone();
            }
        });
    }

    public void showPointClick() {
        board.resumeLevel();
        board.stopAiming();
        board.busy = true;

        ((board.shooter).currentCard).applyTypeToBody(0);

        ActiveCounter column = board.ballColumns[0];
        ActorList<RollBall> actorList = column.balls;
        int size = actorList.size;

        Point2 pos = new Point2();

        Actor ball = null;
        // Scans from the tail, so the last matching ball is used. Index 0 is never checked.
        for (int i= size-1;i>0;i--){
            if(actorList.get(i).isTypeTwentySeven()){
                ball = actorList.get(i);
                break;
            }
        }

        // group is removed here because guideDone does not remove it.
        if(ball ==null){
            group.remove();
            guideDone();
            return;
        }


        // Aims at the ball's own position rather than at a point between two balls.
        pos.x = ball.getX(1);
        pos.y = ball.getY(1);


        GuideMask spotlight = new GuideMask();
        group.addActor(spotlight);
        spotlight.highlight(pos.x, pos.y, 120, 120);

        Label label = CommonUtils.createLabel(R.strings.guideshootball, 4, 0.7f, true, 350f);
        group.addActor(label);
        label.setTouchable(Touchable.disabled);
        // The label is placed at an offset of (-200, -300) from the target, not centred on it.
        label.setPosition(pos.x-200, pos.y-300, 2);

        GuideUtils.animateLabel(label, label.getX(), label.getY(), group);

        Actor pointer = GuideUtils.createPointer(true);
        group.addActor(pointer);
        pointer.setPosition(pos.x, pos.y);

        // Taps are ignored while group has actions, so only one shot is fired.
        spotlight.guideTarget = new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean ok) {
                if (!ok) {
                    return;
                }

                if (group.hasActions())
                    return;
                board.aimAt(pos.x, pos.y);
                board.shootBall();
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
        board = (LevelStage) params[0];
        blockActor = GuideUtils.createBlockActor(board);
        board.canShoot = false;
        board.pauseLevel();
        board.addBalls(new RollBall(27, 0), new RollBall(0, 0), new RollBall(0, 0));

        group = ActorUtils.createGroup();
        board.addActor(group);
        group.setVisible(false);

        // The ConditionAction is polled every frame and holds the sequence until the board has a
        // target. alpha(0) lets fadeIn start from transparent.
        group.addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.alpha(0),
                new ConditionAction() {
                    @Override
                    public boolean act(float delta) {
                        LevelStage boardP = board;
                        return boardP.hasTarget();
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
