/*
 * Shows a diamond count on a lost box when the diamond activity holds a pending gain, and drops
 * that gain once the loss is confirmed. checkIsNeedShow reads the shared static fields
 * isTargetGetValid and targetAddCount on ActiveDiamondM, and lostConfirmed clears the same two
 * fields.
 */
package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actors.dialog.GamePassDialog;

public class LostBoxActiveDiamond extends LostBox {

    public LostBoxActiveDiamond(int diamondCount) {
        WinDataRewardType rewardIcon = WinDataRewardType.Coin;
        // Passes this group to createGetBox as the target, along with the Coin reward type, the
        // diamond icon path and the count.
        GamePassDialog.createGetBox(this, rewardIcon, "images/ui/actives/gem/icon-baoshixianshi.png", diamondCount, 1);
    }

    public static LostBoxActiveDiamond checkIsNeedShow(GameStage levelStage) {
        LostBoxActiveDiamond lostBoxActiveDiamond = null;
        if (levelStage == null) {
            return null;
        }
        // Returns null unless the activity is valid, a gain is flagged and the count is above
        // zero; a count of 0 or less gives no box.
        if (ActiveDiamondM.isActiveValid() && ActiveDiamondM.isTargetGetValid) {
            int diamondAdd = ActiveDiamondM.targetAddCount;
            if (diamondAdd > 0) {
                lostBoxActiveDiamond = new LostBoxActiveDiamond(diamondAdd);
            }
        }
        return lostBoxActiveDiamond;
    }

    @Override
    public void lostConfirmed() {
        // Clearing both fields makes any later checkIsNeedShow return null until a new gain is
        // flagged.
        ActiveDiamondM.isTargetGetValid = false;
        ActiveDiamondM.targetAddCount = 0;
    }
}
