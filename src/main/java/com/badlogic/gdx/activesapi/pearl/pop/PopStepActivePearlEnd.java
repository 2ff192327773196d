/*
 * Decides whether the pearl event's ending pop-up should appear and builds it: the check asks the
 * event data whether an end hint is due right now, the dialog it shows is the rank dialog, and
 * once the dialog is up the step tells ActivePopStartLimit that the end pop-up for ActivePearlM
 * has appeared.
 */
package com.badlogic.gdx.activesapi.pearl.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveEndPopStep;
import com.badlogic.gdx.activesapi.pearl.ActivePearlData;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.pearl.ui.ActivePearlRankDialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.TimeUtil;

public class PopStepActivePearlEnd extends ActiveEndPopStep<ActivePearlData, ActivePearlRankDialog> {


    public PopStepActivePearlEnd(Stage target) {
        super(target);
    }


    @Override
    public boolean childAppendCheckNeedPopUp() {
        // The time comes from TimeUtil.now(), so the answer reflects the moment the pop-up check
        // runs.
        if (activeData.isNeedShowEndHint(TimeUtil.now())) {
            return true;
        }
        return false;
    }

    @Override
    public ActivePearlRankDialog createDialog() {
        return new ActivePearlRankDialog(activeData);
    }

    @Override
    public void dialogShowUp() {
        // The parent's show handling runs first, and only then is the end pop-up recorded.
        super.dialogShowUp();
        ActivePopStartLimit.activeEndPoped(ActivePearlM.class);
    }

    @Override
    public ActivePearlData getActiveData() {
        return ActivePearlM.getActiveData();
    }
}
