/*
 * Pairs an actor with a string id as an IClickable. attach wraps them and adds a
 * ColorChangeTouchListener, carrying the given OnClickListener, to that same actor.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.listener.ColorChangeTouchListener;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.ui.IClickable;

public class SimpleClickable implements IClickable {
    String id;
    Actor actor;

    public SimpleClickable(String id, Actor btn) {
        this.id = id;
        actor=btn;
    }

    public static void attach(Actor actor, String id, OnClickListener listener) {
        actor.addListener(new ColorChangeTouchListener(new SimpleClickable(id, actor), listener));
    }

    public Actor getActor() {
        return actor;
    }

    @Override
    public String getId() {
        return id;
    }
}
