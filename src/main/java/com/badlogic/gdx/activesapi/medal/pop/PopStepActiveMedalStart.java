/*
 * Decides whether the medal event's start dialog should pop up and builds that dialog. The checks
 * run in a fixed order. An event already marked as start-hinted stops it first. A start-pop limit
 * on the diamond or the pearl event stops it next. Only after both does the parent step's own
 * check decide.
 */
package com.badlogic.gdx.activesapi.medal.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.activesapi.medal.ActiveMedalM;
import com.badlogic.gdx.activesapi.medal.ui.DialogActiveMedalStart;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveMedalStart extends ActiveStartPopStep<ActiveMedalData, DialogActiveMedalStart> {
    public PopStepActiveMedalStart(Stage stage) {
        super(stage);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        if (activeData.isStartHinted()) return false;

        // A limit recorded for either of these two other events also suppresses the medal start
        // popup.
        if (ActivePopStartLimit.isActiveStartPopLimit(ActiveDiamondM.class))
            return false;
        if (ActivePopStartLimit.isActiveStartPopLimit(ActivePearlM.class))
            return false;

        // Falls back to the shared start-step rules only when no medal-specific reason has already
        // refused.
        return super.childAppendCheckNeedPopUp();
    }

    @Override
    public DialogActiveMedalStart createDialog() {
        return new DialogActiveMedalStart(activeData);
    }

    @Override
    public ActiveMedalData getActiveData() {
        return ActiveMedalM.getActiveData();
    }
}
