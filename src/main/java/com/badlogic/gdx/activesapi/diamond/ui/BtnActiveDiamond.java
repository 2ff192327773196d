/*
 * Menu button for the diamond activity. It registers the start and end pop steps and opens either
 * the start dialog or the rank dialog, depending on whether the start reward was claimed. It also
 * stays visible past the activity's end while an end hint is due. activeData comes from the base
 * class, cast to the diamond data type, and getActiveData supplies it from the activity manager.
 */
package com.badlogic.gdx.activesapi.diamond.ui;

import com.badlogic.gdx.activesapi.diamond.ActiveDiamondData;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.diamond.pop.PopStepActiveDiamondEnd;
import com.badlogic.gdx.activesapi.diamond.pop.PopStepActiveDiamondStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtnWithEndHint;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import unnamed.DebugUtil;
import com.badlogic.gdx.util.UIUtils;

public class BtnActiveDiamond extends ActiveMenuBtnWithEndHint {
    public BtnActiveDiamond(IFlowStepHandler btnTexture, Stage actionTarget) {
        super(btnTexture);
        // The start pop step is added before the end pop step.
        activePopSteps.add(new PopStepActiveDiamondStart(actionTarget));
        activePopSteps.add(new PopStepActiveDiamondEnd(actionTarget));
        setName("BtnActiveDiamond");
    }

    @Override
    public void btnClicked() {
        getName();
        DebugUtil.trace();
        // Nothing opens while there is no active data.
        if (activeData != null) {
            FocusDialog dialog;
            // Once the start reward is claimed, the button opens the rank dialog, and hiding that
            // dialog once rechecks the button's visibility; before that, it opens the start
            // dialog.
            if (((ActiveDiamondData) activeData).isClaimedStartReward()) {
                dialog = new ActiveDiamondRankDialog((ActiveDiamondData) activeData);
                dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
                    @Override
                    public void call(FocusDialog Dialog) {
                        updateShowHide();
                    }
                });
            } else {
                dialog = new DialogActiveDiamondStart((ActiveDiamondData) activeData);
            }
            getStage().addActor(dialog);
            dialog.show();
        }
    }

    @Override
    public boolean btnHideWhenActiveNotValid(long now) {
        // A due end hint keeps the button shown even after the activity is no longer valid, so the
        // rank dialog stays reachable; otherwise the base rule decides.
        if (((ActiveDiamondData) activeData).isNeedShowEndHint(now)) {
            return false;
        }
        return super.btnHideWhenActiveNotValid(now);
    }

    @Override
    public Actor createIcon() {
        return UIUtils.getImage("images/ui/actives/gem/icon-baoshixianshi.png");
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return WinDataRewardType.Diamond;
    }

    @Override
    public ActiveDiamondData getActiveData() {
        return ActiveDiamondM.getActiveData();
    }
}
