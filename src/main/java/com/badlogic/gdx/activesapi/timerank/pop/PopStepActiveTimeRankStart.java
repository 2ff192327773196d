/*
 * Pop step for the start-hint dialog. A player who already has a recorded best time is marked as
 * start-hinted and never sees it. Other players see it only when ActivePopStartLimit allows it and
 * the base check passes.
 */
package com.badlogic.gdx.activesapi.timerank.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.timerank.ActiveTimeRankM;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.activesapi.timerank.ui.DialogActiveTimeRankStartHint;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.IntPref;

public class PopStepActiveTimeRankStart extends ActiveStartPopStep<ActiveTimeRankData, DialogActiveTimeRankStartHint> {

    public PopStepActiveTimeRankStart(Stage target) {
        super(target);
    }

    @Override
    public ActiveTimeRankData getActiveData() {
        return ActiveTimeRankM.getActiveData();
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        IntPref maxLiveTime = activeData.sdMaxLiveTime();
        // A positive best time means a level was played. Setting the start flag here also makes
        // the end hint possible, because isNeedShowEndHint requires it.
        if(maxLiveTime.get(maxLiveTime.defaultValue) > 0) {
            //已经玩过关卡的,标记玩家本人参与活动避免重复弹activestart
            if(!activeData.isStartHinted())
                activeData.setStartHinted();
            return false;
        }
        else if(!ActivePopStartLimit.isActiveStartPopLimit(ActiveTimeRankM.class))
            return super.childAppendCheckNeedPopUp();

        return false;
    }

    @Override
    public DialogActiveTimeRankStartHint createDialog() {
        return new DialogActiveTimeRankStartHint(activeData);
    }
}
