/*
 * Pause-menu exit for a local activity level. When the inherited pause action fires, it either
 * shows the activity's return hint first or leaves at once. Leaving uploads the game result,
 * records a loss with the activity, logs the level exit and then switches to the world screen.
 */
package com.badlogic.gdx.localact.ui.winlose;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.extendd.PauseDialogAppend;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.localact.data.LocalActBaseM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.WorldScreen;

public class LocalActPauseDialogAppend extends PauseDialogAppend {

    LocalActBaseM localAct;

    public LocalActPauseDialogAppend(GameStage stage, Level lvConfig, LocalActBaseM act) {
        super(stage, lvConfig);
        localAct = act;
    }

    /**
     * Both branches of call end here, so leaving after the hint and leaving directly produce the
     * same upload, loss record and leave log before the screen change.
     */
    public void returnWorld() {
        stage.gameScreen.uploadDataGameFinish(false);
        localAct.gameLose(level);
        NetsLog.I().leaveLevel(level);
        MainGame.instance.setScreen(WorldScreen.instance);
    }

    @Override
    public void call(Actor actor) {
        if (localAct.isNeedShowGameReturnHint()) {
            // Here returnWorld runs only when the hint dialog invokes this callback, so the level
            // stays open until the hint passes control back.
            FocusDialog dialog = localAct.showReturnHint(new CallBack() {
                @Override
                public void call() {
                    returnWorld();
                }
            });
            // The hint is added to this stage before show() so it appears over the paused game.
            stage.addActor(dialog);
            dialog.show();
        } else {
            returnWorld();
        }
    }

}
