/*
 * Decides whether the second step-gift event's start dialog pops up on its own, and builds that
 * dialog. Once every gift is claimed it never pops; otherwise the base step's checks decide, and
 * both the dialog and the data come from StepGift2M.
 */
package com.badlogic.gdx.activesapi.stepgift2.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.stepgift2.StepGift2M;
import com.badlogic.gdx.activesapi.stepgift2.data.StepGift2ActiveData;
import com.badlogic.gdx.activesapi.stepgift2.ui.DialogStep2Gift;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveStepGift2Start extends ActiveStartPopStep<StepGift2ActiveData, DialogStep2Gift> {
    public PopStepActiveStepGift2Start(Stage stage) {
        super(stage);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        if (activeData.isGiftAllGet()) return false;
        return super.childAppendCheckNeedPopUp();
    }

    @Override
    public DialogStep2Gift createDialog() {
        return new DialogStep2Gift(activeData);
    }


    @Override
    public StepGift2ActiveData getActiveData() {
        return StepGift2M.getActiveData();
    }
}
