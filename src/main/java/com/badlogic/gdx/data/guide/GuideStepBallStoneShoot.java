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
import unnamed.Utils;

/**
 * Tutorial step that adds a type-20 ball and has the player shoot at a spotlighted point among the
 * balls after it.
 */
public class GuideStepBallStoneShoot extends BaseGuideStep {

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

    public void shootDone() {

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



        RollBall stoneBall = null;
        int stoneIndex = 0;
        // Scans from the tail, so the last type-20 ball is used. Index 0 is never checked.
        for (int i= size-1;i>0;i--){
            if(actorList.get(i).ballBody.type == 20){
                stoneBall = actorList.get(i);
                stoneIndex = i;
                break;
            }
        }

        // Ends early when no stone is found or it sits before the last three slots. group is
        // removed here because guideDone does not remove it.
        if(stoneBall==null||stoneIndex<(size-3)){
            group.remove();
            guideDone();
            return;
        }

        // The two balls directly after the stone, in column order.
        Actor ball1 = actorList.get(stoneIndex + 2);
        Actor ball2 = actorList.get(stoneIndex + 1);
        float x1 = ball1.getX(1);
        float y1 = ball1.getY(1);
        float x2 = ball2.getX(1);
        float y2 = ball2.getY(1);

        pos.x = Utils.divideDifferenceOffset(x2, x1, 2, x1);
        pos.y = Utils.divideDifferenceOffset(y2, y1, 2, y1);


        GuideMask spotlight = new GuideMask();
        group.addActor(spotlight);
        // The spotlight is larger than in the other shoot steps, 190 rather than 120.
        spotlight.highlight(pos.x, pos.y, 190, 190);

        Label label = CommonUtils.createLabel(R.strings.guideclearstone, 1, 0.7f, true, 650f);
        group.addActor(label);
        label.setTouchable(Touchable.disabled);
        label.setPosition(pos.x, pos.y-90, 2);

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
        board = (LevelStage) params[0];
        blockActor = GuideUtils.createBlockActor(board);
        board.canShoot = false;
        board.pauseLevel();
        board.addBalls(new RollBall(20, 0), new RollBall(0, 0), new RollBall(0, 0));

        group = ActorUtils.createGroup();
        board.addActor(group);
        group.setVisible(false);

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
