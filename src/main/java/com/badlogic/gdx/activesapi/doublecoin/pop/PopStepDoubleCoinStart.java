/*
 * Shows the double-coin start hint at most once. The step pops only when server time is synced,
 * the double-coin activity is valid now and the start-hint flag is unset. On show it sets that
 * flag, asks the world screen to play the unlock display, and dismisses its own transparent dialog
 * when that display calls back.
 */
package com.badlogic.gdx.activesapi.doublecoin.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.doublecoin.ActiveDoubleCoinM;
import com.badlogic.gdx.activesapi.doublecoin.ui.BtnDoubleCoin;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import unnamed.TimeUtil;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.screens.WorldScreen;

public class PopStepDoubleCoinStart extends PopFlowStep {


    public PopStepDoubleCoinStart(Stage actionHost) {
        super(actionHost);
    }

    @Override
    public FocusDialog createDialog() {
        FocusDialog dialog = new FocusDialog();
        // A fully transparent background leaves only the world screen's unlock display visible
        // behind this placeholder dialog.
        dialog.getDialogBg().getColor().a = 0;
        dialog.setRemoveWhenDismiss(true);
        return dialog;
    }

    @Override
    public void dialogShowUp() {
        super.dialogShowUp();
        // The flag is committed before the display starts, so later isNeedPopUp checks return
        // false from this point on.
        ActiveDoubleCoinM.sdHintStart().put(true).commit();

        WorldScreen world = WorldScreen.instance;
        CallBack onDone = new CallBack() {
            @Override
            public void call() {
                dialog.dismiss();
            }
        };
        world.showUnlockDoubleCoin(onDone);

        ActivePopStartLimit.activeStartPoped();
    }

    @Override
    public boolean isNeedPopUp() {
        if (!TimeUtil.isServerTimeSynced()) return false;
        if (!ActiveDoubleCoinM.isAllDoubleValid(TimeUtil.now())) return false;
        // A missing hint flag reads as false, so a fresh save still pops.
        boolean isHinted = ActiveDoubleCoinM.sdHintStart().get(false);
        if (isHinted) return false;
        return true;
    }


}
