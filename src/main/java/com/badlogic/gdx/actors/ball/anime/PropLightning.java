/*
 * Shows a lightning prop as a looping Spine animation that ignores touch.
 * playClearAnimationAndRemove plays one-shot animation 0 and takes the group off the stage when it
 * ends.
 */
package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

public class PropLightning extends Group {
    public final SkeletonActorExtend sk;

    public PropLightning() {
        setTransform(false);
        setSize(60, 60);
        setOrigin(Align.center);
        U.disTouch(this);

        String spineFile = "images/game/balls_append/lightning/prop/start_elect.json";
        sk = RM.loadSpine(spineFile);
        addActor(sk);
        U.centerBy(sk, this);

        sk.playAnimation(1, true);
    }

    public void playClearAnimationAndRemove() {
        sk.playAnimation(0, false);
        // The delay matches animation 0's length, and the removal acts on this group, taking the
        // skeleton with it.
        addAction(Actions.delay(sk.getAnimationDelay(0), Actions.removeActor()));
    }

}
