/*
 * Pause-menu extension for the save-bird mode. Its handler asks for confirmation through one
 * SaveBirdReturnDialog per instance when ActiveSaveBirdM wants a hint, otherwise it leaves at
 * once.
 */
package com.badlogic.gdx.activesapi.savebird.ui.winlose;

import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;

import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.extendd.PauseDialogAppend;

/**
 * 救小鸟中的暂停弹框
 */
public class SaveBirdPauseDialogAppend extends PauseDialogAppend {

    SaveBirdReturnDialog returnDialog = new SaveBirdReturnDialog(new CallBack() {
        @Override
        public void call() {
            returnWorld();
        }
    });

    public SaveBirdPauseDialogAppend(GameStage stage, Level level) {
        super(stage, level);
    }

    @Override
    public void call(Actor t) {
        if (ActiveSaveBirdM.isNeedShowGameReturnHint()) {
            stage.addActor(returnDialog);
            returnDialog.show();
        } else {
            returnWorld();
        }
    }

    public void returnWorld() {
        // Touch is disabled on the stage root first, so taps cannot reach the level while the
        // failure is recorded, the leave is logged and the screen switches.
        stage.getRoot().setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
        ActiveSaveBirdM.gameFailed();
        NetsLog.I().leaveLevel(level);
        MainGame.instance.setScreen(WorldScreen.instance);
    }
}
