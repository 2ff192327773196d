/*
 * Draws a skeleton animation once and removes itself when the delay reported for track 0 has
 * passed. The animation's time comes from this actor's own act time and does not advance on its
 * own.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.utils.Align;

public class OnceSkeletonAnimationActor extends Actor {
    final SkeletonActorExtend skeleton;
    float animeTime;
    AnimationState.TrackEntry track;
    float delay;

    public OnceSkeletonAnimationActor(SkeletonActorExtend skeleton) {
        this.skeleton = skeleton;
        setSize(skeleton.getWidth(), skeleton.getHeight());
        setOrigin(Align.center);
        // With no tracks, the delay is 0 and the remove action fires on the first act.
        if (skeleton.getAnimationState().getTracks().isEmpty()) {
            delay = 0;
        } else {
            delay = skeleton.getCurrentAnimationDelay(0);
            track = skeleton.getAnimationState().getTracks().get(0);
        }
        addAction(Actions.delay(delay, Actions.removeActor()));
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        animeTime += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Sets track 0 to this actor's elapsed time and applies it with a zero-delta update, so a
        // paused or slowed actor freezes or slows the skeleton too.
        if (track != null) {
            track.setTrackTime(animeTime);
            skeleton.skeletonUpdate(0);
        }
        skeleton.setPosition(getX(), getY());
        skeleton.draw(batch, parentAlpha);
    }
}
