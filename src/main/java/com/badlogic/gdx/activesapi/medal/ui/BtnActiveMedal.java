/*
 * Menu button for the medal event. It owns the event's start and end pop steps and opens one of
 * two dialogs when clicked. A player with points gets the rank dialog, and anyone else gets the
 * start dialog. The button also stays visible while an end hint is due, even where the parent
 * would hide it.
 */
package com.badlogic.gdx.activesapi.medal.ui;

import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.activesapi.medal.ActiveMedalM;
import com.badlogic.gdx.activesapi.medal.pop.PopStepActiveMedalEnd;
import com.badlogic.gdx.activesapi.medal.pop.PopStepActiveMedalStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtnWithEndHint;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import unnamed.DebugUtil;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;

public class BtnActiveMedal extends ActiveMenuBtnWithEndHint {
    public BtnActiveMedal(IFlowStepHandler flowStepHandler, Stage stage) {
        super(flowStepHandler);
        // Both steps share the stage given here. They are added with the start step first, then
        // the end step.
        activePopSteps.add(new PopStepActiveMedalStart(stage));
        activePopSteps.add(new PopStepActiveMedalEnd(stage));
        setName("BtnActiveMedal");
    }

    @Override
    public void btnClicked() {
        getName();
        DebugUtil.trace();

        // With no event data the click does nothing.
        if (activeData != null) {
            IntPref point = ((ActiveMedalData) activeData).sdPoint();
            int value = point.get(point.defaultValue);
            // Any stored point above zero opens the rank dialog, so a player who has never scored
            // sees the start dialog instead.
            if (value > 0) {
                ActiveMedalRankDialog dialog = new ActiveMedalRankDialog((ActiveMedalData) activeData);
                getStage().addActor(dialog);
                dialog.show();
                // When the rank dialog hides, the button's visibility is refreshed once.
                dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
                    @Override
                    public void call(FocusDialog dialog2) {
                        updateShowHide();
                    }
                });
                return;
            }

            DialogActiveMedalStart dialog = new DialogActiveMedalStart((ActiveMedalData) activeData);
            getStage().addActor(dialog);
            dialog.show();
        }
    }

    @Override
    public ActiveMedalData getActiveData() {
        return ActiveMedalM.getActiveData();
    }

    @Override
    public boolean btnHideWhenActiveNotValid(long currentTime) {
        // A due end hint keeps the button shown. Only when no end hint is due does the parent's
        // rule decide.
        if (((ActiveMedalData) activeData).isNeedShowEndHint(currentTime)) {
            return false;
        }
        return super.btnHideWhenActiveNotValid(currentTime);
    }

    @Override
    public Actor createIcon() {
        return UIUtils.getImage("images/ui/actives/medal/pai-icon-rukou.png");
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        // Marks medal points as the win-data reward type tied to this button.
        return WinDataRewardType.MedalPoint;
    }
}
