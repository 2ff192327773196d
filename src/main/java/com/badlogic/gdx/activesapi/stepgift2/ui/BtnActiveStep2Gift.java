/*
 * Menu entry button for the second step-gift event. It registers the automatic start popup step,
 * shows an icon, and on click opens DialogStep2Gift over the stage. When that dialog hides,
 * updateShowHide checks visibility again, and btnHideWhenActiveNotValid hides the button whenever
 * the base check fails and also once every gift is claimed.
 */
package com.badlogic.gdx.activesapi.stepgift2.ui;

import com.badlogic.gdx.activesapi.stepgift2.StepGift2M;
import com.badlogic.gdx.activesapi.stepgift2.data.StepGift2ActiveData;
import com.badlogic.gdx.activesapi.stepgift2.pop.PopStepActiveStepGift2Start;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import unnamed.DebugUtil;
import com.badlogic.gdx.util.UIUtils;

public class BtnActiveStep2Gift extends ActiveMenuBtn {
    public BtnActiveStep2Gift(IFlowStepHandler flowStepHandler, Stage stage) {
        super(flowStepHandler);
        activePopSteps.add(new PopStepActiveStepGift2Start(stage));
        setName("BtnActiveStep2Gift");
    }

    @Override
    public Actor createIcon() {
        var icon = UIUtils.getImage("images/ui/actives/stepgift/zhuan-rukouicon.png");
        return icon;
    }

    @Override
    public void btnClicked() {
        getName();
        DebugUtil.log();
        // With no event data there is nothing to show, so the click does nothing.
        if (activeData == null) return;
        var dialog = new DialogStep2Gift((StepGift2ActiveData) activeData);
        getStage().addActor(dialog);
        dialog.show();
        // Claims made inside the dialog can finish the event, so visibility is checked again as
        // soon as the dialog hides.
        dialog.addDialogCall(new FDialogCall(FDialogCall.Type.Hide) {
            @Override
            public void call(FocusDialog dialog2) {
                updateShowHide();
            }
        });
    }


    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    @Override
    public StepGift2ActiveData getActiveData() {
        return StepGift2M.getActiveData();
    }


    @Override
    public boolean btnHideWhenActiveNotValid(long timeNow) {
        if (super.btnHideWhenActiveNotValid(timeNow)
                || ((StepGift2ActiveData)activeData).isGiftAllGet())
            return true;
        return false;
    }
}
