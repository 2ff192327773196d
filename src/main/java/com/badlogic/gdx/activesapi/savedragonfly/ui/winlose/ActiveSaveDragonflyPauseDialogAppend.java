/*
 * Overrides the pause dialog's action for this activity: it blocks input on the whole stage, logs
 * leaving the level, then returns to the activity's screen.
 */
package com.badlogic.gdx.activesapi.savedragonfly.ui.winlose;

import com.badlogic.gdx.activesapi.savedragonfly.ui.screen.ActiveScreenSaveDragonfly;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actors.dialog.extendd.PauseDialogAppend;

public  class  ActiveSaveDragonflyPauseDialogAppend extends PauseDialogAppend {
    public ActiveSaveDragonflyPauseDialogAppend(GameStage stage, Level level) {
        super(stage, level);
    }

    @Override public void call(Actor t) {
        // Disabling the root first stops further taps while the screen switches.
        stage.getRoot().setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        NetsLog.I().leaveLevel(level);
        MainGame.instance.setScreen(ActiveScreenSaveDragonfly.instance);
    }
}
