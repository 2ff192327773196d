/*
 * Start-of-event hint for the arrow-rank event: it passes the event id, end time, banner image,
 * title and hint text to the shared start-hint dialog and reports a fixed dialog name.
 */
package com.badlogic.gdx.activesapi.arrowrank.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveDataArrowRank;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

public class DialogArrowRankStartHint extends ActiveDialogStartHint {

    public DialogArrowRankStartHint(ActiveDataArrowRank activeData) {
        super(activeData.getActiveId(),
                activeData.getActiveEndTime(),
                "images/ui/actives/arrowrank/arena-start-map.png",
                R.strings.activeArrowRank,
                R.strings.activeArrowRankStartHint);
    }

    @Override
    public String getDialogName() {
        return "ArrowRankStartHint";
    }
}
