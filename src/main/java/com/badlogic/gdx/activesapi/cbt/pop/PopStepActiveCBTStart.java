/*
 * Pop-up step that opens the CBT start hint dialog, built from activeData. A claimed event
 * suppresses the pop-up; otherwise the base step decides.
 */
package com.badlogic.gdx.activesapi.cbt.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.activesapi.cbt.ui.DialogActiveCBTStartHint;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveCBTStart extends ActiveStartPopStep<ActiveCBTData, DialogActiveCBTStartHint> {
	public PopStepActiveCBTStart(Stage actionTarget) {
		super(actionTarget);
	}

	@Override
	public boolean childAppendCheckNeedPopUp() {
		// Once the reward is claimed the hint is no longer wanted, so the base check is skipped
		// entirely.
		if (activeData.isClaimed()) return false;
		return super.childAppendCheckNeedPopUp();
	}

	@Override
	public DialogActiveCBTStartHint createDialog() {
		return new DialogActiveCBTStartHint(activeData, this);
	}

	@Override
	public ActiveCBTData getActiveData() {
		return ActiveCBTM.getActiveData();
	}
}
