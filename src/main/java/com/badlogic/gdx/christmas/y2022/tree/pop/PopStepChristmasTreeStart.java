/*
 * Start pop-up step for the Christmas tree event. It reads the event data from
 * ChristmasActiveTreeM, never pops up once isClaimedAll is true, and otherwise leaves the decision
 * to the base step. The start-hint dialog is built from that data.
 */
package com.badlogic.gdx.christmas.y2022.tree.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.christmas.y2022.tree.ChristmasActiveTreeM;
import com.badlogic.gdx.christmas.y2022.tree.data.ChristmasTreeActiveData;
import com.badlogic.gdx.christmas.y2022.tree.ui.DialogChristmasActiveTreeStartHint;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepChristmasTreeStart extends ActiveStartPopStep<ChristmasTreeActiveData, DialogChristmasActiveTreeStartHint> {
    public PopStepChristmasTreeStart(Stage stage) {
        super(stage);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        // Checked before the inherited rule, so a fully claimed event never shows the hint,
        // whatever the base step would decide.
        if (activeData.isClaimedAll()) {
            return false;
        }
        return super.childAppendCheckNeedPopUp();
    }

    @Override
    public DialogChristmasActiveTreeStartHint createDialog() {
        return new DialogChristmasActiveTreeStartHint(activeData);
    }

    @Override
    public ChristmasTreeActiveData getActiveData() {
        // Asks ChristmasActiveTreeM on each call instead of keeping the data in this step.
        return ChristmasActiveTreeM.getActiveData();
    }
}
