/*
 * Decides whether the step gift dialog opens on its own and builds it. The event data comes from
 * StepGiftM, and createDialog wraps that data in a DialogStepGift.
 */
package com.badlogic.gdx.activesapi.stepgift.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.stepgift.StepGiftM;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftActiveData;
import com.badlogic.gdx.activesapi.stepgift.ui.DialogStepGift;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveStepGiftStart extends ActiveStartPopStep<StepGiftActiveData, DialogStepGift> {


    public PopStepActiveStepGiftStart(Stage target) {
        super(target);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        // Once every gift is claimed, that result wins over the base check, so a finished event
        // never pops up.
        if (activeData.isGiftAllGet() || !super.childAppendCheckNeedPopUp()) {
            return false;
        }
        return true;
    }

    @Override
    public StepGiftActiveData getActiveData() {
        return StepGiftM.getActiveData();
    }

    @Override
    public DialogStepGift createDialog() {
        return new DialogStepGift(activeData);
    }
}
