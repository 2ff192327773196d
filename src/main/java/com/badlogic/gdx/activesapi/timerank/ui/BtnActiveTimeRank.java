/*
 * Menu button for the time-rank event that registers the start and end pop-up steps. On click it
 * picks a dialog from the event data. Players not yet shown the start hint get the hint dialog.
 * Others get the ranking dialog if their stored best survival time is above zero, or the
 * first-start dialog if not, and closing either one refreshes the button's visibility once.
 */
package com.badlogic.gdx.activesapi.timerank.ui;

import com.badlogic.gdx.activesapi.timerank.ActiveTimeRankM;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.activesapi.timerank.pop.PopStepActiveTimeRankEnd;
import com.badlogic.gdx.activesapi.timerank.pop.PopStepActiveTimeRankStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import unnamed.DebugUtil;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.IntPref;

public class BtnActiveTimeRank extends ActiveMenuBtn {
    public BtnActiveTimeRank(IFlowStepHandler flowStepHandler, Stage target) {
        super(flowStepHandler);
        activePopSteps.add(new PopStepActiveTimeRankStart(target));
        activePopSteps.add(new PopStepActiveTimeRankEnd(target));
        setName("BtnActiveTimeRank");

    }

    @Override
    public ActiveTimeRankData getActiveData() {
        return ActiveTimeRankM.getActiveData();
    }

    @Override
    public void btnClicked() {
        getName();
        DebugUtil.logClick();

        // Nothing opens while no event data is loaded.
        if (activeData != null) {
            FocusDialog dialog;

        if (((ActiveTimeRankData) activeData).isStartHinted())
            {

                IntPref max = ((ActiveTimeRankData) activeData).sdMaxLiveTime();
                // A stored best of 0 means no run has been recorded yet, so the first-start dialog
                // is chosen instead of the rank list.
                if (max.get(max.defaultValue) > 0) {

                    dialog = new DialogActiveTimeRank(((ActiveTimeRankData) activeData));
                } else {
                    dialog = new DialogActiveTimeRankStartFirst(((ActiveTimeRankData) activeData));
                }
                // HideOnce runs the callback on the dialog's hide, so the button re-checks whether
                // it should still be shown.
                dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce){
                    @Override
                    public void call(FocusDialog event) {
                        updateShowHide();
                    }
                });
            } else {
                dialog = new DialogActiveTimeRankStartHint(((ActiveTimeRankData) activeData));
            }
            getStage().addActor(dialog);
            dialog.show();

        }
    }

    @Override
    public Actor createIcon() {
        return UIUtils.getImage("images/ui/actives/timerank/survive-icon.png");
    }

    @Override
    public boolean btnHideWhenActiveNotValid(long curTime) {
        // The button is kept visible while the event data says an end hint is due at curTime;
        // otherwise the base class rule decides.
        if ((((ActiveTimeRankData) activeData)).isNeedShowEndHint(curTime))
        {
            return false;
        }
        return super.btnHideWhenActiveNotValid(curTime);
    }
    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

}
