/*
 * Game-over dialog for a local activity level. It keeps the activity model passed in and reports
 * the loss to it when the lose state is shown. Both the close and continue buttons switch back to
 * the world screen.
 */
package com.badlogic.gdx.localact.ui.winlose;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogGameOver;
import com.badlogic.gdx.localact.data.LocalActBaseM;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.WorldScreen;

public class LocalActGameOverDialog extends ActiveDialogGameOver {
    LocalActBaseM localAct;

    public LocalActGameOverDialog(GameStage stage, LocalActBaseM act) {
        super(stage);
        this.localAct = act;
        setName("LocalActGameOverDialog");
    }

    @Override
    public void btnCloseClicked() {
        MainGame.instance.setScreen(WorldScreen.instance);
    }

    @Override
    public void btnContinueClicked() {
        MainGame.instance.setScreen(WorldScreen.instance);
    }

    @Override
    public void showedLose() {
        // Passes the stage's current level, so the activity model records the loss against the
        // level that was actually being played.
        localAct.gameLose(stage.level);
    }
}
