/*
 * Decides whether to show the start hint for the dragonfly activity. It refuses when the level
 * data is invalid, when every reward is already claimed or when ActivePopStartLimit blocks the
 * start pop for this activity. Only then does it defer to the base class check.
 */
package com.badlogic.gdx.activesapi.savedragonfly.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.data.ActiveDataSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.ui.hint.ActiveDialogSaveDragonflyStartHint;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveSaveDragonflyStart extends ActiveStartPopStep<ActiveDataSaveDragonfly, ActiveDialogSaveDragonflyStartHint> {
    public PopStepActiveSaveDragonflyStart(Stage target) {
        super(target);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        if (!ActiveMSaveDragonfly.isLevelDataValid()) {
            return false;
        }
        if (activeData.isClaimedAll()) {
            return false;
        }
        if (ActivePopStartLimit.isActiveStartPopLimit(ActiveMSaveDragonfly.class)) {
            return false;
        }
        // The base check runs only after all three activity-specific refusals have passed.
        return super.childAppendCheckNeedPopUp();
    }
    
    @Override
    public ActiveDataSaveDragonfly getActiveData() {
        return ActiveMSaveDragonfly.getActiveData();
    }

    @Override
    public ActiveDialogSaveDragonflyStartHint createDialog() {
        return new ActiveDialogSaveDragonflyStartHint(activeData);
    }
}
