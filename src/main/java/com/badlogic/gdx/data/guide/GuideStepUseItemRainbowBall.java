/*
 * Runs a two-stage tutorial on the game stage: first the player taps the rainbow-ball item, then
 * taps a ball to shoot it. init turns shooting off, pauses the game and supplies a fixed ball set.
 * It then waits on a hidden group until the push ball exists, and only then calls showUseItem.
 * Tapping the item's mask changes the shooter's current ball, and after a fade useItemDone
 * replaces the group with a new one that runs showPointClick. Its tap shoots, and shootDone queues
 * a callback that restores shooting and ball pushing, removes the blocking actor and saves the
 * guide as done.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actors.actor.ItemActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import unnamed.CommonUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * 使用可任意颜色消除道具、便是彩虹球
 */
public class GuideStepUseItemRainbowBall extends BaseGuideStep {
    /**
     * Stage passed to init; every later step reads and drives it.
     */
    GameStage gs;
    /**
     * Created in init and removed only by the callback that shootDone queues.
     */
    Actor blockActor;
    ItemActor itemBtn;
    /**
     * Holds the mask, label and pointer of the current stage; useItemDone discards it and assigns
     * a new one, so later callbacks act on the newest group.
     */
    Group group;

    public void init(GameStage gs) {
        this.gs = gs;
        blockActor = GuideUtils.createBlockActor(gs);

        // Shooting stays off and the game stays paused; canShoot is set back to true only in the
        // callback queued by shootDone.
        gs.canShoot = false;
        gs.pauseGame();

        // Hands the stage a fixed set of 27 balls for the guide.
        gs.setGuideBallSets(new RollBall[]{
                new RollBall(1, 0), new RollBall(2, 0), new RollBall(0, 0),
                new RollBall(1, 0), new RollBall(2, 0), new RollBall(0, 0),
                new RollBall(1, 0), new RollBall(2, 0), new RollBall(0, 0),
                new RollBall(1, 0), new RollBall(2, 0), new RollBall(0, 0),
                new RollBall(1, 0), new RollBall(2, 0), new RollBall(0, 0),
                new RollBall(1, 0), new RollBall(2, 0), new RollBall(0, 0),
                new RollBall(1, 0), new RollBall(0, 0), new RollBall(2, 0),
                new RollBall(1, 0), new RollBall(0, 0), new RollBall(2, 0),
                new RollBall(1, 0), new RollBall(0, 0), new RollBall(0, 0)
        });

        group = ActorUtils.newGroup();
        gs.addActor(group);
        group.setVisible(false);
        // The group stays hidden and at alpha 0. The sequence moves past the condition only once
        // gs.isPushBallCreated() returns true, and only then shows the hint and fades it in.
        group.addAction(
                Actions.sequence(
                        Actions.delay(0.5f),
                        Actions.alpha(0),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                // Returning false keeps the sequence on this step for another
                                // frame; true lets it move on.
                                return gs.isPushBallCreated();
                            }
                        },
                        Actions.visible(true),
                        new CallAction() {
                            @Override
                            public void call() {
                                // showUseItem runs before the fade-in starts, so its actors are
                                // added while the group's alpha is still 0 and then fade in with
                                // it.
                                showUseItem();
                            }
                        },
                        Actions.fadeIn(0.2f)
                )
        );
    }

    public void showUseItem() {
        // Resumes the game paused in init, then halts ball pushing; guideRevertBallPush in the
        // callback queued by shootDone undoes the halt.
        gs.replayGame();
        gs.guideStopBallPush();

        itemBtn = gs.getGameScreen().itemRainbowBall;
        // The item is flagged and made touchable directly, before the mask is pointed at it.
        itemBtn.hasFree(true);
        itemBtn.isGuideFree = true;
        itemBtn.setTouchableNoCheck(Touchable.enabled);

        Vector2 pos = new Vector2(itemBtn.getWidth() / 2.0f, itemBtn.getHeight() / 2.0f);
        pos.x = itemBtn.getX(Align.center);
        pos.y = itemBtn.getY(Align.center);
        Actor parent = itemBtn.getParent();
        // Only the immediate parent's offset is added to the item's centre.
        // This gives stage coordinates only while that parent sits directly on the stage.
        pos.add(parent.getX(), parent.getY());// 转化为stage坐标

        GuideMask mask = new GuideMask();
        group.addActor(mask);
        // The highlight is 30 wider and 30 taller than the item, e.g. a 100×100 button gets a
        // 130×130 window centred on it.
        mask.pointTo(pos.x, pos.y, itemBtn.getWidth() + 30, itemBtn.getHeight() + 30);

        VLabel t1 = LBUtils.getBoldWinGradientVLabel(R.strings.guidetrybooster, Align.center, 0.7f);
        group.addActor(t1);
        t1.setTouchable(Touchable.disabled);
        // The label's left edge sits 60 to the right of the item centre, vertically centred on it.
        t1.setPosition(pos.x + 60, pos.y, Align.left);
        GuideUtils.alignTo(t1, t1.getX(), t1.getY(), group);

        Actor hand = GuideUtils.createPointer(true);
        group.addActor(hand);
        hand.setPosition(pos.x, pos.y);

        mask.touchCall = new CallBackObj<Boolean>() {//点击道具回调
            @Override
            public void call(Boolean isClickTarget) {
                // hasActions is true while the fade-in is still running or after the fade-out has
                // begun, so taps during either are ignored and a second tap cannot use the item
                // twice.
                if (isClickTarget && !group.hasActions()) {
                    // Turns the shooter's current ball into the CAIQIU buff type, passing the item
                    // centre.
                    gs.shooter.changeCurrBallType(pos.x, pos.y, RollBallAppendBuffType.CAIQIU, true);
                    SoundMgr.getInstance().playSound(R.sound.prop);//道具飞出就令其发声

                    // The next stage is built after a 0.1s fade-out and a 0.5s pause.
                    group.addAction(
                            Actions.sequence(
                                    Actions.fadeOut(0.1f),
                                    Actions.delay(0.5f),
                                    new CallAction() {
                                        @Override
                                        public void call() {
                                            useItemDone();
                                        }
                                    }
                            )
                    );
                }
            }
        };
    }

    public void showPointClick() {
        // The target is chosen from the first engine's ball array.
        Engine column = gs.getEngine()[0];
        float x, y;

        Array cs = column.getBallArray();
        // Starts five from the end and walks toward index 0 while the ball's getPos() exceeds 5,
        // stopping at index 0 at the latest; e.g. with 27 balls it starts at index 22 and stops at
        // the first lower index whose getPos() is 5 or less.
        int index = cs.size - 5;
        RollBall tmpBall = (RollBall) cs.get(index);

        for (; tmpBall.getPos() > 5 && index > 0; ) {
            tmpBall = column.getBallArray().get(--index);
        }
        x = tmpBall.getX(Align.center);
        y = tmpBall.getY(Align.center);

        GuideMask mask = new GuideMask();
        group.addActor(mask);
        // Fixed 110×110 highlight around the chosen ball.
        mask.pointTo(x, y, 110, 110);

        VLabel t1 = CommonUtils.createLabel(R.strings.guideshootrainball, Align.center, 0.7f, true, 600);
        group.addActor(t1);
        t1.setTouchable(Touchable.disabled);
        // The label's top edge is 120 below the ball centre, and its anchor is 60 to the left of
        // it.
        t1.setPosition(x - 60, y - 120, Align.top);
        GuideUtils.alignTo(t1, t1.getX(), t1.getY(), group);

        Actor hand = GuideUtils.createPointer(true);
        group.addActor(hand);
        hand.setPosition(x, y);

        // Aims the shooter at the highlighted ball before any tap, so it already points there when
        // the tap arrives.
        gs.shooterAimAt(x, y);

        mask.touchCall = new CallBackObj<Boolean>() {//点击射击回调
            @Override
            public void call(Boolean isClickTarget) {
                // Same guard as the item tap: taps are ignored while the group has running
                // actions.
                if (isClickTarget && !group.hasActions()) {
                    gs.shootAction();
                    group.addAction(
                            Actions.sequence(
                                    Actions.fadeOut(0.1f),
                                    Actions.delay(0.5f),
                                    new CallAction() {
                                        @Override
                                        public void call() {
                                            shootDone();
                                        }
                                    }
                            )
                    );
                }
            }
        };
    }

    /**
     * Drops the first stage's group along with its mask, label and pointer, then builds a new
     * hidden group whose sequence shows it and calls showPointClick before fading in; unlike init,
     * there is no waiting condition here.
     */
    public void useItemDone() {
        group.remove();

        group = ActorUtils.newGroup();
        gs.addActor(group);
        group.setVisible(false);
        group.addAction(
                Actions.sequence(
                        Actions.alpha(0),
                        Actions.visible(true),
                        new CallAction() {
                            @Override
                            public void call() {
                                showPointClick();
                            }
                        },
                        Actions.fadeIn(0.2f)
                )
        );
    }

    public void shootDone() {
        group.remove();

        // The callback is inserted before the last two actions already queued on the guide's
        // action actor, so it runs ahead of them.
        Array as = GuideUtils.getActionActor(gs).getActions();
        as.insert(as.size - 2, new CallAction() {
            @Override
            public void call() {
                // Undoes the settings made in init and showUseItem, then records the guide as
                // complete.
                gs.canShoot = true;
                gs.guideRevertBallPush();
                blockActor.remove();
                step.guideDoneSave();
            }
        });
    }


    @Override
    public void startGuide(Object... args) {
        // args[0] must be the GameStage; any other type fails the cast.
        init((GameStage) args[0]);
    }

}
