/*
 * Decides whether the medal event's end popup should appear and, when it does, builds the medal
 * rank dialog for it. The popup is wanted only while the event data reports that an end hint is
 * due at the current time.
 */
package com.badlogic.gdx.activesapi.medal.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveEndPopStep;
import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.activesapi.medal.ActiveMedalM;
import com.badlogic.gdx.activesapi.medal.ui.ActiveMedalRankDialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.TimeUtil;

public class PopStepActiveMedalEnd extends ActiveEndPopStep<ActiveMedalData, ActiveMedalRankDialog> {
    public PopStepActiveMedalEnd(Stage stage) {
        super(stage);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        // The current time is passed in, so the same data object answers for whatever moment the
        // check runs. If the data says no hint is due, the step stays silent.
        if (activeData.isNeedShowEndHint(TimeUtil.now())) {
            return true;
        }
        return false;
    }

    @Override
    public ActiveMedalData getActiveData() {
        return ActiveMedalM.getActiveData();
    }

    @Override
    public ActiveMedalRankDialog createDialog() {
        return new ActiveMedalRankDialog(activeData);
    }

    @Override
    public void dialogShowUp() {
        super.dialogShowUp();
        // Runs after the parent's show logic, so the end popup is recorded against the medal event
        // only once the dialog has actually appeared.
        ActivePopStartLimit.activeEndPoped(ActiveMedalM.class);
    }
}
