/*
 * Start-of-event hint dialog for the Christmas tree event, built by the superclass from the event
 * id, the end time, a hint image, and the title and hint strings.
 */
package com.badlogic.gdx.christmas.y2022.tree.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.ui.dialog.ActiveDialogStartHint;
import com.badlogic.gdx.christmas.y2022.tree.data.ChristmasTreeActiveData;

public class DialogChristmasActiveTreeStartHint extends ActiveDialogStartHint {

    public DialogChristmasActiveTreeStartHint(ChristmasTreeActiveData xmasActData) {
        super(xmasActData.getActiveId(), xmasActData.getActiveEndTime(), "images/ui/crismas2022/acttree/sd2-kaishitishi.png", R.strings.christmasTree, R.strings.christmasTreeStartHint);
        this.activeData = xmasActData;
        setName("DialogChristmasActiveTreeStartHint");
    }

    @Override
    public String getDialogName() {
        return "ChristmasTree";
    }

    final public ChristmasTreeActiveData activeData;

    @Override
    public void show() {
        // The hint is recorded as shown through setStartHinted only after super.show() has run.
        super.show();
        activeData.setStartHinted();
    }
}
