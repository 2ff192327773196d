package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.data.e;

import unnamed.LevelData;
import unnamed.LevelStage;
import unnamed.LifeManager;
import unnamed.WinDialog;

public class LostBoxLife extends LostBox {

    public LostBoxLife() {
        e rewardIcon = e.Coin;
        WinDialog.addLabel(this, "images/ui/c/life.png", 1, 1);
    }

    public static LostBoxLife checkIsNeedShow(LevelStage levelStage) {
        if (levelStage == null) {
            return null;
        }

        LevelData levelData = levelStage.levelData;
        // Only main and champion levels cost a life.
        if ((!levelData.isMainLevel() && !levelData.isChampionLevel())) {
            return null;
        }

        // With infinite lives nothing is shown and so no life is consumed.
        if (!LifeManager.isInfiniteLife()) {
            return new LostBoxLife();
        }
        return null;
    }

    @Override
    public void lostConfirmed() {
        LifeManager.consumeLife();
    }
}
