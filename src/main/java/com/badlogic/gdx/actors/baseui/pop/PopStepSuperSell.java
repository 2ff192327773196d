/*
 * Pop-up flow step for the super sale offer. isNeedPopUp returns false if the offer was already
 * shown, payment is hidden or the beginner offer has taken its place. Otherwise it picks the list
 * dialog when a list item can be bought, or else the single gift dialog. createDialog builds the
 * chosen kind and adds it to the stage.
 */
package com.badlogic.gdx.actors.baseui.pop;

import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.net.SuperSellUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.sell.SuperSellDialog;
import com.badlogic.gdx.sell.SuperSellListDialog;
import com.badlogic.gdx.sell.SuperSellListUtils;
import com.badlogic.gdx.ui.AbstractStage;

public class PopStepSuperSell extends PopFlowStep<FocusDialog> {

    public static boolean isBeginnerPopSkipSuperSell = false;
    private static final int SELL_GIFT =1;
    private static final int SELL_LIST =2;
    private static boolean isHasHintShowed = false;

    public PopStepSuperSell(Stage stage) {
        super(stage);
    }

    FocusDialog dialog;
    @Override
    public FocusDialog createDialog() {
        // A sellType of 2 (SELL_LIST) selects the list dialog; any other value, including the
        // default 0, builds SuperSellDialog.
        if (sellType != 2 ) {
            dialog = new SuperSellDialog((AbstractStage) stage,"Pop");
        } else {
            dialog = new SuperSellListDialog((AbstractStage) stage,"Pop");
        }
        stage.addActor(dialog);
        return dialog;

    }

    @Override
    public void dialogShowUp() {
        super.dialogShowUp();
        // Static and set only here, so once any instance has shown its dialog, every later check
        // returns false.
        isHasHintShowed = true;
    }

    int sellType;
    @Override
    public boolean isNeedPopUp() {
        if (isHasHintShowed){
            return false;
        }
        if (PayM.isHidePay){
            return false;
        }
        if (isBeginnerPopSkipSuperSell){
            return false;
        }
        // The list offer comes first when both offers can be bought.
        if (SuperSellListUtils.isHasSellCouldBuy() ) {
            sellType = SELL_LIST;
        }else if (SuperSellUtils.isCanBuySuperSell()){
            sellType = SELL_GIFT;
        }else{
            return false;
        }
        return true;
    }
}
