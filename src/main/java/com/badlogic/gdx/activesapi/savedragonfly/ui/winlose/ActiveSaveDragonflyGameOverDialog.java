package com.badlogic.gdx.activesapi.savedragonfly.ui.winlose;

import com.badlogic.gdx.activesapi.savedragonfly.ui.screen.ActiveScreenSaveDragonfly;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogGameOver;

import unnamed.App;
import unnamed.LevelStage;

public class ActiveSaveDragonflyGameOverDialog extends ActiveDialogGameOver {

    public ActiveSaveDragonflyGameOverDialog(LevelStage stage) {
        super(stage);
        setName("ActiveSaveDragonflyGameOverDialog");
    }

    /**
     * Overrides the base lose hook with no action.
     */
    @Override
    public void showedLose() {
    }

    @Override
    public void btnCloseClicked() {
        App.game.showScreen(ActiveScreenSaveDragonfly.instance);
    }

    /**
     * Continue and close both return to the save-dragonfly screen. Neither restarts the level
     * here.
     */
    @Override
    public void btnContinueClicked() {
        App.game.showScreen(ActiveScreenSaveDragonfly.instance);

    }
}
