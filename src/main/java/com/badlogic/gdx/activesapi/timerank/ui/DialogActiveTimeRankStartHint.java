/*
 * Information-only start hint for the time-rank event, built from the event id, end time, hint
 * image and texts; its continue button just runs the base behaviour. BtnActiveTimeRank opens it
 * for players who have not been hinted yet, and DialogActiveTimeRank opens it from its help
 * button.
 */
package com.badlogic.gdx.activesapi.timerank.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

public class DialogActiveTimeRankStartHint extends ActiveDialogStartHint {
    ActiveTimeRankData activeData;
    public DialogActiveTimeRankStartHint(ActiveTimeRankData actdata) {
        super(actdata.getActiveId(), actdata.getActiveEndTime(),
                "images/ui/actives/timerank/survive-tishitu.png",
                R.strings.activeTimeRank,
                R.strings.activeTimeRankInfoTxt);
        activeData = actdata;

    }

    @Override
    public String getDialogName() {
        return "ActiveTimeRankStartHint";
    }

    @Override
    public void btnContinueClicked() {
        super.btnContinueClicked();
    }
}
