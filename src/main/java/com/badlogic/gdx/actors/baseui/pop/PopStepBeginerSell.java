/*
 * Pop-up flow step for the beginner gift offer. It pops only when payment is not hidden, the gift
 * is valid, and it has neither popped before nor been marked lost-popped. Showing it marks the
 * gift as popped and tells PopStepSuperSell to skip its own offer.
 */
package com.badlogic.gdx.actors.baseui.pop;

import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.sell.beginner.BeginnerGift;
import com.badlogic.gdx.sell.beginner.BeginnerGiftDialog;
import com.badlogic.gdx.ui.AbstractStage;

public class PopStepBeginerSell extends PopFlowStep<FocusDialog> {

    public PopStepBeginerSell(Stage stage) {
        super(stage);
    }

    /**
     * Holds the dialog made most recently; each call to createDialog replaces it.
     */
    BeginnerGiftDialog dialog;
    @Override
    public FocusDialog createDialog() {
        dialog = new BeginnerGiftDialog((AbstractStage) stage,"Pop");
        return dialog;
    }

    @Override
    public void dialogShowUp() {
        super.dialogShowUp();
        BeginnerGift.isHasPoped = true;
        // While this static flag is set, PopStepSuperSell.isNeedPopUp returns false, so the two
        // sale offers do not both pop.
        PopStepSuperSell.isBeginnerPopSkipSuperSell = true;
    }
    @Override
    public boolean isNeedPopUp() {
        if (PayM.isHidePay){
            return false;
        }
        if (BeginnerGift.isValid()){
            if (BeginnerGift.isHasPoped){
                return false;
            }
            if (BeginnerGift.isLostPopUpped){
                return false;
            }
        }else {
            return false;
        }
        return true;
    }
}
