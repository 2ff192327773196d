/*
 * Shows the arrow-rank activity's current multiplier on a lost box when the level qualifies, the
 * activity is valid and the multiplier index is at least 1. Confirming the loss calls
 * ActiveMArrowRank.gameLose.
 */
package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actors.dialog.GamePassDialog;

public class LostBoxArrowRank extends LostBox {

    public LostBoxArrowRank(int passedCount) {
        WinDataRewardType rewardIcon = WinDataRewardType.Coin;
        GamePassDialog.createGetBox(this, rewardIcon, "images/ui/actives/arrowrank/arena-rukouicon.png", passedCount, 1);
    }

    public static LostBoxArrowRank checkIsNeedShow(GameStage levelStage) {
        if (levelStage == null) {
            return null;
        }
        // All three checks must pass; because of short-circuit evaluation, getActiveData is only
        // reached when the first two hold.
        if (ActiveMArrowRank.isValidLevel(levelStage.level) && ActiveMArrowRank.isActiveValid() && ActiveMArrowRank.getActiveData().getMultIndex() >= 1) {
            return new LostBoxArrowRank(ActiveMArrowRank.getActiveData().getMult());
        }
        return null;
    }

    @Override
    public void lostConfirmed() {
        ActiveMArrowRank.gameLose();
    }
}
