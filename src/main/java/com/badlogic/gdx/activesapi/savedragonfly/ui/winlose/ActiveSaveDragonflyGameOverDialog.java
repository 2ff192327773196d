/*
 * Adapts the shared game-over dialog to this activity: close and continue both switch the game
 * back to the activity's screen instance.
 */
package com.badlogic.gdx.activesapi.savedragonfly.ui.winlose;

import com.badlogic.gdx.activesapi.savedragonfly.ui.screen.ActiveScreenSaveDragonfly;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogGameOver;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.screens.GameStage;

public class ActiveSaveDragonflyGameOverDialog extends ActiveDialogGameOver {

    public ActiveSaveDragonflyGameOverDialog(GameStage stage) {
        super(stage);
        setName("ActiveSaveDragonflyGameOverDialog");
    }

    /**
     * Left empty, so showing the lose state adds no step of its own here.
     */
    @Override
    public void showedLose() {
    }

    @Override
    public void btnCloseClicked() {
        MainGame.instance.setScreen(ActiveScreenSaveDragonfly.instance);
    }

    @Override
    public void btnContinueClicked() {
        MainGame.instance.setScreen(ActiveScreenSaveDragonfly.instance);

    }
}
