/*
 * Decides whether to reopen the lava main dialog when the passed-level count has changed since the
 * last hint. isNeedPopUp requires server time to be synced and the start pop-up limit to be off,
 * then refreshes the activity data. It then rejects activities that are missing, not yet started,
 * ended or not yet start-hinted, and compares the last hinted pass count with the current one.
 */
package com.badlogic.gdx.activesapi.lava.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.lava.ActiveLavaM;
import com.badlogic.gdx.activesapi.lava.data.ActiveLavaData;
import com.badlogic.gdx.activesapi.lava.ui.DialogActiveLavaMain;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.Logger2;
import unnamed.TimeUtil;

/**
 * 火山熔岩 继续游戏
 */
public class PopStepActiveLavaStepMove extends ActiveStartPopStep<ActiveLavaData, DialogActiveLavaMain> {

    public PopStepActiveLavaStepMove(Stage target) {
        super(target);
    }

    @Override
    public DialogActiveLavaMain createDialog() {
        return new DialogActiveLavaMain(activeData);
    }


    @Override
    public boolean isNeedPopUp() {
        boolean isReady = TimeUtil.isServerTimeSynced();
        if(!isReady){
            return false;
        }
         //开始弹窗 受限
        if (ActivePopStartLimit.isActiveStartPopLimit()) {
            Logger2.log(":ActStartPop", new Object[]{"active[", getClass().getSimpleName(), "] startPopLimit"}, 0);
            return false;
        }
        ActiveLavaData d=getActiveData();

        // A different data instance clears the skip flag, so a newly loaded activity is checked
        // again.
        if(this.activeData!=d){
            this.activeData=d;
            this.isSkipCheckNoPop=false;
        }
        if(isSkipCheckNoPop){return false;}

        long now = TimeUtil.now();

        if(this.activeData==null){
            Logger2.log(":ActStartPop", new Object[]{"active[", getClass().getSimpleName(), "] activeData isNull"}, 0);
            // Missing data and an ended activity set the skip flag, so later calls return early
            // until the data instance changes; a not-yet-started activity does not set it and is
            // rechecked.
            isSkipCheckNoPop=true;
            return false;
        }else if(this.activeData.getActiveStartTime()>now){
            Logger2.log(":ActStartPop", new Object[]{"active[", this.activeData, "] isNotValid. NotStart"}, 0);
            return  false;
        }else if(this.activeData.getActiveEndTime()<now+skipShowStartTime){
            Logger2.log(":ActStartPop", new Object[]{"active[", this.activeData, "] isNotValid. Ended"}, 0);
            isSkipCheckNoPop =true;
            return  false;
        }else if (!activeData.isStartHinted()) {
            Logger2.log(":ActStartPop", new Object[]{"active[", this.activeData, "] hinted start."}, 0);
            return false;
        }else{
            int hintedlvPassd = activeData.getLastHintedLvPassed();
            int lvPass= activeData.sdLvPassed().get(activeData.sdLvPassed().defaultValue);
            // With 3 levels hinted and 5 passed this returns true; equal counts fall through to
            // false.
            if(hintedlvPassd!=lvPass){
                Logger2.log(":ActStartPop", new Object[]{"active[", this.activeData, "] lvPassNeedHint"}, 0);
                return true;
            }
        }
        return false;
    }

    @Override
    public ActiveLavaData getActiveData() {
        return ActiveLavaM.getActiveData();
    }

}
