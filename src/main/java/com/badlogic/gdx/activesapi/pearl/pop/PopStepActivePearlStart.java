/*
 * Decides whether the pearl event's start hint appears. With a positive count it never does; the
 * first such check instead marks the start as hinted. With no count, ActivePopStartLimit can block
 * it, and otherwise the parent's check decides.
 */
package com.badlogic.gdx.activesapi.pearl.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.pearl.ActivePearlData;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.pearl.ui.DialogActivePearlStart;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.IntPref;

public class PopStepActivePearlStart extends ActiveStartPopStep<ActivePearlData, DialogActivePearlStart> {


    public PopStepActivePearlStart(Stage target) {
        super(target);
    }


    @Override
    public boolean childAppendCheckNeedPopUp() {
        IntPref val = activeData.sdCount();
        // Once the count is above 0, every branch returns false. The call below sets the same flag
        // that DialogActivePearlStart.show() sets, so the start counts as hinted even though no
        // dialog appeared.
        if (val.get(val.defaultValue) > 0) {
            if (!activeData.isStartHinted()) {
                activeData.setStartHinted();
                return false;
            }
        } else {
            // The limit is checked before the parent, so a limited start pop-up is skipped without
            // asking the parent at all.
            if (ActivePopStartLimit.isActiveStartPopLimit(ActivePearlM.class)) {
                return false;
            }
            return super.childAppendCheckNeedPopUp();
        }
        return false;
    }

    @Override
    public DialogActivePearlStart createDialog() {
        return new DialogActivePearlStart(activeData);
    }

    @Override
    public ActivePearlData getActiveData() {
        return ActivePearlM.getActiveData();
    }
}
