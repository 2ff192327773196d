/*
 * Pop step that shows the time-rank dialog as a progress update, only while the
 * isHasStartedTimeRankLevel flag on the activity data is true.
 */
package com.badlogic.gdx.activesapi.timerank.pop;

import com.badlogic.gdx.activesapi.api.ActiveUpdatePopStep;
import com.badlogic.gdx.activesapi.timerank.ActiveTimeRankM;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.activesapi.timerank.ui.DialogActiveTimeRank;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveTimeRankUpdate extends ActiveUpdatePopStep<ActiveTimeRankData, DialogActiveTimeRank> {

    public PopStepActiveTimeRankUpdate(Stage target) {
        super(target);
    }

    @Override
    public ActiveTimeRankData getActiveData() {
        return ActiveTimeRankM.getActiveData();
    }

    @Override
    public boolean childAppendCheckNeedPopUp() { //进过关
        // The flag is a plain public field; ActiveTimeRankData keeps it in memory only and stores
        // it in no preference.
        return activeData.isHasStartedTimeRankLevel;
    }

    @Override
    public DialogActiveTimeRank createDialog() {
        return new DialogActiveTimeRank(activeData);
    }
}
