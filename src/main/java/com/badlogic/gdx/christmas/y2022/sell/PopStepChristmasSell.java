/*
 * A pop-up flow step that shows the Christmas sale dialog. isNeedPopUp turns it down once a dialog
 * has shown, when payment is hidden, or when nothing can be bought. createDialog picks the plain
 * dialog for the first skin and the skinned dialog for any other.
 */
package com.badlogic.gdx.christmas.y2022.sell;

import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.ui.AbstractStage;

public class PopStepChristmasSell extends PopFlowStep<FocusDialog> {
    FocusDialog dialog;

    public PopStepChristmasSell(Stage stage) {
        super(stage);
    }

    @Override
    public FocusDialog createDialog() {
        if (ChristmasSellListUtils.getSkin() == ChristmasSellSkin.Skin1) {
            dialog = new DialogChristmasSell((AbstractStage) stage, "Pop");
        } else {
            dialog = new DialogChristmasSellSkin((AbstractStage) stage, "Pop");
        }
        stage.addActor(dialog);
        return dialog;
    }

    @Override
    public boolean isNeedPopUp() {
        if (isHasHintShowed) {
            return false;
        }
        if (PayM.isHidePay) {
            return false;
        }
        if (ChristmasSellListUtils.isHasSellCouldBuy()) {
            return true;
        }
        return false;
    }

    /**
     * Static, so one shown dialog blocks every later instance of this step while the class stays
     * loaded.
     */
    private static boolean isHasHintShowed;

    @Override
    public void dialogShowUp() {
        super.dialogShowUp();
        isHasHintShowed = true;
    }
}
