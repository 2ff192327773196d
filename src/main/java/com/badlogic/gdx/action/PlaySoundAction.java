/*
 * Plays the sound named at construction through the SoundMgr singleton on the first act, then
 * finishes.
 */
package com.badlogic.gdx.action;

import com.badlogic.gdx.manager.SoundMgr;

/**
 * Plays one sound once and finishes.
 */
public class PlaySoundAction extends CallAction {
    private final String sound;

    public PlaySoundAction(String sound) {
        this.sound = sound;
    }

    @Override
    public void call() {
        SoundMgr.getInstance().playSound(sound);
    }
}
