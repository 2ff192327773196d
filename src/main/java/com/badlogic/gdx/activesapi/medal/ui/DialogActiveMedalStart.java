/*
 * Shows the medal event start hint by passing the event id, end time, picture, title and info
 * strings to ActiveDialogStartHint, and reports the name MedalStartHint.
 */
package com.badlogic.gdx.activesapi.medal.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

/**
 * 奖牌活动开始提示对话框
 */
public class DialogActiveMedalStart extends ActiveDialogStartHint {
    final ActiveMedalData activeData;

    public DialogActiveMedalStart(ActiveMedalData activeData) {
        super(activeData.getActiveId(), activeData.getActiveEndTime(), "images/ui/actives/medal/pai-kaishi.png",
                R.strings.medalChampion, R.strings.medalStartInfoTxt);
        this.activeData = activeData;
        setName("DialogActiveMedalStart");
    }

    @Override
    public String getDialogName() {
        return "MedalStartHint";
    }

    @Override
    public void show() {
        // The start-hint flag is set only after super.show() has run.
        super.show();
        activeData.setStartHinted();
    }
}
