/*
 * Screen hooks for guides: toggling back-key capture and opening the task or turn dialog.
 */
package com.badlogic.gdx.data.guide;

public interface IGuideScreen {
    void setBackKeyCatchEnable(boolean enable);

    void showTaskDialog();

    void showTurnDialog();
}
