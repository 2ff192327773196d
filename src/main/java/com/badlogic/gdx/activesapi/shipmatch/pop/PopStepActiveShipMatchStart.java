/*
 * Pop-up step for the ship-match start hint dialog. It suppresses the hint once the player has
 * stored passed levels, or when the shared start-pop limit applies to ActiveShipMatchM. Only
 * otherwise does the parent start step decide.
 */
package com.badlogic.gdx.activesapi.shipmatch.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.shipmatch.ActiveShipMatchM;
import com.badlogic.gdx.activesapi.shipmatch.data.ActiveShipMatchData;
import com.badlogic.gdx.activesapi.shipmatch.ui.DialogActiveShipMatchStartHint;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.IntPref;

public class PopStepActiveShipMatchStart extends ActiveStartPopStep<ActiveShipMatchData, DialogActiveShipMatchStartHint>{

	public PopStepActiveShipMatchStart(Stage stage) {
		super(stage);
	}

	@Override
	public ActiveShipMatchData getActiveData() {
		return ActiveShipMatchM.getActiveData();
	}

	@Override
	public boolean childAppendCheckNeedPopUp() {
		IntPref sdPassLvCount = activeData.sdPassLvCount();
		// The stored pass count is read with the pref's own default, so a never-written pref
		// counts as that default.
		int lastLVs = (int) sdPassLvCount.get(sdPassLvCount.defaultValue);
		// Any positive stored count means the player is already racing, so this step never pops.
		// The first such check also records the hint as seen, which changes which dialog the menu
		// button opens.
		if (lastLVs > 0) {
			if (!activeData.isStartHinted()) {
				activeData.setStartHinted();
				return false;
			} else {
				return false;
			}
		} else if (ActivePopStartLimit.isActiveStartPopLimit(ActiveShipMatchM.class)) {
			return false;
		}
		return super.childAppendCheckNeedPopUp();
	}

	@Override
	public DialogActiveShipMatchStartHint createDialog() {
		return new DialogActiveShipMatchStartHint(activeData);
	}
}
