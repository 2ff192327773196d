/*
 * Start-of-event popup step for the slot-machine event. It takes the event data from
 * ActiveLuckyTableM and, when the check allows, builds the start-hint dialog around that data.
 */
package com.badlogic.gdx.activesapi.luckytable.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.luckytable.ActiveLuckyTableM;
import com.badlogic.gdx.activesapi.luckytable.data.ActiveLuckyTableData;
import com.badlogic.gdx.activesapi.luckytable.ui.DialogActiveLuckyTableStartHint;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.Logger2;
import unnamed.UiUtils;

public class PopStepActiveLuckyTableStart extends ActiveStartPopStep<ActiveLuckyTableData, DialogActiveLuckyTableStartHint> {

	public PopStepActiveLuckyTableStart(Stage application) {
		super(application);
		this.isRepeatStartHint = true;
	}

	@Override
	public ActiveLuckyTableData getActiveData() {
		return ActiveLuckyTableM.getActiveData();
	}

	@Override
	public boolean childAppendCheckNeedPopUp() {
		// Pops up only when the event is inside its time window by server time, some tier is still
		// unclaimed, and the start hint has not been marked shown. A null or out-of-window event
		// logs "活动无效" and declines.
		if (activeData != null && activeData.isTimeValid(UiUtils.getServerTime())) {
			if (this.activeData.isClaimedAll()) {
				return false;
			}
			return !this.activeData.isStartHinted();
		} else {
			Logger2.log("活动配置 老虎机", new Object[] { "活动无效" }, 0);
			return false;
		}

	}

	@Override
	public DialogActiveLuckyTableStartHint createDialog() {
		return new DialogActiveLuckyTableStartHint(activeData);
	}
}
