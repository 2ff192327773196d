package com.badlogic.gdx.action;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * One-shot action: runs call() on its first act and finishes. Subclasses override call().
 */
public class CallAction extends Action {

    @Override
    public boolean act(float delta) {
        call();
        return true;
    }

    public void call() {
    }
}
