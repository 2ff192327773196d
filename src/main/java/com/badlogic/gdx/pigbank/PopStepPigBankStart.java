/*
 * Pop-up flow step that introduces the piggy bank once per campaign. isNeedPopUp asks for it while
 * the bank is valid and its start-hint flag is unset. createDialog builds a focus dialog with a
 * transparent background. dialogShowUp shows that dialog, marks the hint as seen and plays the
 * world screen's unlock effect, dismissing the dialog when that effect calls back.
 */
package com.badlogic.gdx.pigbank;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.ui.AbstractStage;

public class PopStepPigBankStart extends PopFlowStep<FocusDialog> {
    FocusDialog tmpDialog;

    public PopStepPigBankStart(Stage stage) {
        super(stage);

    }

    @Override
    public FocusDialog createDialog() {
        tmpDialog = new FocusDialog();
        tmpDialog.getDialogBg().getColor().a = 0;
        tmpDialog.setRemoveWhenDismiss(true);
        return tmpDialog;
    }

    @Override
    public void dialogShowUp() {
        AbstractStage hallStage = WorldScreen.instance.stage;
        // Only acts on the world screen's stage; on any other stage nothing is shown and the hint
        // flag stays unset.
        if (hallStage == stage) {
            stage.addActor(tmpDialog);
            tmpDialog.show();
            PigBankM.sdHintStart().set(true).flush();

            WorldScreen.instance.showUnlockPigBank(new CallBack() {
                @Override
                public void call() {
                    tmpDialog.dismiss();
                }
            });

            ActivePopStartLimit.activeStartPoped();
        }
    }

    @Override
    public boolean isNeedPopUp() {
        if (PigBankM.isPigBankValid()) {
            return !PigBankM.sdHintStart().get();
        }
        return false;
    }
}
