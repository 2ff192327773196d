/*
 * Asks for the pearl rank dialog once the player has a pearl count of at least 1 and the rank hint
 * flag is still false. ActivePearlRankDialog.show() sets that flag to true, so after the dialog
 * has appeared once this step stops asking for it.
 */
package com.badlogic.gdx.activesapi.pearl.pop;

import com.badlogic.gdx.activesapi.api.ActiveUpdatePopStep;
import com.badlogic.gdx.activesapi.pearl.ActivePearlData;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.pearl.ui.ActivePearlRankDialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.IntPref;

public class PopStepActivePearlRank extends ActiveUpdatePopStep<ActivePearlData, ActivePearlRankDialog> {

    public PopStepActivePearlRank(Stage target) {
        super(target);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        IntPref val = activeData.sdCount();
        // A count below 1 never pops; for example, a count of 3 with the hint flag still false
        // returns true.
        if (val.get(val.defaultValue) >= 1) {
            if (!activeData.sdIsRankHint().get(false)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ActivePearlRankDialog createDialog() {
        return new ActivePearlRankDialog(activeData);
    }

    @Override
    public ActivePearlData getActiveData() {
        return ActivePearlM.getActiveData();
    }
}
