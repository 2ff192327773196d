/*
 * Keeps the event the button first latched onto, even after getActiveData moves on, so an ending
 * event stays shown. Stored data is swapped only for a different object with the same active id;
 * layerShowed drops it and refreshes to pick up new data.
 */
package com.badlogic.gdx.actors.baseui;

import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.time.ServerTimeMgr;

public abstract class ActiveMenuBtnWithEndHint<T extends IActiveData> extends ActiveMenuBtn<T> {
	public ActiveMenuBtnWithEndHint(IFlowStepHandler flowStepHandler) {
		super(flowStepHandler);
	}
	@Override
	public void layerShowed() {
		if (activeData != null) {
			activeData = null;
			updateShowHide();
		}
	}

	@Override
	protected void updateActiveData() {
		if (!ServerTimeMgr.isServerTimeOkay()) {
			activeData = null;
		} else {
			T newActiveData = getActiveData();
			if (activeData == null)
				activeData = newActiveData;
			// A new event with a different id is ignored here until layerShowed clears the stored
			// data.
			if (newActiveData != null && activeData != null && activeData != newActiveData && activeData.getActiveId() == newActiveData.getActiveId()) {
				activeData = newActiveData;
			}
		}
	}
	
}
