/*
 * Pop-up flow step that offers the daily check-in dialog once check-in is available and the
 * current level number is above 20.
 */
package com.badlogic.gdx.actors.baseui.pop;

import com.badlogic.gdx.actors.dialog.DayCheckDialog;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.ui.AbstractStage;

public class PopStepDayCheck extends PopFlowStep<DayCheckDialog> {
    public PopStepDayCheck(Stage stage) {
        super(stage);
    }

    @Override
    public boolean isNeedPopUp() {
        // Level 20 itself does not qualify; the first level that does is 21.
        return DayCheckDialog.canCheckIn() && LevelMgr.getInstance().currentLevel().getLevelNum() > 20;
    }

    @Override
    public DayCheckDialog createDialog() {
        return new DayCheckDialog((AbstractStage) stage);
    }
}
