/*
 * Start hint for the event: it passes the event id, end time, art and strings to the base hint
 * dialog. Continue opens the main dialog, hands it the pending dialog calls and closes the hint.
 */
package com.badlogic.gdx.activesapi.luckytable.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.luckytable.data.ActiveLuckyTableData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

public class DialogActiveLuckyTableStartHint extends ActiveDialogStartHint {

    public final ActiveLuckyTableData activeData;
    public DialogActiveLuckyTableStartHint(ActiveLuckyTableData activeData) {
        super(activeData.getActiveId(), activeData.getActiveEndTime(), "images/ui/actives/luckyTable/lhj-start-tu.png",
                R.strings.activeLuckyTable, R.strings.activeLuckyTableHelp);
        this.activeData = activeData;
        setName("DialogActiveLuckyTableStartHint");
    }

    @Override
    public String getDialogName() {
        return "ActLuckyTable";
    }

    @Override
    public void btnContinueClicked() {
        DialogActiveLuckyTable dialog = new DialogActiveLuckyTable(activeData);
        getStage().addActor(dialog);
        // The calls are copied to the new dialog and then cleared here, so this hint no longer
        // holds them when its backCall runs.
        dialog.getDialogCalls().addAll(getDialogCalls());
        dialog.show();
        getDialogCalls().clear();
        backCall();
    }

    @Override
    public void show() {
        super.show();
        // The hint is marked as seen the first time it is shown; later shows skip the write.
        if (!activeData.isStartHinted())
            activeData.setStartHinted();
    }
}
