/*
 * Refreshes a label on each loop call with the countdown to the activity's end, and switches to
 * the end string once server time reaches that end.
 */
package com.badlogic.gdx.activesapi.api;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;

import unnamed.CommonUtil;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiUtils;

/** 倒计时监控轮询 */
public class ActiveTimeLabelLoop extends TimeLoopAction {
	IActiveData activeData;
	VLabel lbTime;
	long endTime;//活动结束时间，只在创建时获取一次

	public ActiveTimeLabelLoop (IActiveData activeData, VLabel lbTime) {
		super(1);
		this.activeData = activeData;
		this.lbTime = lbTime;
		// The end time is read only once here, so a later change to the activity's end time does
		// not move the countdown.
		endTime = activeData.getActiveEndTime();
	}

	@Override
	public void loopCall () {
		long timeNow = UiUtils.getServerTime();
		long endTime = this.endTime;
		final VLabel lbTime = this.lbTime;
		if (timeNow < endTime) { 
			CommonUtil.updateCountdown(endTime, timeNow, lbTime);
		} else {
			lbTime.setText(R.strings.end);
		}
	}

}
