/*
 * Contract for a pause dialog that can be shown, dismissed, raised to front, positioned and bound
 * to a level.
 */
package com.badlogic.gdx.actors.dialog.idialogs;

import com.badlogic.gdx.level.Level;

public interface IPauseDialog {
    boolean isShowing() ;

    void dismiss() ;

    void show();

    void toFront();

    void setLevel(Level level);

    void flushIconAd();

    void setPosition(float x, float y);
}
