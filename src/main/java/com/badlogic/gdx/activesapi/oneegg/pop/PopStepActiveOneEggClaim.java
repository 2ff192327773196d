/*
 * Decides whether the One Egg reward dialog should pop up in the active update flow. It reads the
 * event data from ActiveOneEggM and builds a DialogActiveOneEgg over it. It asks for the popup
 * only while some reward is still unclaimed and the data reports a valid reward.
 */
package com.badlogic.gdx.activesapi.oneegg.pop;

import com.badlogic.gdx.activesapi.api.ActiveUpdatePopStep;
import com.badlogic.gdx.activesapi.oneegg.ActiveOneEggM;
import com.badlogic.gdx.activesapi.oneegg.data.ActiveOneEggData;
import com.badlogic.gdx.activesapi.oneegg.ui.DialogActiveOneEgg;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * One Egg 보상 수령 팝업
 * 
 **/
public class PopStepActiveOneEggClaim extends ActiveUpdatePopStep<ActiveOneEggData, DialogActiveOneEgg> {

    public PopStepActiveOneEggClaim(Stage stage) {
        super(stage);
    }
    
    @Override
    public ActiveOneEggData getActiveData() {
        return ActiveOneEggM.getActiveData();
    }
    
    @Override
    public DialogActiveOneEgg createDialog() {
        return new DialogActiveOneEgg(activeData);
    }
    
    @Override
    public boolean childAppendCheckNeedPopUp() {
        // Checked first, so a fully claimed event never pops up, whatever isHasRewardValid
        // reports.
        if (activeData.isClaimedAll()) {
            return false;
        }

        // 보상 받을수있는것 있음
        return activeData.isHasRewardValid();
    }
    
}
