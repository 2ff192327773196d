/*
 * Level-passed dialog for the save-bird mode. Unlike the game-over dialog it adds no lose hook;
 * close and continue both return to WorldScreen.
 */
package com.badlogic.gdx.activesapi.savebird.ui.winlose;

import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogGamePass;

import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.MainGame;

/**
 * 游戏通过
 */
public class SaveBirdPassDialog extends ActiveDialogGamePass {

    public SaveBirdPassDialog(GameStage stage) {
        super(stage);
        setName("SaveBirdPassDialog");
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
