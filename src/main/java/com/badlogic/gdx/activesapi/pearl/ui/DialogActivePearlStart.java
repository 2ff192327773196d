/*
 * Start hint dialog for the pearl event, built on ActiveDialogStartHint from the event id, its end
 * time, a picture and two strings. Showing it marks the start as hinted. Continue opens the rank
 * dialog when the count is positive and then closes this dialog.
 */
package com.badlogic.gdx.activesapi.pearl.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.pearl.ActivePearlData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import unnamed.IntPref;

public class DialogActivePearlStart extends ActiveDialogStartHint {

    ActivePearlData active;

    public DialogActivePearlStart(ActivePearlData active) {
        super(active.getActiveId(), active.getActiveEndTime(), "images/ui/actives/pearl/pearl-kaishitishitu.png", R.strings.pearlCollet, R.strings.activePearlStartInfoTxt);

        this.active = active;
        setName("DialogActivePearlStart");
    }


    @Override
    public void btnContinueClicked() {
        IntPref val = active.sdCount();
        if (val.get(val.defaultValue) > 0) {
            ActivePearlRankDialog rankDialog = new ActivePearlRankDialog(active);
            getStage().addActor(rankDialog);
            rankDialog.show();

            // This dialog's callbacks are moved to the rank dialog and then cleared, so they
            // belong to the rank dialog and no longer fire when backCall closes this one.
            for (FDialogCall adapter : getDialogCalls()) {
                rankDialog.addDialogCall(adapter);
            }
            getDialogCalls().clear();
        }
        backCall();
    }

    @Override
    public String getDialogName() {
        return "PearlStartHint";
    }

    @Override
    public void show() {
        super.show();
        active.setStartHinted();
    }
}
