package com.badlogic.gdx.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Base dialog: a group that the caller adds to a stage, then shows. show() makes it visible on top
 * of its siblings; dismiss() hides it and leaves it in place.
 */
public class Dialog extends Group {

    /** Screens add their dialogs up front (the level's pass and game-over dialogs); they stay hidden until show(). */
    public Dialog() {
        setVisible(false);
    }

    public void show() {
        setVisible(true);
        toFront();
    }

    public void dismiss() {
        setVisible(false);
    }

    /** True while the dialog is on a stage and visible. */
    public boolean isShowing() {
        return isVisible() && getStage() != null;
    }
}
