/*
 * Shows the lucky-table activity's current multiplier on a lost box when the level qualifies and
 * the multiplier index is at least 1. Confirming the loss passes control to
 * ActiveLuckyTableM.gameLosed.
 */
package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.activesapi.luckytable.ActiveLuckyTableM;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actors.dialog.GamePassDialog;

public class LostBoxActiveLuckyTable extends LostBox {

    public LostBoxActiveLuckyTable(int diamondCount) {
        WinDataRewardType rewardIcon = WinDataRewardType.Coin;
        GamePassDialog.createGetBox(this, rewardIcon, "images/ui/actives/luckyTable/lhj-xinyunbi.png", diamondCount, 1);
    }

    public static LostBoxActiveLuckyTable checkIsNeedShow(GameStage levelStage) {
        if (levelStage == null) {
            return null;
        }
        // An index of 0 gives no box; the box shows the value from getMult(), not the index
        // itself.
        if (ActiveLuckyTableM.isValidLevel(levelStage.level) && ActiveLuckyTableM.getActiveData().getMultIndex() >= 1) {
            return new LostBoxActiveLuckyTable(ActiveLuckyTableM.getActiveData().getMult());
        }
        return null;
    }

    @Override
    public void lostConfirmed() {
        ActiveLuckyTableM.gameLosed();
    }
}
