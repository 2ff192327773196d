/*
 * Pop-up step that opens the ship-match progress dialog for the ship-match active's data, fetched
 * from ActiveShipMatchM.
 */
package com.badlogic.gdx.activesapi.shipmatch.pop;

import com.badlogic.gdx.activesapi.api.ActiveUpdatePopStep;
import com.badlogic.gdx.activesapi.shipmatch.ActiveShipMatchM;
import com.badlogic.gdx.activesapi.shipmatch.data.ActiveShipMatchData;
import com.badlogic.gdx.activesapi.shipmatch.ui.DialogActiveShipMatch;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveShipMatchRank extends ActiveUpdatePopStep< ActiveShipMatchData, DialogActiveShipMatch> {

	public PopStepActiveShipMatchRank(Stage stage) {
		super(stage);
	}

	@Override
	public ActiveShipMatchData getActiveData() {
		return ActiveShipMatchM.getActiveData();
	}

	@Override
	public boolean childAppendCheckNeedPopUp() {

		// Pops up only while the turn is running and at least 15 levels are passed this turn: 15
		// or more with the turn open gives true, while 14, or any count after the turn ends, gives
		// false.
		return !activeData.isTurnEnded() && activeData.getCurrTurnPassLvs() >= 15;
	}

	@Override
	public DialogActiveShipMatch createDialog() {
		return new DialogActiveShipMatch(activeData);
	}
}
