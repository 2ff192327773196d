package com.badlogic.gdx.action;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Calls loopCall() on its first act and then every dtTime seconds, until a call sets isLoopDone.
 * dt is the time left before the next call; setting it to 0 makes the next act call at once.
 */
public abstract class TimeLoopAction extends Action {
    public float dtTime;
    public float dt;
    public boolean isLoopDone;

    public TimeLoopAction(float dtTime) {
        this.dtTime = dtTime;
    }

    @Override
    public boolean act(float delta) {
        if (isLoopDone) return true;
        dt -= delta;
        if (dt <= 0) {
            dt = dtTime;
            loopCall();
        }
        return isLoopDone;
    }

    @Override
    public void restart() {
        dt = 0;
        isLoopDone = false;
    }

    public abstract void loopCall();

    public void setDtTime(float dtTime) {
        this.dtTime = dtTime;
    }

    public void setDt(float dt) {
        this.dt = dt;
    }

    public void setLoopDone(boolean isLoopDone) {
        this.isLoopDone = isLoopDone;
    }
}
