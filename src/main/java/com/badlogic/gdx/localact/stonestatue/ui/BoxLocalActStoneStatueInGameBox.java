/*
 * Shows a stone image that cracks in stages as stone balls hit it, then flies the finished stone
 * to the level target box. collectStoneBall books a hit at once through tmpStep and launches a
 * particle from the ball to this group's center. When the particle lands it advances step and
 * either swaps the picture or finishes through checkWin. While particles are in flight, tmpStep
 * runs ahead of step. setRenwuGroup must be called before the last hit lands.
 */
package com.badlogic.gdx.localact.stonestatue.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.group.LevelTargetBox;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class BoxLocalActStoneStatueInGameBox extends Group {

    Image pic;
    int step;
    /**
     * Ten entries, with each image used twice, so the picture changes on every second hit: step 1
     * keeps shitou1, step 2 shows shitou2, and step 10 runs past the end and triggers checkWin.
     */
    public static final String[] HP_PICs = new String[]{
            "images/ui/localact/act_stone/zhi2-shitou1.png",
            "images/ui/localact/act_stone/zhi2-shitou1.png",
            "images/ui/localact/act_stone/zhi2-shitou2.png",
            "images/ui/localact/act_stone/zhi2-shitou2.png",
            "images/ui/localact/act_stone/zhi2-shitou3.png",
            "images/ui/localact/act_stone/zhi2-shitou3.png",
            "images/ui/localact/act_stone/zhi2-shitou4.png",
            "images/ui/localact/act_stone/zhi2-shitou4.png",
            "images/ui/localact/act_stone/zhi2-shitou5.png",
            "images/ui/localact/act_stone/zhi2-shitou5.png"};
    public static final String DONE_PIC = "images/ui/localact/act_stone/zhi2-shitou6.png";

    public BoxLocalActStoneStatueInGameBox() {
        pic = UIUtils.getImage(HP_PICs[0]);
        UU.groupAddSize(this, pic);
    }

    LevelTargetBox renwuGroup;

    /**
     * Does nothing until step reaches the length of HP_PICs. collectTmp is called at once, while
     * collect waits for the end of the animation. The target position is converted into this
     * group's coordinates because the pic, a child of this group, is the actor that moves there.
     */
    protected void checkWin() {
        if (step >= HP_PICs.length) {
            pic.setDrawable(UIUtils.getDrawable(DONE_PIC));
            renwuGroup.collectTmp(TargetType.LocalActStone);
            Vector2 targetPos = renwuGroup.getTargetPos(TargetType.LocalActStone);
            stageToLocalCoordinates(targetPos);

            pic.setOrigin(Align.center);
            // Grows, shakes three times, then shrinks while flying to the target; the closing
            // removeActor removes pic, the actor running the sequence, and not this group.
            pic.addAction(Actions.sequence(
                    Actions.scaleBy(1.2f, 1.2f, 0.2f),
                    Actions.rotateTo(-10, 0.05f),
                    Actions.rotateTo(10, 0.05f),
                    Actions.rotateTo(-10, 0.05f),
                    Actions.rotateTo(10, 0.05f),
                    Actions.rotateTo(-10, 0.05f),
                    Actions.rotateTo(10, 0.05f),
                    Actions.parallel(
                            Actions.scaleTo(0.2f, 0.2f, 0.3f),
                            ActionsUtil.birdMoveToAligned(targetPos.x, targetPos.y, Align.center, 0.4f)
                    ),
                    new CallAction() {
                        @Override
                        public void call() {
                            renwuGroup.collect(TargetType.LocalActStone);
                        }
                    },
                    Actions.removeActor()
            ));
        }
    }

    public void collectStoneBall(RollBall ball) {
        // Counted before the particle arrives, so isNeedCollectStoneBall stops asking for balls as
        // soon as ten are on their way.
        tmpStep++;
        final SParticleActor stoneParticle = RM.createParticleS("images/ui/localact/act_stone/pe/stone_lizi");
        U.disTouch(stoneParticle);
        // Added to the parent rather than to this group, so the ball position and this group's
        // center, both in parent coordinates, serve directly as start and end points.
        getParent().addActor(stoneParticle);
        U.centerTo(stoneParticle, ball);
        stoneParticle.start(false);
        stoneParticle.addAction(Actions.sequence(
                ActionsUtil.birdMoveToAligned(getX(Align.center), getY(Align.center), Align.center, 0.4f),
                new CallAction() {
                    @Override
                    public void call() {
                        step++;
                        SParticleActor addParticle = RM.createParticleS("images/ui/localact/act_stone/pe/stoneparticle");
                        addActor(addParticle);
                        U.centerBy(addParticle, BoxLocalActStoneStatueInGameBox.this);
                        addParticle.start(true);
                        SoundMgr.getInstance().playSound("sound/localact/zhi2-stone-shoot.mp3");
                        if (step < HP_PICs.length) {
                            pic.setDrawable(UIUtils.getDrawable(HP_PICs[step]));
                        } else {
                            checkWin();
                        }
                        // The flying particle stops emitting here and is removed one second later
                        // by the rest of the sequence.
                        stoneParticle.stopLoop();
                    }
                },
                Actions.delay(1),
                Actions.removeActor()
        ));

    }

    int tmpStep;

    public boolean isNeedCollectStoneBall() {
        return tmpStep < HP_PICs.length;
    }

    public void setRenwuGroup(LevelTargetBox renwuGroup) {
        this.renwuGroup = renwuGroup;
    }
}
