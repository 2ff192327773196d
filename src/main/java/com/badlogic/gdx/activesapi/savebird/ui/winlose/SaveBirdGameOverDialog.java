package com.badlogic.gdx.activesapi.savebird.ui.winlose;

import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogGameOver;

import unnamed.WorldScreen;
import unnamed.LevelStage;
import unnamed.App;

/**
 * 游戏结束
 */
public class SaveBirdGameOverDialog extends ActiveDialogGameOver {

     public SaveBirdGameOverDialog(LevelStage stage) {
        super(stage);
        setName("SaveBirdGameOverDialog");
    }

    /**
     * Reports the failed run to ActiveSaveBirdM each time the lose view is shown.
     */
    @Override
    public void showedLose() {
        ActiveSaveBirdM.gameFailed();
    }

    @Override
    public void btnCloseClicked() {
        App.game.showScreen(WorldScreen.instance);
    }

    /**
     * Continue does not retry the level; like close, it returns to the world screen.
     */
    @Override
    public void btnContinueClicked() {
        App.game.showScreen(WorldScreen.instance);
    }

}
