package com.badlogic.gdx.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.Arrays;

/**
 * Actor layout and touch helpers.
 */
public class U {

    /** Centres actor inside parent, in parent's own coordinates. */
    public static void centerBy(Actor actor, Actor parent) {
        actor.setPosition(parent.getWidth() / 2, parent.getHeight() / 2, Align.center);
    }

    /** Centres actor on target; both are expected to share a parent. */
    public static void centerTo(Actor actor, Actor target) {
        actor.setPosition(target.getX(Align.center), target.getY(Align.center), Align.center);
    }

    public static void disTouch(Actor actor) {
        actor.setTouchable(Touchable.disabled);
    }

    public static void enTouch(Actor actor) {
        actor.setTouchable(Touchable.enabled);
    }

    /** A group that draws without its own transform (cheaper; no rotation or scale). */
    public static Group groupUntransform() {
        Group group = new Group();
        group.setTransform(false);
        return group;
    }

    /** Sizes the label to its preferred size, e.g. after its text or font scale changed. */
    public static void resizeLabel(Label label) {
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
    }

    /** value clamped to 0..max. */
    public static int limit(int max, int value) {
        return Math.max(0, Math.min(max, value));
    }

    /**
     * Clamps one value between the other two, whichever order they come in: the result is the
     * median of the three, e.g. limit(min, max, v) and limit(v, min, max) both clamp v.
     */
    public static float limit(float a, float b, float c) {
        return Math.max(Math.min(a, b), Math.min(Math.max(a, b), c));
    }

    public static String arrayString(Object[] arr) {
        return Arrays.toString(arr);
    }
}
