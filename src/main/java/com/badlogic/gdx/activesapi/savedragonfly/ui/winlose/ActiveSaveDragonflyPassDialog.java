/*
 * Adapts the shared level-pass dialog to this activity; closing and continuing behave alike, both
 * switching the game back to the activity's screen instance.
 */
package com.badlogic.gdx.activesapi.savedragonfly.ui.winlose;

import com.badlogic.gdx.activesapi.savedragonfly.ui.screen.ActiveScreenSaveDragonfly;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogGamePass;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.screens.GameStage;

public class ActiveSaveDragonflyPassDialog  extends ActiveDialogGamePass {
    public ActiveSaveDragonflyPassDialog(GameStage stage) {
        super(stage);
        // Names the actor so it can be looked up by name on the stage.
        setName("ActiveSaveDragonflyPassDialog");
    }


    @Override public void btnCloseClicked() {
        MainGame.instance.setScreen(ActiveScreenSaveDragonfly.instance);

    }

    @Override public void btnContinueClicked() {
        MainGame.instance.setScreen(ActiveScreenSaveDragonfly.instance);
    }

}
