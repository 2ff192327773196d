/*
 * Start-of-event popup step for the save bird event. It takes its data from ActiveSaveBirdM and
 * builds the start-hint dialog from it. It pops up only if the level data is valid, the reward is
 * unclaimed and the base step's own check also passes.
 */
package com.badlogic.gdx.activesapi.savebird.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.savebird.data.ActiveSaveBirdData;
import com.badlogic.gdx.activesapi.savebird.ui.DialogSaveBirdStartHint;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveSaveBirdStart extends ActiveStartPopStep<ActiveSaveBirdData, DialogSaveBirdStartHint> {

	public PopStepActiveSaveBirdStart(Stage stage) {
		super(stage);
	}

	@Override
	public DialogSaveBirdStartHint createDialog() {
		return new DialogSaveBirdStartHint(activeData);
	}

	@Override
	public ActiveSaveBirdData getActiveData() {
		return ActiveSaveBirdM.getActiveData();
	}
	
	@Override
	public boolean childAppendCheckNeedPopUp() {
		// The event's own conditions are checked first, so the base check runs only while the
		// event is still playable.
		if (!ActiveSaveBirdM.isLevelDataValid())
			return false;
		if (activeData.isClaimed())
			return false;
		return super.childAppendCheckNeedPopUp();
	}
}
