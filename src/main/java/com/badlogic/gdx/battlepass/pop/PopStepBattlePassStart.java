/*
 * Forces the battle pass start hint while the player has not seen it and has no experience yet;
 * otherwise the parent's start check decides.
 */
package com.badlogic.gdx.battlepass.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.battlepass.data.BattlePassData;
import com.badlogic.gdx.battlepass.ui.BattlePassDialogStartHint;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepBattlePassStart extends ActiveStartPopStep<BattlePassData, BattlePassDialogStartHint> {
    public PopStepBattlePassStart(Stage stage) {
        super(stage);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        // BattlePassDialogStartHint.show marks the hint as seen, and any experience of 1 or more
        // also ends this forced case.
        if(!activeData.isStartHinted() && activeData.getExp() < 1){
            return true;
        }
        return super.childAppendCheckNeedPopUp();
    }

    @Override
    public BattlePassDialogStartHint createDialog() {
        return new BattlePassDialogStartHint(activeData);
    }

    @Override
    public BattlePassData getActiveData() {
        return BattlePassM.getBattlePassData();
    }
}
