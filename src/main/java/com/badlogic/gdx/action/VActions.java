package com.badlogic.gdx.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Factory of the game's own actions.
 */
public class VActions {

    /**
     * Moves the actor to x, y on a parabola: x changes evenly, y first rises, then falls to the
     * target. The arc top lies above the higher end by a third of the horizontal distance, at least
     * 100.
     */
    public static Action parabolaTo(float x, float y, float duration) {
        ParabolaToAction action = Actions.action(ParabolaToAction.class);
        action.endX = x;
        action.endY = y;
        action.setDuration(duration);
        return action;
    }

    public static class ParabolaToAction extends TemporalAction {
        float startX, startY, endX, endY, topY;

        @Override
        protected void begin() {
            startX = target.getX();
            startY = target.getY();
            topY = Math.max(startY, endY) + Math.max(100, Math.abs(endX - startX) / 3);
        }

        @Override
        protected void update(float percent) {
            float x = startX + (endX - startX) * percent;
            // Quadratic Bezier through the arc top as control point.
            float ctrlY = 2 * topY - (startY + endY) / 2;
            float u = 1 - percent;
            float y = u * u * startY + 2 * u * percent * ctrlY + percent * percent * endY;
            target.setPosition(x, y);
        }
    }
}
