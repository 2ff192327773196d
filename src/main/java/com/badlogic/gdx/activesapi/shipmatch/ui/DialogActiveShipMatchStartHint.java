/*
 * Shows the start hint for the ship-match activity, built from the activity id, end time, hint
 * image and strings, with the continue button relabelled. When continue is pressed, it joins the
 * match and 0.3 seconds later opens the main ship-match dialog on the same stage. It then moves
 * its pending dialog callbacks to that dialog and dismisses itself.
 */
package com.badlogic.gdx.activesapi.shipmatch.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.shipmatch.ActiveShipMatchM;
import com.badlogic.gdx.activesapi.shipmatch.data.ActiveShipMatchData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

import unnamed.UiUtils;

/**
 * 活动开始提示框
 */
public class DialogActiveShipMatchStartHint extends ActiveDialogStartHint {
    ActiveShipMatchData activeData;

    public DialogActiveShipMatchStartHint(ActiveShipMatchData activeData) {
        super(activeData.getActiveId(), activeData.getActiveEndTime(), "images/ui/actives/shipmatch/sea-tishitu.png", R.strings.activeShipMatch, R.strings.activeShipMatchInfoTxt);
        this.activeData = activeData;
        btnContinue.setText(R.strings.enter);
    }

    @Override public void btnContinueClicked() {
        ActiveShipMatchM.joinShipMatch();
        // The callback reads getStage() again when it runs, so this dialog must still be on a
        // stage 0.3 seconds later; it dismisses itself only inside the callback, after the new
        // dialog is shown.
        UiUtils.runAfterDelay(getStage(), 0.3f, new CallAction() {
            @Override public void call() {
                DialogActiveShipMatch dialogShipMatch = new DialogActiveShipMatch(activeData);
                getStage().addActor(dialogShipMatch);
                dialogShipMatch.show();
                // Queued callbacks are copied to the new dialog and then cleared here, before
                // dismiss() runs.
                dialogShipMatch.getDialogCalls().addAll(getDialogCalls());
                getDialogCalls().clear();
                dismiss();
            }
        });
    }

    @Override public String getDialogName() {
        return "ActiveShipMatchStartHint";
    }
}
