/*
 * Builds a coin-count lost box, but checkIsNeedShow always returns null, so that check never
 * yields this type; lostConfirmed does nothing.
 */
package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actors.dialog.GamePassDialog;

public class LostBoxCoin extends LostBox {

    public LostBoxCoin(int diamondCount) {
        WinDataRewardType rewardIcon = WinDataRewardType.Coin;
        GamePassDialog.createGetBox(this, rewardIcon, "images/ui/c/tongyong-jinbi.png", diamondCount, 1);
    }

    public static LostBoxCoin checkIsNeedShow(GameStage levelStage) {
        return null;
    }

    @Override
    public void lostConfirmed() {

    }
}
