/*
 * Shows a single life on the lost box for main and champion levels when lives are not unlimited.
 * Once the loss is confirmed, it takes that life with LifeGroup.reduceLife(1).
 */
package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.actors.dialog.GamePassDialog;

public class LostBoxLife extends LostBox {

    public LostBoxLife() {
        WinDataRewardType rewardIcon = WinDataRewardType.Coin;
        GamePassDialog.createGetBox(this, rewardIcon, "images/ui/c/life.png", 1, 1);
    }

    public static LostBoxLife checkIsNeedShow(GameStage levelStage) {
        if (levelStage == null) {
            return null;
        }

        Level levelData = levelStage.level;
        // Levels of any other kind cost no life, so no box is shown.
        if ((!levelData.isMainLevel() && !levelData.isChampionLevel())) {
            return null;
        }

        if (!LifeGroup.isUnlimited()) {
            return new LostBoxLife();
        }
        return null;
    }

    @Override
    public void lostConfirmed() {
        LifeGroup.reduceLife(1);
    }
}
