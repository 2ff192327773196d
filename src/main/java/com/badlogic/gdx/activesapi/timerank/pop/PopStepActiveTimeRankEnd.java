/*
 * Pop step that shows the time-rank dialog as an end notice once the activity is over, using the
 * activity data from ActiveTimeRankM.
 */
package com.badlogic.gdx.activesapi.timerank.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveEndPopStep;
import com.badlogic.gdx.activesapi.timerank.ActiveTimeRankM;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.activesapi.timerank.ui.DialogActiveTimeRank;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.TimeUtil;

public class PopStepActiveTimeRankEnd extends ActiveEndPopStep<ActiveTimeRankData, DialogActiveTimeRank> {

    public PopStepActiveTimeRankEnd(Stage target) {
        super(target);
    }

    @Override
    public ActiveTimeRankData getActiveData() {
        return ActiveTimeRankM.getActiveData();
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        // Uses isNeedShowEndHint with the current time, which also requires a positive best time,
        // a shown start hint and no earlier end hint.
        if(activeData.isNeedShowEndHint(TimeUtil.now()))
            return true;

        return false;
    }

    @Override
    public DialogActiveTimeRank createDialog() {
        return new DialogActiveTimeRank(activeData);
    }

    @Override
    public void dialogShowUp() {
        super.dialogShowUp();

        // After the base showing logic runs, tells ActivePopStartLimit that this activity's end
        // pop was shown.
        ActivePopStartLimit.activeEndPoped(ActiveTimeRankM.class);
    }
}
