/*
 * Game-over dialog for the save-bird mode. When the lose state is shown it reports the failure to
 * ActiveSaveBirdM, and both the close and continue buttons send the player back to WorldScreen.
 */
package com.badlogic.gdx.activesapi.savebird.ui.winlose;

import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogGameOver;

import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.MainGame;

/**
 * 游戏结束
 */
public class SaveBirdGameOverDialog extends ActiveDialogGameOver {

     public SaveBirdGameOverDialog(GameStage stage) {
        super(stage);
        setName("SaveBirdGameOverDialog");
    }

    @Override
    public void showedLose() {
        ActiveSaveBirdM.gameFailed();
    }

    @Override
    public void btnCloseClicked() {
        MainGame.instance.setScreen(WorldScreen.instance);
    }

    @Override
    public void btnContinueClicked() {
        MainGame.instance.setScreen(WorldScreen.instance);
    }

}
