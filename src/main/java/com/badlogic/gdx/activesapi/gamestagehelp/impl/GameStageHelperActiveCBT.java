package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.data.e;

import unnamed.BallPool;
import unnamed.GameProgress;
import unnamed.LevelData;
import unnamed.LevelResult;
import unnamed.LevelStage;
import unnamed.TaskWorker;

public class GameStageHelperActiveCBT extends GameStageHelper {

    ActiveCBTData activeData;

    boolean isTreasureMapGetValid;

    public GameStageHelperActiveCBT(LevelStage mLevelStage, MgrGameStageHelper mHelper) {
        super(mLevelStage, mHelper);
    }

    @Override
    public void championLevelMainLevelWin(boolean lifeJudgeEnable, int maxScore, long wasteTime, LevelResult levelResult) {
        // Only levels found eligible at start unlock a map part. A null result adds neither a
        // reward nor an item count.
        if (isTreasureMapGetValid) {
            String s = activeData.unlockNextMapPart();
            if (s != null) {
                e type = e.CBTMap;
                levelResult.addReward(type, 1, s);
                GameProgress.addItemCount(type, 1);
            }
        }
    }

    @Override
    public void gameStageStart() {
        LevelData config = gameStage.levelData;
        activeData = ActiveCBTM.getActiveData();
        // Cleared on every start so a previous level's eligibility does not carry over to the win.
        isTreasureMapGetValid = false;
        boolean valid = ActiveCBTM.isLevelGetMapValid(config);
        if (valid) {
            isTreasureMapGetValid = true;
            ((BallPool) TaskWorker.obtainConfigured().extra).addItem(e.CBTMap, 1, 1);
        }
    }
}
