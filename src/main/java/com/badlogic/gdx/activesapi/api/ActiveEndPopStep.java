/*
 * Decides whether an activity's end dialog pops up. It only checks when server time is synced,
 * then refetches the activity data and returns true when that data exists, its end time is at or
 * before server time, its start was already hinted, and the subclass check passes. Checks stop at
 * the first false condition.
 */
package com.badlogic.gdx.activesapi.api;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import unnamed.TimeUtil;

/** 活动的结束检查对话框，基本与开始等同 */
public abstract class ActiveEndPopStep<T extends IActiveData, D extends FocusDialog> extends PopFlowStep<D> {
	public static final String TAG = ":ActEndPop";

	protected T activeData;
	protected IFlowStepHandler flowHandler;

	public ActiveEndPopStep (Stage parameterTarget) {
		super(parameterTarget);
	}

	@Override
	public boolean isNeedPopUp () {
		if (TimeUtil.isServerTimeSynced()) {// 只在服务器时间正常的前提进行活动对话框检查

			final long serverTime = TimeUtil.now();
			activeData = getActiveData();

			if (activeData != null //
				&& activeData.getActiveEndTime() <= serverTime //
				&& activeData.isStartHinted() //
				&& childAppendCheckNeedPopUp()) return true; // 子类检查追加

		}
		return false;
	}

	/** 父类检查通过后再检查是否需要弹窗 */
	public abstract boolean childAppendCheckNeedPopUp ();

	public abstract T getActiveData ();

}
