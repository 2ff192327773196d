package com.badlogic.gdx.activesapi.savedragonfly.ui.winlose;

import com.badlogic.gdx.activesapi.savedragonfly.ui.screen.ActiveScreenSaveDragonfly;

import unnamed.Actor;
import unnamed.Analytics;
import unnamed.App;
import unnamed.LevelData;
import unnamed.LevelStage;
import unnamed.PauseDialogBase;

public  class  ActiveSaveDragonflyPauseDialogAppend extends PauseDialogBase {
    public ActiveSaveDragonflyPauseDialogAppend(LevelStage stage, LevelData level) {
        super(stage, level);
    }

    /**
     * Input is disabled first, so the stage takes no further moves while the exit is logged and
     * the screen changes.
     */
    @Override public void call(Actor t) {
        stage.controller.setEnabled(false);
        Analytics.get().onLevelExit(level);
        App.game.showScreen(ActiveScreenSaveDragonfly.instance);
    }
}
