package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.activesapi.luckytable.ActiveLuckyTableM;
import com.badlogic.gdx.data.e;

import unnamed.LevelStage;
import unnamed.WinDialog;

public class LostBoxActiveLuckyTable extends LostBox {

    public LostBoxActiveLuckyTable(int diamondCount) {
        e rewardIcon = e.Coin;
        WinDialog.addLabel(this, "images/ui/actives/luckyTable/lhj-xinyunbi.png", diamondCount, 1);
    }

    public static LostBoxActiveLuckyTable checkIsNeedShow(LevelStage levelStage) {
        if (levelStage == null) {
            return null;
        }
        // Shown only from multiplier index 1 upward; the label shows the multiplier value, not the
        // index.
        if (ActiveLuckyTableM.isValidLevel(levelStage.levelData) && ActiveLuckyTableM.getActiveData().getMultIndex() >= 1) {
            return new LostBoxActiveLuckyTable(ActiveLuckyTableM.getActiveData().getMult());
        }
        return null;
    }

    @Override
    public void lostConfirmed() {
        ActiveLuckyTableM.gameLosed();
    }
}
