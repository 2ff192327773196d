/*
 * Menu button for the pearl event. It registers the start and end pop-up steps and, when clicked,
 * opens the rank dialog if the count is positive or the start dialog otherwise. It also stays
 * visible after the event stops being valid for as long as an end hint is due. The event data
 * comes from ActivePearlM and is cast to ActivePearlData wherever pearl-specific calls are needed.
 */
package com.badlogic.gdx.activesapi.pearl.ui;

import com.badlogic.gdx.activesapi.pearl.ActivePearlData;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.pearl.pop.PopStepActivePearlEnd;
import com.badlogic.gdx.activesapi.pearl.pop.PopStepActivePearlStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtnWithEndHint;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.DebugUtil;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;

public class BtnActivePearl extends ActiveMenuBtnWithEndHint {

    public BtnActivePearl(IFlowStepHandler flowStepHandler, Stage target) {
        super(flowStepHandler);
        activePopSteps.add(new PopStepActivePearlStart(target));
        activePopSteps.add(new PopStepActivePearlEnd(target));

        setName("BtnActivePearl");
    }

    @Override
    public void btnClicked() {
        getName();
        DebugUtil.trace();

        // A click does nothing while activeData is null.
        if (activeData != null) {
            FocusDialog dlg;

            IntPref val = ((ActivePearlData) activeData).sdCount();
            if (val.get(val.defaultValue) > 0) {
                dlg = new ActivePearlRankDialog((ActivePearlData) activeData);

                // The button's visibility is checked again once the rank dialog hides.
                dlg.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
                    @Override
                    public void call(FocusDialog dialog) {
                        updateShowHide();
                    }
                });

            } else {
                dlg = new DialogActivePearlStart((ActivePearlData) activeData);
            }

            getStage().addActor(dlg);
            dlg.show();
        }
    }

    @Override
    public boolean btnHideWhenActiveNotValid(long now) {
        // An end hint that is still due keeps the button shown even when the event is no longer
        // valid; otherwise the parent's rule decides.
        if (((ActivePearlData) activeData).isNeedShowEndHint(now)) {
            return false;
        }
        return super.btnHideWhenActiveNotValid(now);
    }

    @Override
    public Actor createIcon() {
        return UIUtils.getImage("images/ui/actives/pearl/pearl-zanshiicon.png");
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return WinDataRewardType.Pearl;
    }

    @Override
    public ActivePearlData getActiveData() {
        return ActivePearlM.getActiveData();
    }
}
