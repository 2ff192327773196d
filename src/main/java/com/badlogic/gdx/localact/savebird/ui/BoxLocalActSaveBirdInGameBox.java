/*
 * In-game box that counts down the red balls a level needs, then releases the birds inside it.
 * collectRedBall reserves a ball through tmpTargetCount, then flies a copy of it to the counter
 * label. When that copy lands, the shown targetCount drops and checkWin runs. Once targetCount
 * reaches zero, each hidden bird image gets an animated skeleton. After a short delay,
 * collectBirds flies each one to the level target box passed in through setRenwuGroup, and that
 * box counts it on arrival.
 */
package com.badlogic.gdx.localact.savebird.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.group.LevelTargetBox;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class BoxLocalActSaveBirdInGameBox extends Group {
    Array<Image> birds = new Array<>();
    VLabel lbNum;
    Image picBody;
    Image picUpper;

    /**
     * Both counters start at the same target. The page's images named "bird" only mark where the
     * birds go: they stay hidden, and skeletons are placed over them on win.
     */
    public BoxLocalActSaveBirdInGameBox(int targetCount) {
        this.targetCount = targetCount;
        this.tmpTargetCount = targetCount;
        EUIHelper.buildPageTo("pages/localact/la_save_bird/pageBoxBirdLockBox.json", this, true, null);

        picBody = this.findActor("picBody");
        picUpper = this.findActor("picUpper");
        lbNum = this.findActor("lbNum");

        for (Actor child : this.getChildren()) {
            if (child instanceof Image && "bird".equals(child.getName())) {
                birds.add((Image) child);
                child.setVisible(false);
            }
        }
        lbNum.setText(targetCount);
        lbNum.resetFitSelf();
    }

    /**
     * targetCount drops when a flying ball lands and drives the label and the win check.
     * tmpTargetCount drops as soon as a ball is sent, so isNeedCollectRedBall stops asking for
     * balls while earlier ones are still flying.
     */
    int targetCount;
    int tmpTargetCount;

    /**
     * Runs after every landed ball but only acts once the count is below 1. It builds one skeleton
     * per bird image, fades the lid picture, and plays a particle at the label before collectBirds
     * runs.
     */
    protected void checkWin() {
        if (targetCount < 1) {
            lbNum.setVisible(false);
            sks = new SkeletonActorExtend[birds.size];
            for (int i = 0; i < sks.length; i++) {
                SkeletonActorExtend skeletonActorExtend = RM.loadSpine("images/ui/localact/act_save_bird/spine/Savelittlebirdforoldmarble.json");
                sks[i] = skeletonActorExtend;
                addActor(skeletonActorExtend);
                U.centerTo(skeletonActorExtend, birds.get(i));
                skeletonActorExtend.playAnimation(1,true);
                // Advances each skeleton by a random 0–1 seconds so the idle loops do not play in
                // step.
                skeletonActorExtend.act(RandomUtil.rand(0f, 1f));
            }

            picUpper.toFront();
            picUpper.addAction(Actions.fadeOut(0.1f));

            SParticleActor reward = RM.createParticleS("images/ui/localact/act_save_bird/spine/pe/oldMabelbird");
            addActor(reward);
            U.centerTo(reward, lbNum);
            reward.start(true);



            // The 0.4 second delay lets the lid fade and the particle start before the birds fly
            // off.
            addAction(Actions.sequence(Actions.delay(0.4f),new CallAction() {
                @Override
                public void call() {
                    collectBirds();
                }
            }));
        }
    }

    SkeletonActorExtend[] sks;

    /**
     * Needs setRenwuGroup to have been called before the count reaches zero. The target position
     * is shifted by this group's position because the skeletons are children of this group and
     * move in its coordinates.
     */
    protected void collectBirds() {
        Vector2 targetPos = renwuGroup.getTargetPos(TargetType.LocalActBird);
        targetPos.x -= getX();
        targetPos.y -= getY();
        for (int i = 0; i < sks.length; i++) {
            // Each bird is announced to the target box with collectTmp at once. The matching
            // collect call comes only when that bird arrives.
            renwuGroup.collectTmp(TargetType.LocalActBird);
            SkeletonActorExtend skeletonActorExtend = sks[i];

            // Birds leave one after another, 0.2 seconds apart: bird 0 after 0.1 seconds, bird 2
            // after 0.5 seconds. Each bird plays animation 0 once and waits for its length, then
            // loops animation 2 while flying for 0.3 seconds.
            skeletonActorExtend.addAction(Actions.sequence(Actions.delay(0.1f + 0.2f * i),
                    new CallAction() {
                        @Override
                        public void call() {
                            skeletonActorExtend.playAnimation(0, false);
                        }
                    },
                    Actions.delay(skeletonActorExtend.getAnimationDelay(0)),
                    new CallAction() {
                        @Override
                        public void call() {
                            skeletonActorExtend.playAnimation(2,true);
                        }
                    },
                    ActionsUtil.birdMoveToAligned(targetPos.x, targetPos.y, Align.center, 0.3f),
                    new CallAction() {
                        @Override
                        public void call() {
                            renwuGroup.collect(TargetType.LocalActBird, true);
                        }
                    },
                    Actions.fadeOut(0.1f),
                    Actions.removeActor()));
        }
    }

    LevelTargetBox renwuGroup;

    public void setRenwuGroup(LevelTargetBox renwuGroup) {
        this.renwuGroup = renwuGroup;
    }

    /**
     * The copy is added to the parent, so it starts over the collected ball and can fly in the
     * parent's coordinates to the label. Touch is disabled so it cannot take input while flying.
     */
    public void collectRedBall(RollBall ball) {
        tmpTargetCount--;
        RollBall copy = new RollBall(0);
        U.disTouch(copy);
        getParent().addActor(copy);
        U.centerTo(copy, ball);

        // Target y is the label's centre in the parent's coordinates. With the box at y 100,
        // height 80 and the label centre at 50, it is 140 + 50 − 40 = 150.
        copy.addAction(Actions.sequence(
                ActionsUtil.birdMoveToAligned(getX(Align.center), getY(Align.center) + lbNum.getY(Align.center) - getHeight() / 2, Align.center, 0.4f),
                Actions.scaleTo(0f, 0f, 0.2f),
                new CallAction() {
                    @Override
                    public void call() {
                        // Decrements before setting the text, so the label shows how many balls
                        // are still needed after this one.
                        lbNum.setText(--targetCount);
                        checkWin();
                    }
                },
                Actions.removeActor()

        ));
    }

    /**
     * Answers whether another ball may be sent here. It counts balls already in flight, not only
     * those that have landed.
     */
    public boolean isNeedCollectRedBall() {
        return tmpTargetCount > 0;
    }
}
