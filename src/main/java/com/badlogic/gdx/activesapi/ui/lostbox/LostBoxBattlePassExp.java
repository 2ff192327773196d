/*
 * Shows the battle pass experience that a loss would forfeit, scaled by the current multiplier. It
 * clears the pending gain held on BattlePassM once the loss is confirmed.
 */
package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actors.dialog.GamePassDialog;

public class LostBoxBattlePassExp extends LostBox {

    public LostBoxBattlePassExp(int passedCount) {
        WinDataRewardType rewardIcon = WinDataRewardType.Coin;
        GamePassDialog.createGetBox(this, rewardIcon, "images/ui/actives/battlepass/lp-renwu.png", passedCount, 1);
    }

    public static LostBoxBattlePassExp checkIsNeedShow(GameStage levelStage) {
        if (levelStage == null) {
            return null;
        }
        int addExp = BattlePassM.targetAddCount;
        // A multiplier of 1 or less leaves the count unchanged; with targetAddCount 20 and a
        // multiplier of 3, the box shows 60.
        int exBonus = BattlePassM.getTargetAddMult();
        if (exBonus > 1) {
            addExp *= exBonus;
        }

        // The product is computed before these checks, so a zero base count gives null whatever
        // the multiplier is.
        if (!BattlePassM.isBattlePassValid() || !BattlePassM.isTargetGetValid || addExp <= 0) {
            return null;
        }
        return new LostBoxBattlePassExp(addExp);
    }

    @Override
    public void lostConfirmed() {
        // Resets the shared fields so the same gain is not shown again.
        BattlePassM.isTargetGetValid = false;
        BattlePassM.targetAddCount = 0;
    }
}
