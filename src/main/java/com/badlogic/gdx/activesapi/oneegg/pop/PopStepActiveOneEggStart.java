/*
 * Start-hint popup step for One Egg. It reads the event data from ActiveOneEggM and builds a
 * DialogActiveOneEggStartHint for it. It defers to the parent start-step check only while rewards
 * remain unclaimed.
 */
package com.badlogic.gdx.activesapi.oneegg.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.oneegg.ActiveOneEggM;
import com.badlogic.gdx.activesapi.oneegg.data.ActiveOneEggData;
import com.badlogic.gdx.activesapi.oneegg.ui.DialogActiveOneEggStartHint;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * One Egg 시작 팝업
 * 
 **/
public class PopStepActiveOneEggStart extends ActiveStartPopStep<ActiveOneEggData, DialogActiveOneEggStartHint> {

    public PopStepActiveOneEggStart(Stage stage) {
        super(stage);
    }
    @Override
    public ActiveOneEggData getActiveData() {
        return ActiveOneEggM.getActiveData();
    }
    
    @Override
    public DialogActiveOneEggStartHint createDialog() {
        return new DialogActiveOneEggStartHint(activeData);
    }
    
    @Override
    public boolean childAppendCheckNeedPopUp() {
        // Once every reward is claimed, the hint is suppressed even if the parent check would
        // still show it.
        if (activeData.isClaimedAll()) {
            return false;
        }

        return super.childAppendCheckNeedPopUp();
    }
    
}
