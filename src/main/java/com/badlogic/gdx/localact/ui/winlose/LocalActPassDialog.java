/*
 * Pass dialog for a local activity level that turns off the inherited skip check and sends the
 * player to the world screen from both the close and continue buttons.
 */
package com.badlogic.gdx.localact.ui.winlose;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogGamePass;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.WorldScreen;

public class LocalActPassDialog extends ActiveDialogGamePass {
    public LocalActPassDialog(GameStage stage) {
        super(stage);
        setName("LocalActPassDialog");
    }

    @Override
    public boolean checkIsNeedSkipAD() {
        // Returns false unconditionally, so the base dialog's skip decision is never taken for
        // this dialog.
        return false;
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
