/*
 * Decides whether the lava start hint dialog pops up and builds it from the current activity data.
 * It pops up only when data exists, server time falls in the activity window, the reward is not
 * claimed, no cooldown is running and no turn has started. The constructor sets isRepeatStartHint
 * to true.
 */
package com.badlogic.gdx.activesapi.lava.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.lava.ActiveLavaM;
import com.badlogic.gdx.activesapi.lava.data.ActiveLavaData;
import com.badlogic.gdx.activesapi.lava.ui.DialogActiveLavaStartHint;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.UiUtils;

/**
 * 火山熔岩开始弹窗
 */
public class PopStepActiveLavaStart extends ActiveStartPopStep<ActiveLavaData,DialogActiveLavaStartHint> {

    public PopStepActiveLavaStart(Stage target) {
        super(target);
        isRepeatStartHint=true;
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        // The null check comes first, so the later checks never run on missing data; each later
        // failing condition returns false.
        if(activeData==null || !activeData.isTimeValid(UiUtils.getServerTime())){
            return false;
        }else if(activeData.isClaimed()){
            return false;
        }else if(activeData.isColdDown()){
            return false;
        }else if(activeData.sdIsTurnStarted().get(false)){
            return false;
        }
        return true;
    }

    @Override
    public DialogActiveLavaStartHint createDialog() {
        return new DialogActiveLavaStartHint(activeData);
    }

    @Override
    public ActiveLavaData getActiveData() {
        return ActiveLavaM.getActiveData();
    }
}
