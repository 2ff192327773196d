package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.data.e;

import unnamed.LevelStage;
import unnamed.WinDialog;

public class LostBoxActiveDiamond extends LostBox {

    public LostBoxActiveDiamond(int diamondCount) {
        e rewardIcon = e.Coin;
        WinDialog.addLabel(this, "images/ui/actives/gem/icon-baoshixianshi.png", diamondCount, 1);
    }

    /**
     * Returns null for a null stage, an inactive event, no pending target gain, or a count of zero
     * or less.
     */
    public static LostBoxActiveDiamond checkIsNeedShow(LevelStage levelStage) {
        LostBoxActiveDiamond lostBoxActiveDiamond = null;
        if (levelStage == null) {
            return null;
        }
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
        // Clears the pending gain so the next check returns null until it is set again.
        ActiveDiamondM.isTargetGetValid = false;
        ActiveDiamondM.targetAddCount = 0;
    }
}
