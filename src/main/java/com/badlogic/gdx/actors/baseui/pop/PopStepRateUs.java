/*
 * Pop-up flow step for the rate dialog, which pops whenever the GameSet.isNeedShowRate flag is
 * set.
 */
package com.badlogic.gdx.actors.baseui.pop;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.RateDialog;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepRateUs extends PopFlowStep<RateDialog> {
    public PopStepRateUs(Stage stage) {
        super(stage);
    }

    @Override
    public void dialogShowUp() {
        super.dialogShowUp();
        // Stores the show time in whole seconds since the epoch under rateLastShowTime and flushes
        // it right away. It then clears the flag, so the dialog does not pop again until the flag
        // is set once more.
        MainGame.instance.getMyPreferences().putLong("rateLastShowTime", System.currentTimeMillis() / 1000).flush();
        GameSet.isNeedShowRate = false;
    }

    @Override
    public boolean isNeedPopUp() {
        return GameSet.isNeedShowRate;
    }

    @Override
    public RateDialog createDialog() {
        return new RateDialog();
    }
}
