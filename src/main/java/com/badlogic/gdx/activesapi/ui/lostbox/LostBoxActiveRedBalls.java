/*
 * Shows the red-ball count from GameSet.gameData().clearRedBalls when the red-ball activity is
 * running, its time window holds and it is not at its top level. lostConfirmed is empty, so this
 * class leaves that count unchanged.
 */
package com.badlogic.gdx.activesapi.ui.lostbox;

import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.activesapi.redball.ActiveRedBallM;
import com.badlogic.gdx.activesapi.redball.data.ActiveRedBallData;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.screens.GameStage;
import unnamed.TimeUtil;
import com.badlogic.gdx.actors.dialog.GamePassDialog;

public class LostBoxActiveRedBalls extends LostBox {

    public LostBoxActiveRedBalls(int count) {
        WinDataRewardType rewardIcon = WinDataRewardType.Coin;
        GamePassDialog.createGetBox(this, rewardIcon, "images/ui/actives/redball/redball-icon.png", count, 1);
    }

    public static LostBoxActiveRedBalls checkIsNeedShow(GameStage levelStage) {
        if (levelStage == null) {
            return null;
        }
        ActiveRedBallData activeRedBallData = ActiveRedBallM.getActiveData(true, true);
        if (activeRedBallData == null) return null;
        // The gates run in turn: data present, current time inside the activity window, not at max
        // level. Any failure returns null.
        if (!activeRedBallData.isTimeValid(TimeUtil.now())) return null;
        if (activeRedBallData.isMaxRedBallLevel()) {
            return null;
        }
        // A count of zero or less means there is nothing to lose, so no box is shown.
        if (GameSet.gameData().clearRedBalls <= 0) {
            return null;
        }

        return new LostBoxActiveRedBalls(GameSet.gameData().clearRedBalls);
    }

    @Override
    public void lostConfirmed() {

    }
}
