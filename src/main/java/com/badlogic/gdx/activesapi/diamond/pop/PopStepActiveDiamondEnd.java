/*
 * Supplies the end-of-activity pop step with the diamond activity's data, its rank dialog as the
 * dialog to show, and an end-hint check against the current time. It also reports the shown pop to
 * the shared pop limiter.
 */
package com.badlogic.gdx.activesapi.diamond.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveEndPopStep;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondData;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.diamond.ui.ActiveDiamondRankDialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.TimeUtil;

public class PopStepActiveDiamondEnd extends ActiveEndPopStep<ActiveDiamondData, ActiveDiamondRankDialog> {

    public PopStepActiveDiamondEnd(Stage btnActionTarget) {
        super(btnActionTarget);
    }

    @Override
    public ActiveDiamondData getActiveData() {
        return ActiveDiamondM.getActiveData();
    }

    @Override
    public ActiveDiamondRankDialog createDialog() {
        return new ActiveDiamondRankDialog(activeData);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        // Pops only when the data says an end hint is due at the current time.
        return activeData.isNeedShowEndHint(TimeUtil.now());
    }

    @Override
    public void dialogShowUp() {
        super.dialogShowUp();
        // Runs the base show-up handling first, then records with the shared limiter that the
        // diamond activity's end pop has been shown.
        ActivePopStartLimit.activeEndPoped(ActiveDiamondM.class);
    }
}
