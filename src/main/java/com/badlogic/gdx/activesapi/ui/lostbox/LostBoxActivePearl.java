package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.data.e;

import unnamed.LevelStage;
import unnamed.WinDialog;

public class LostBoxActivePearl extends LostBox {

    public LostBoxActivePearl(int passedCount) {
        e rewardIcon = e.Coin;
        WinDialog.addLabel(this, "images/ui/actives/pearl/pearl-zhenzhuicon.png", passedCount, 1);
    }

    /**
     * Returns null unless the event is active, a target gain is pending and its count is above
     * zero.
     */
    public static LostBoxActivePearl checkIsNeedShow(LevelStage levelStage) {
        LostBoxActivePearl lostBoxActivePearl = null;
        if (levelStage == null) {
            return null;
        }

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
        // Clears the pending pearl gain so it is not offered again.
        ActivePearlM.isTargetGetValid = false;
        ActivePearlM.targetAddCount = 0;
    }
}
