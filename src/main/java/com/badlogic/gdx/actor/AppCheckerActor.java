package com.badlogic.gdx.actor;

import com.badlogic.gdx.manager.AppChecker;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Invisible actor that runs the app check on its first act on a stage, then leaves it.
 */
public class AppCheckerActor extends Actor {

    public AppCheckerActor() {
        setSize(0, 0);
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        AppChecker.checkIds();
        remove();
    }
}
