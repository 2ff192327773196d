package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.data.e;

import unnamed.LevelStage;
import unnamed.WinDialog;

public class LostBoxArrowRank extends LostBox {

    public LostBoxArrowRank(int passedCount) {
        e rewardIcon = e.Coin;
        WinDialog.addLabel(this, "images/ui/actives/arrowrank/arena-rukouicon.png", passedCount, 1);
    }

    public static LostBoxArrowRank checkIsNeedShow(LevelStage levelStage) {
        if (levelStage == null) {
            return null;
        }
        // Needs a valid level, an active event and multiplier index 1 or more; the label shows the
        // multiplier.
        if (ActiveMArrowRank.isValidLevel(levelStage.levelData) && ActiveMArrowRank.isActiveValid() && ActiveMArrowRank.getActiveData().getMultIndex() >= 1) {
            return new LostBoxArrowRank(ActiveMArrowRank.getActiveData().getMult());
        }
        return null;
    }

    @Override
    public void lostConfirmed() {
        ActiveMArrowRank.gameLose();
    }
}
