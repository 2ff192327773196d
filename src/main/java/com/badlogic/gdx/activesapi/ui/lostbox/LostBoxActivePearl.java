/*
 * Works like the diamond lost box but for the pearl activity: a pending pearl gain held in
 * ActivePearlM's static fields becomes the shown count. Confirming the loss clears those fields,
 * so the gain is dropped.
 */
package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actors.dialog.GamePassDialog;

public class LostBoxActivePearl extends LostBox {

    public LostBoxActivePearl(int passedCount) {
        WinDataRewardType rewardIcon = WinDataRewardType.Coin;
        GamePassDialog.createGetBox(this, rewardIcon, "images/ui/actives/pearl/pearl-zhenzhuicon.png", passedCount, 1);
    }

    public static LostBoxActivePearl checkIsNeedShow(GameStage levelStage) {
        LostBoxActivePearl lostBoxActivePearl = null;
        if (levelStage == null) {
            return null;
        }

        // Requires a valid activity, a flagged gain and a count above zero, and returns null
        // otherwise.
        if (ActivePearlM.isActiveValid() && ActivePearlM.isTargetGetValid) {
            int diamondAdd = ActivePearlM.targetAddCount;
            if (diamondAdd > 0) {
                lostBoxActivePearl = new LostBoxActivePearl(diamondAdd);
            }
        }
        return lostBoxActivePearl;
    }

    @Override
    public void lostConfirmed() {
        // Clearing both fields makes the next checkIsNeedShow return null until a new gain is
        // flagged.
        ActivePearlM.isTargetGetValid = false;
        ActivePearlM.targetAddCount = 0;
    }
}
