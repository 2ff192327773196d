package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.data.e;

import unnamed.BallStats;
import unnamed.LevelStage;
import unnamed.WinDialog;

public class LostBoxBattlePassExp extends LostBox {

    public LostBoxBattlePassExp(int passedCount) {
        e rewardIcon = e.Coin;
        WinDialog.addLabel(this, "images/ui/actives/battlepass/lp-renwu.png", passedCount, 1);
    }

    public static LostBoxBattlePassExp checkIsNeedShow(LevelStage levelStage) {
        if (levelStage == null) {
            return null;
        }
        int addExp = BallStats.addExp;
        int exBonus = BallStats.expMultiple;
        // The multiplier only applies above 1, e.g. 5 exp at x3 gives 15; a multiplier of 0 or 1
        // leaves 5.
        if (exBonus > 1) {
            addExp *= exBonus;
        }

        // Checked after multiplying, so a non-positive result also hides the box.
        if (!BallStats.isActiveValid() || !BallStats.expValid || addExp <= 0) {
            return null;
        }
        return new LostBoxBattlePassExp(addExp);
    }

    @Override
    public void lostConfirmed() {
        BallStats.expValid = false;
        BallStats.addExp = 0;
    }
}
