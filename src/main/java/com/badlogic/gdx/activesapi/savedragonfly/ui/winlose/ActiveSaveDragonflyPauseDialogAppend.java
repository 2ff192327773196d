package com.badlogic.gdx.activesapi.savedragonfly.ui.winlose;

import com.badlogic.gdx.activesapi.savedragonfly.ui.screen.ActiveScreenSaveDragonfly;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.screens.GameStage;
import unnamed.PauseDialogBase;

public  class  ActiveSaveDragonflyPauseDialogAppend extends PauseDialogBase {
    public ActiveSaveDragonflyPauseDialogAppend(GameStage stage, Level level) {
        super(stage, level);
    }

    /**
     * Input is disabled first, so the stage takes no further moves while the exit is logged and
     * the screen changes.
     */
    @Override public void call(Actor t) {
        stage.controller.setEnabled(false);
        NetsLog.I().leaveLevel(level);
        MainGame.instance.setScreen(ActiveScreenSaveDragonfly.instance);
    }
}
