package com.badlogic.gdx.action;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;

/**
 * Starts one animation of a skeleton and finishes when one run of it has played, so a sequence can
 * go on after the animation (a looping animation keeps playing).
 */
public class SkeletonPlayAction extends TemporalAction {
    private SkeletonActorExtend skeleton;
    private int index;
    private boolean loop;

    public static SkeletonPlayAction of(SkeletonActorExtend skeleton, int index, boolean loop) {
        SkeletonPlayAction action = new SkeletonPlayAction();
        action.skeleton = skeleton;
        action.index = index;
        action.loop = loop;
        action.setDuration(skeleton.getAnimationDelay(index));
        return action;
    }

    @Override
    protected void begin() {
        skeleton.playAnimation(index, loop);
    }

    @Override
    protected void update(float percent) {
    }
}
