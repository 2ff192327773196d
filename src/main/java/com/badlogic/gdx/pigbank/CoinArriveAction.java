/*
 * Runs when one flying coin reaches the bank icon. It subtracts the shared step from its
 * CoinFlyAction's remaining count, stopping at zero, and shows the result on the label. It then
 * replays the icon's bump and plays the bank sound.
 */
package com.badlogic.gdx.pigbank;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class CoinArriveAction extends CallAction {
    final CoinFlyAction flyAction;

    CoinArriveAction(CoinFlyAction flyAction) {
        this.flyAction = flyAction;
    }

    @Override
    public void call() {
        flyAction.remaining -= flyAction.step;
        if (flyAction.remaining < 0) {
            flyAction.remaining = 0;
        }
        flyAction.label.setText(flyAction.remaining);
        // Clearing first restarts the bump on each landing, 0.1 s apart, instead of stacking scale
        // actions on the icon.
        flyAction.bankIcon.clearActions();
        flyAction.bankIcon.setScale(1.1f);
        flyAction.bankIcon.addAction(Actions.scaleTo(1, 1, 0.1f));
        SoundMgr.getInstance().playSound(R.sound.piggybank);
    }
}
