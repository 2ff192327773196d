/*
 * Start pop step for the diamond activity that chooses whether to show the start dialog from the
 * player's accumulated count and the shared start-pop limit.
 */
package com.badlogic.gdx.activesapi.diamond.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondData;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.diamond.ui.DialogActiveDiamondStart;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.IntPref;

public class PopStepActiveDiamondStart extends ActiveStartPopStep<ActiveDiamondData, DialogActiveDiamondStart> {

    public PopStepActiveDiamondStart(Stage btnActionTarget) {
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
        // A positive count means collecting has already begun, so the start dialog is never
        // popped; the first such check only marks the start hint as given. For example, with count
        // 3 and no hint, it sets the hint and returns false, and later checks also end in false.
        IntPref playAccumulate = activeData.sdCount();
        if (playAccumulate.get(playAccumulate.defaultValue) > 0) {
            if (!activeData.isStartHinted()) {
                activeData.setStartHinted();
                return false;
            }
        } else if (!ActivePopStartLimit.isActiveStartPopLimit(ActiveDiamondM.class)) {
            return super.childAppendCheckNeedPopUp();
        }
        return false;
    }
}
