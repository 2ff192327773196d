/*
 * Menu entry button for the step gift event. The constructor registers the automatic pop step, and
 * a click opens the same dialog by hand. The button is hidden when the base validity check says so
 * or once every gift is claimed. Closing the dialog re-runs updateShowHide, so the button can
 * disappear right after the last claim.
 */
package com.badlogic.gdx.activesapi.stepgift.ui;

import com.badlogic.gdx.activesapi.stepgift.StepGiftM;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftActiveData;
import com.badlogic.gdx.activesapi.stepgift.pop.PopStepActiveStepGiftStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.DebugUtil;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.util.UIUtils;

public class BtnActiveStepGift extends ActiveMenuBtn {

    public BtnActiveStepGift(IFlowStepHandler flowStepHandler, Stage target) {
        super(flowStepHandler);
        activePopSteps.add(new PopStepActiveStepGiftStart(target));
        setName(BtnActiveStepGift.class.getSimpleName());
    }

    @Override
    public void btnClicked() {
        getName();
        DebugUtil.onBtnClick();
        // Without event data there is nothing to show, so the click does nothing.
        if (activeData == null) {
            return;
        }
        DialogStepGift dialog = new DialogStepGift((StepGiftActiveData)activeData);
        getStage().addActor(dialog);
        dialog.show();
        // The hide callback refreshes visibility, because a claim made inside the dialog may have
        // finished the event.
        dialog.addDialogCall(new FDialogCall(FDialogCall.Type.Hide) {
            @Override
            public void call(FocusDialog dialog) {
                updateShowHide();
            }
        });
    }

    @Override
    public boolean btnHideWhenActiveNotValid(long now) {
        if (super.btnHideWhenActiveNotValid(now)) {
            return true;
        }

        return ((StepGiftActiveData) activeData).isGiftAllGet();
    }

    @Override
    public Actor createIcon() {
        return UIUtils.getImage("images/ui/actives/stepgift/zhuan-rukouicon.png");
    }

    /**
     * Returns null, so this button reports no reward type.
     */
    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    @Override
    public StepGiftActiveData getActiveData() {
        return StepGiftM.getActiveData();
    }
}
