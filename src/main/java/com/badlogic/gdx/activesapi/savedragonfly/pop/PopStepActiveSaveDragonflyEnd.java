/*
 * Decides whether to show the end-of-activity hint for the dragonfly activity, using the activity
 * data from ActiveMSaveDragonfly. It offers the hint only when the player reached at least level
 * 1, left a reward unclaimed and has not seen it yet. Once the dialog shows, it records the end
 * pop with ActivePopStartLimit.
 */
package com.badlogic.gdx.activesapi.savedragonfly.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveEndPopStep;
import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.data.ActiveDataSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.ui.hint.ActiveDialogSaveDragonflyEndHint;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.IntPref;

public class PopStepActiveSaveDragonflyEnd extends ActiveEndPopStep<ActiveDataSaveDragonfly, ActiveDialogSaveDragonflyEndHint> {
    public PopStepActiveSaveDragonflyEnd(Stage target) {
        super(target);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        // If every reward is claimed or no level was reached, the end-hinted flag is set so this
        // dialog is not offered.
        if (!activeData.isClaimedAll()) {
            IntPref currLevelIndex = activeData.getSdCurrLevelIndex();
            int currReachLevel = currLevelIndex.get(currLevelIndex.defaultValue);
            if (currReachLevel >= 1) {
                // isNeedEndHint adds the checks that the end time has passed and that the hint was
                // not shown yet.
                if (activeData.isNeedEndHint()) {
                    return true;
                }
                return false;
            }
        }
        activeData.setEndHinted(false);
        return false;
    }
    
    @Override
    public ActiveDataSaveDragonfly getActiveData() {
        return ActiveMSaveDragonfly.getActiveData();
    }

    @Override
    public ActiveDialogSaveDragonflyEndHint createDialog() {
        return new ActiveDialogSaveDragonflyEndHint(activeData);
    }

    @Override
    public void dialogShowUp() {
        // The base behaviour runs first, then the end pop is recorded for this activity class.
        super.dialogShowUp();
        ActivePopStartLimit.activeEndPoped(ActiveMSaveDragonfly.class);
    }
}
