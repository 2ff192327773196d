package com.badlogic.gdx.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;

/**
 * Factory of the game's own actions.
 */
public class VActions {
    /** Gravity of parabolaTo without one, in 100 px/s². */
    public static final float DEFAULT_GRAVITY = 20;

    public static Action parabolaTo(float x, float y, float duration) {
        return parabolaTo(x, y, DEFAULT_GRAVITY, duration);
    }

    /**
     * Throws the actor's centre to x, y: x changes evenly while y follows a fall under the gravity (in
     * 100 px/s²), with the start speed that makes it arrive after duration.
     */
    public static Action parabolaTo(float x, float y, float gravity, float duration) {
        ParabolaToAction action = Actions.action(ParabolaToAction.class);
        action.endX = x;
        action.endY = y;
        action.gravity = gravity * 100;
        action.setDuration(duration);
        return action;
    }

    public static class ParabolaToAction extends TemporalAction {
        float startX, startY, endX, endY, gravity, speedY;

        @Override
        protected void begin() {
            startX = target.getX(Align.center);
            startY = target.getY(Align.center);
            float t = getDuration();
            speedY = t > 0 ? (endY - startY + 0.5f * gravity * t * t) / t : 0;
        }

        @Override
        protected void update(float percent) {
            float t = percent * getDuration();
            float y = percent >= 1 ? endY : startY + speedY * t - 0.5f * gravity * t * t;
            target.setPosition(startX + (endX - startX) * percent, y, Align.center);
        }
    }
}
