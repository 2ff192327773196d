/*
 * Start-hint dialog for One Egg. It passes the event id, end time, banner image, title and help
 * text to ActiveDialogStartHint, and calls setStartHinted on the event data every time it is
 * shown.
 */
package com.badlogic.gdx.activesapi.oneegg.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.oneegg.data.ActiveOneEggData;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;

public class DialogActiveOneEggStartHint extends ActiveDialogStartHint {
    public final ActiveOneEggData activeData;

    public DialogActiveOneEggStartHint(ActiveOneEggData activeData) {
        super(
                activeData.getActiveId(),
                activeData.getActiveEndTime(),
                "images/ui/actives/one_egg/egg-kaishitishi.png",
                R.strings.activeOneEgg,
                R.strings.activeOneEggHelp);
        this.activeData = activeData;
        setName("DialogActiveOneEggStartHint");
    }

    @Override
    public String getDialogName() {
        return "OneEGG";
    }

    @Override
    public void show() {
        super.show();
        // Runs after the parent has shown the dialog, so the hint is recorded only once it is
        // actually displayed.
        activeData.setStartHinted();
    }
}
