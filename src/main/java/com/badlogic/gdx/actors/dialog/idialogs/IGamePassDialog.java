/*
 * Contract for the level-passed dialog, shown with win data and a level; it also hands out its
 * back button, star actors and a key position so callers can place effects against them.
 */
package com.badlogic.gdx.actors.dialog.idialogs;

import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public interface IGamePassDialog {

    boolean isShowing();

    void setHideBtnNoAds();

    boolean isShowDoneWaitBtnClick();

    Actor getBtnBack();

    Vector2 getKeyPos();

    void show(WinData winData);

    Actor[] getStars();

    void setLevel(Level level);

    void setPosition(int x, int y);

    void flushIconAd();
}
