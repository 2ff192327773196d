/*
 * Shows the medal rank dialog once: the first time the player holds at least one event point and
 * the stored rank-hint flag is still false. The check reads the flag and the point count from the
 * event data. Once the dialog shows, dialogShowUp sets the flag, so every later check returns
 * false.
 */
package com.badlogic.gdx.activesapi.medal.pop;

import com.badlogic.gdx.activesapi.api.ActiveUpdatePopStep;
import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.activesapi.medal.ActiveMedalM;
import com.badlogic.gdx.activesapi.medal.ui.ActiveMedalRankDialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.IntPref;

public class PopStepActiveMedalRank extends ActiveUpdatePopStep<ActiveMedalData, ActiveMedalRankDialog> {
    public PopStepActiveMedalRank(Stage stage) {
        super(stage);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {

        // The flag is read with false as its fallback, so a player with nothing stored yet still
        // qualifies.
        if (!activeData.sdIsRankHint().get(false)) {
            IntPref point = activeData.sdPoint();
            // For example, a stored count of 0 keeps the popup off, while 1 or more turns it on.
            if (point.get(point.defaultValue) >= 1) {
                return true;
            }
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
        // The flag is set only after the dialog really appears, so a step that never displays
        // keeps asking on later checks.
        activeData.sdIsRankHint().put(true).flush();
    }
}
