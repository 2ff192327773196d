package com.badlogic.gdx.activesapi.savebird.ui.winlose;

import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;

import unnamed.Analytics;
import unnamed.LevelData;
import unnamed.WorldScreen;
import unnamed.LevelStage;
import com.badlogic.gdx.apis.CallBack;
import unnamed.App;
import unnamed.Actor;
import unnamed.PauseDialogBase;

/**
 * 救小鸟中的暂停弹框
 */
public class SaveBirdPauseDialogAppend extends PauseDialogBase {

    /**
     * Built once per pause dialog and reused. Confirming in it leads to returnWorld.
     */
    SaveBirdReturnDialog returnDialog = new SaveBirdReturnDialog(new CallBack() {
        @Override
        public void call() {
            returnWorld();
        }
    });

    public SaveBirdPauseDialogAppend(LevelStage stage, LevelData level) {
        super(stage, level);
    }

    @Override
    public void call(Actor t) {
        // Asks for confirmation only when ActiveSaveBirdM says the hint is needed; otherwise the
        // player leaves at once.
        if (ActiveSaveBirdM.isNeedShowGameReturnHint()) {
            stage.addActor(returnDialog);
            returnDialog.show();
        } else {
            returnWorld();
        }
    }

    public void returnWorld() {
        // Input is disabled first, so no moves land while the level is marked failed and the
        // screen switches.
        stage.controller.setEnabled(false);
        ActiveSaveBirdM.gameFailed();
        Analytics.getInstance().levelExit(level);
        App.game.showScreen(WorldScreen.instance);
    }
}
