package com.badlogic.gdx.listener;

/**
 * Called by MainGame once a frame with the frame time.
 */
public interface TimeUpdateListener {
    void update(float delta);
}
