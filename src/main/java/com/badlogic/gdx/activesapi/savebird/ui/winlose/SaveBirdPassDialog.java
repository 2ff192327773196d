package com.badlogic.gdx.activesapi.savebird.ui.winlose;

import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogGamePass;

import unnamed.WorldScreen;
import unnamed.LevelStage;
import unnamed.App;

/**
 * 游戏通过
 */
public class SaveBirdPassDialog extends ActiveDialogGamePass {

    public SaveBirdPassDialog(LevelStage stage) {
        super(stage);
        setName("SaveBirdPassDialog");
    }

       

    /**
     * Close and continue both go to the world screen. Unlike the game-over dialog, nothing is
     * reported when this dialog is shown.
     */
    @Override
    public void btnCloseClicked() {
        App.game.showScreen(WorldScreen.instance);
    }

    @Override
    public void btnContinueClicked() {
        App.game.showScreen(WorldScreen.instance);
    }

  

}
