package com.badlogic.gdx.activesapi.savedragonfly.ui.winlose;

import com.badlogic.gdx.activesapi.savedragonfly.ui.screen.ActiveScreenSaveDragonfly;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogGamePass;

import unnamed.App;
import unnamed.LevelStage;

public class ActiveSaveDragonflyPassDialog  extends ActiveDialogGamePass {
    public ActiveSaveDragonflyPassDialog(LevelStage stage) {
        super(stage);
        setName("ActiveSaveDragonflyPassDialog");
    }


    /**
     * Close and continue both lead back to the save-dragonfly screen.
     */
    @Override public void btnCloseClicked() {
        App.game.showScreen(ActiveScreenSaveDragonfly.instance);

    }

    @Override public void btnContinueClicked() {
        App.game.showScreen(ActiveScreenSaveDragonfly.instance);
    }

}
