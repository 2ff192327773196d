/*
 * Pop-up flow step that shows the exchange event's start hint once per event. It is suppressed
 * when the shared start-pop limit is hit, when the event is inactive, or when the hint has already
 * been shown.
 */
package com.badlogic.gdx.activesapi.exchange.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.activesapi.exchange.ui.DialogActiveExchangeStartHint;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;

public class PopStepActiveExchangeStart extends PopFlowStep {

    public PopStepActiveExchangeStart(Stage target) {
        super(target);
    }

    @Override
    public DialogActiveExchangeStartHint createDialog() {
        return new DialogActiveExchangeStartHint();
    }
    @Override
    public void dialogShowUp() {
        super.dialogShowUp();
        // Persisting the flag stops isNeedPopUp from firing again. It also lets
        // BtnActiveExchange.updateShowHide stop hiding the menu button. Recording the pop feeds
        // the shared limit checked below.
        ActiveExchangeM.sdStartHinted().set(true).flush();
        ActivePopStartLimit.activeStartPoped();
    }

    @Override
    public boolean isNeedPopUp() {

        // The shared start-pop limit is checked first, so other events' start dialogs can block
        // this one even before validity is considered.
        if(ActivePopStartLimit.isActiveStartPopLimit(ActiveExchangeM.class)){
            return false;
        }
        return ActiveExchangeM.isValid()
                && !ActiveExchangeM.sdStartHinted().get(false);
    }
}
