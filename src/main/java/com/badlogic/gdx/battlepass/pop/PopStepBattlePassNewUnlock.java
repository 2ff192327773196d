/*
 * Decides whether the battle pass dialog should pop up because some level below the player's
 * current level still waits for its unlock hint, and builds that dialog from the shared battle
 * pass data.
 */
package com.badlogic.gdx.battlepass.pop;

import com.badlogic.gdx.activesapi.api.ActiveUpdatePopStep;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.battlepass.data.BattlePassData;
import com.badlogic.gdx.battlepass.ui.BattlePassDialog;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepBattlePassNewUnlock extends ActiveUpdatePopStep<BattlePassData, BattlePassDialog> {
    public PopStepBattlePassNewUnlock(Stage stage) {
        super(stage);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        // Without a level table there is nothing to hint, so no popup.
        if (activeData.getBattleLevels() == null) return false;
        int lv = activeData.getCurrentBattleLevel();
        for (int i = 0; i < activeData.getBattleLevels().length; i++) {
            // Example: at current level 3, indices 0, 1 and 2 are checked; index 3 and above are
            // skipped even if flagged.
            if(lv > i && activeData.isNeedHintUnlock(i)){
                return true;
            }
        }
        return false;
    }

    @Override
    public BattlePassDialog createDialog() {
        return new BattlePassDialog(activeData);
    }

    @Override
    public BattlePassData getActiveData() {
        return BattlePassM.getBattlePassData();
    }
}
