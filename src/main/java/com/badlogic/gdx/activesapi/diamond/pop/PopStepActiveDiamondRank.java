/*
 * Update pop step for the diamond activity that opens the start dialog, not a rank dialog,
 * whenever the start reward can be claimed; its data comes from the activity manager.
 */
package com.badlogic.gdx.activesapi.diamond.pop;

import com.badlogic.gdx.activesapi.api.ActiveUpdatePopStep;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondData;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.diamond.ui.DialogActiveDiamondStart;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveDiamondRank extends ActiveUpdatePopStep<ActiveDiamondData, DialogActiveDiamondStart> {

    public PopStepActiveDiamondRank(Stage btnActionTarget) {
        super(btnActionTarget);
    }

    @Override
    public ActiveDiamondData getActiveData() {
        return ActiveDiamondM.getActiveData();
    }

    @Override
    public DialogActiveDiamondStart createDialog() {
        return new DialogActiveDiamondStart(activeData);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        // Pops only while the start reward is claimable; no time or pop-limit check is applied
        // here.
        return activeData.isCouldClaimStartReward();
    }
}
