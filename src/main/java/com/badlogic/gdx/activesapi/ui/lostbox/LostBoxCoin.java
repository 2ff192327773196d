package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.data.e;

import unnamed.LevelStage;
import unnamed.WinDialog;

public class LostBoxCoin extends LostBox {

    /**
     * Shows the common coin icon with the given count.
     */
    public LostBoxCoin(int diamondCount) {
        e rewardIcon = e.Coin;
        WinDialog.addLabel(this, "images/ui/c/tongyong-jinbi.png", diamondCount, 1);
    }

    public static LostBoxCoin checkIsNeedShow(LevelStage levelStage) {
        return null;
    }

    @Override
    public void lostConfirmed() {

    }
}
