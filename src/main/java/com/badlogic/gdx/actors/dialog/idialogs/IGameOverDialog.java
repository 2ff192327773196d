/*
 * Contract for a game-over dialog that is shown, dismissed, positioned, bound to a level and
 * refreshes its icon ad.
 */
package com.badlogic.gdx.actors.dialog.idialogs;

import com.badlogic.gdx.level.Level;

public interface IGameOverDialog {
    boolean isShowing() ;

    void dismiss() ;


    boolean isShowDoneWaitBtnClick();

    void show();

    void flushIconAd();

    void setLevel(Level level);

    void setPosition(float x, float y);
}
