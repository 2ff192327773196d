/*
 * Drives a menu button from time-limited event data. The inherited per-loop timer calls
 * updateShowHide, which reloads the data through getActiveData (or clears it while server time is
 * not ready). It then queues any ready pop-up steps onto the shared flow handler and either hides
 * the button or shows it with a countdown and red point. layerShowed clears the auto-pop flag and
 * detaches steps from their handlers, so pop-ups return only after setNeedCheckAutoPop(true) is
 * called again.
 */
package com.badlogic.gdx.actors.baseui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.api.IActiveData;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UU;

public abstract class ActiveMenuBtn<T extends IActiveData> extends UpdateMenuBtn {
	protected Array<PopFlowStep<?>> activePopSteps = new Array<PopFlowStep<?>>(3);
	protected T activeData;
	protected IFlowStepHandler flowStepHandler;
	protected boolean isNeedCheckAutoPop;

	public ActiveMenuBtn(IFlowStepHandler flowStepHandler) {
		super();
		this.flowStepHandler = flowStepHandler;
	}
	/**
	 * True when now falls outside the start–end window; with start 100 and end 200, time 250 or 50
	 * gives true and 150 gives false.
	 */
	protected boolean btnHideWhenActiveNotValid(long time) {
		return activeData.getActiveEndTime() < time || activeData.getActiveStartTime() > time;
	}
	protected void checkActivePopUp() {
		for (PopFlowStep<?> pop : activePopSteps) {
			if (checkPopValid(pop)) {
				flowStepHandler.addToFlowNoRepeat(pop);
			}
		}
	}
	@Override
	protected void checkInitTimeLoop() {
		if (isNeedUpdateShowHide()) {
			setVisible(false);
			addAction((updateTimeLoopAction = new TimeLoopAction(1) {
				@Override
				public void loopCall() {
					updateShowHide();
				}
			}));
		}
	}

	protected boolean checkPopValid(PopFlowStep<?> pop) {
		// A step that already has a handler is treated as queued and skipped, which keeps it from
		// being added twice.
		return pop.flowHandler() == null && pop.isNeedPopUp();
	}
	protected void childUpdateShowHide() {
	}
	protected boolean isActiveValidShowPop() {
		for (PopFlowStep<?> pop : activePopSteps) {
			if (checkPopValid(pop)) {
				return true;
			}
		}
		return false;
	}
	public boolean isNeedCheckAutoPop() {
		return isNeedCheckAutoPop;
	}
	protected boolean isNeedHideBtn(long time) {
		// The null check short-circuits first, so btnHideWhenActiveNotValid never dereferences
		// missing data.
		return activeData == null || !activeData.isStartHinted() || btnHideWhenActiveNotValid(time);
	}

	@Override
	public void layerShowed() {
		isNeedCheckAutoPop = false;
		for (PopFlowStep<?> pop : activePopSteps) {
			if (pop.flowHandler() != null) {
				pop.setHandler(null);
			}
		}
	}
	protected void lbTimeUpdate(long time) {
		// With end 5000 and time 2000 the label shows UU.timeStr(3000); once time reaches or
		// passes the end it shows the end string.
		if (activeData.getActiveEndTime() > time) {
			lbBtn.setText(UU.timeStr(activeData.getActiveEndTime() - time));
		} else {
			lbBtn.setText(R.strings.end);
		}
		updateLbSize();
	}
	public void setNeedCheckAutoPop(boolean isNeedCheckAutoPop) {
		this.isNeedCheckAutoPop = isNeedCheckAutoPop;
	}
	protected void updateActiveData() {
		if (!ServerTimeMgr.isServerTimeOkay()) {
			activeData = null;
		} else {
			activeData = getActiveData();
		}
	}
	@Override
	public void updateShowHide() {
		updateShowHideCommon();
		childUpdateShowHide();
	}

	protected void updateShowHideCommon() {
		updateActiveData();
		// flowStepHandler is assigned only after the MenuBtn constructor finishes, so this guard
		// covers any update run before that.
		if (activeData != null && flowStepHandler != null) {
			if (isNeedCheckAutoPop && isActiveValidShowPop()) {
				checkActivePopUp();
			}
		}

		long time = ServerTimeMgr.getServerTime();
		if (isNeedHideBtn(time)) {
			setVisible(false);
		} else {
			setVisible(true);
			lbTimeUpdate(time);
			redPoint.setVisible(activeData.isNeedShowRedPoint());
		}
	}

	public abstract T getActiveData();

}
