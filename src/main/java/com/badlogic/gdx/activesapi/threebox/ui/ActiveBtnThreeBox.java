/*
 * Menu button for the three-box event. It queues the start popup step, opens the event dialog on
 * click, and re-checks its own visibility after that dialog hides. Event data always comes from
 * ActiveMThreeBox. For the local variant, the label is set to the event title after the base
 * update.
 */
package com.badlogic.gdx.activesapi.threebox.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.threebox.ActiveDataThreeBox;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.activesapi.threebox.pop.PopStepActiveThreeBoxStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import unnamed.DebugUtil;
import com.badlogic.gdx.util.UIUtils;

public class ActiveBtnThreeBox extends ActiveMenuBtn<ActiveDataThreeBox> {


    public ActiveBtnThreeBox(IFlowStepHandler flowStepHandler, Stage stage) {
        super(flowStepHandler);
        activePopSteps.add(new PopStepActiveThreeBoxStart(stage));
        setName("ActiveBtnThreeBox");
    }

    @Override
    public Actor createIcon() {
        return UIUtils.getImage("images/ui/actives/threebox/sbx-baoxiang3.png");
    }



    @Override
    public ActiveDataThreeBox getActiveData() {
        return ActiveMThreeBox.getActiveData();
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    @Override
    public void btnClicked() {
        getName();
        DebugUtil.logClick();

        // Clicks do nothing until event data exists.
        if(activeData == null) return;
        ActiveDialogThreeBox dialog = new ActiveDialogThreeBox(activeData);
        getStage().addActor(dialog);
        dialog.show();
        // HideOnce fires on one hide, so visibility is re-evaluated after the player closes the
        // dialog, picking up any claims made inside it.
        dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
            @Override
            public void call(FocusDialog dialog) {
                updateShowHide();
            }
        });
    }

    @Override
    public void updateShowHideCommon() {
        super.updateShowHideCommon();

        // Runs after the base update so this text replaces whatever the base set.
        if(ActiveMThreeBox.isLocalActive()){
            lbBtn.setText(R.strings.threeBox);
            updateLbSize();
        }
    }

    @Override
    public boolean btnHideWhenActiveNotValid(long endTime) {
        // Either check alone hides the button: the base rule, or ActiveMThreeBox judging the data
        // invalid at endTime.
        return super.btnHideWhenActiveNotValid(endTime) ||  !ActiveMThreeBox.isActiveValid(activeData, endTime);
    }
}
