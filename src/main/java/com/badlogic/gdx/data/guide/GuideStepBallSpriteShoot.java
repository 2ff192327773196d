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
import unnamed.ItemSlot;
import unnamed.Label;
import unnamed.LevelStage;
import unnamed.Point2;
import unnamed.RollBall;
import unnamed.Touchable;
import unnamed.Utils;

/**
 * Tutorial step that adds three balls and has the player make one shot at a spotlighted point near
 * the end of the column.
 */
public class GuideStepBallSpriteShoot extends BaseGuideStep {

    LevelStage board;
    Actor blockActor;
    ActorGroup group;

    /**
     * Input comes back immediately, but the rest of the state is restored by a callback queued on
     * the action actor.
     */
    public void guideDone() {
        board.inputEnabled = true;
        group.remove();
        ActorList actions = GuideUtils.getActionActor(board).getActions();
        // queue the callback ahead of the last two actions
        actions.insert(actions.size - 2, new CallAction() {
            @Override
            public void call() {
                board.busy = false;
                board.canShoot = true;
                board.startAiming();
                blockActor.remove();
                step.guideDoneSave();
            }
        });
    }

    public void showPointClick() {
        board.resumeLevel();
        board.stopAiming();
        board.busy = true;

        ActiveCounter column = board.ballColumns[0];
        ActorList<RollBall> actorList = column.balls;
        int size = actorList.size;

        Point2 pos = new Point2();

        // Uses the second-last and third-last balls, so the column must hold at least three.
        Actor ball1 = actorList.get(size - 2);
        Actor ball2 = actorList.get(size - 3);
        float x1 = ball1.getX(1);
        float y1 = ball1.getY(1);
        float x2 = ball2.getX(1);
        float y2 = ball2.getY(1);

        pos.x = Utils.divideDifferenceOffset(x2, x1, 2, x1);
        pos.y = Utils.divideDifferenceOffset(y2, y1, 2, y1);


        GuideMask spotlight = new GuideMask();
        group.addActor(spotlight);
        spotlight.highlight(pos.x, pos.y, 120, 120);

        Label label = CommonUtils.createLabel(R.strings.guideshootball, 1, 0.7f, true, 600f);
        group.addActor(label);
        label.setTouchable(Touchable.disabled);
        label.setPosition(pos.x, board.getHeight() / 2, 4);

        GuideUtils.animateLabel(label, label.getX(), label.getY(), group);

        Actor pointer = GuideUtils.createPointer(true);
        group.addActor(pointer);
        pointer.setPosition(pos.x, pos.y);

        // Taps are ignored while group has actions, so only one shot is fired before the fade-out
        // begins.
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
        board = (LevelStage) params[0];
        blockActor = GuideUtils.createBlockActor(board);
        board.canShoot = false;
        board.pauseLevel();
        // Added before group is built. Their arrival is what hasTarget waits for below.
        board.addBalls(new RollBall(46, 0), new RollBall(0, 0), new RollBall(0, 0));

        group = ActorUtils.createGroup();
        board.addActor(group);
        group.setVisible(false);

        group.addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.alpha(0),
                new ConditionAction() {
                    @Override
                    public boolean act(float delta) {
                        // Returns false on every frame until a target exists. The shooter cards
                        // are retyped in the same frame that lets the sequence continue.
                        if (board.hasTarget()) {
                            ItemSlot shooter = board.shooter;
                            RollBall sprite = shooter.currentCard;
                            RollBall ball = shooter.nextCard;
                            sprite.applyTypeToBody(0);
                            ball.applyTypeToBody(1);
                            sprite.updateBeforeSuper = false;
                            ball.updateBeforeSuper = false;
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
