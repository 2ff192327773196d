/*
 * Lets a level award a treasure-map piece for this activity. gameStageStart reads the activity
 * data, checks whether this level can give a map, and if so registers a pass reward of that type
 * on the game data. On a win, championLevelMainLevelWin unlocks the next map part and adds it to
 * the shown rewards. The win hook depends on gameStageStart having set both fields.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.screens.GameStage;

public class GameStageHelperActiveCBT extends GameStageHelper {

    ActiveCBTData activeData;

    /**
     * Recomputed at every stage start, so eligibility never carries over from a previous level.
     */
    boolean isTreasureMapGetValid;

    public GameStageHelperActiveCBT(GameStage mLevelStage, MgrGameStageHelper mHelper) {
        super(mLevelStage, mHelper);
    }

    @Override
    public void championLevelMainLevelWin(boolean lifeJudgeEnable, int maxScore, long wasteTime, WinData levelResult) {
        if (isTreasureMapGetValid) {
            // A null result means no part was unlocked, so nothing is added to the result or the
            // show counts.
            String s = activeData.unlockNextMapPart();
            if (s != null) {
                WinDataRewardType type = WinDataRewardType.CBTMap;
                levelResult.addRewardShows(type, 1, s);
                GameM.addShowAddCount(type, 1);
            }
        }
    }

    @Override
    public void gameStageStart() {
        Level config = gameStage.level;
        activeData = ActiveCBTM.getActiveData();
        isTreasureMapGetValid = false;
        boolean valid = ActiveCBTM.isLevelGetMapValid(config);
        if (valid) {
            isTreasureMapGetValid = true;
            // The reward is registered up front so the pass reward is known before the level ends.
            GameSet.gameData().setPassReward(WinDataRewardType.CBTMap, 1, 1);
        }
    }
}
