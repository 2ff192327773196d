/*
 * Pop-up flow step whose check and dialog both come from ReturnGiftM: it pops when ReturnGiftM
 * reports that a return gift is due and lets ReturnGiftM build the claim dialog.
 */
package com.badlogic.gdx.actors.baseui.pop;

import com.badlogic.gdx.actors.dialog.ReturnGiftRewardClaimDialog;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.net.ReturnGiftM;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepReturnGift extends PopFlowStep<ReturnGiftRewardClaimDialog> {
    public PopStepReturnGift(Stage stage) {
        super(stage);
    }

    @Override
    public boolean isNeedPopUp() {
        return ReturnGiftM.checkNowIsNeedShowReturnGift();
    }

    @Override
    public ReturnGiftRewardClaimDialog createDialog() {
        return ReturnGiftM.createReturnGift();
    }
}
