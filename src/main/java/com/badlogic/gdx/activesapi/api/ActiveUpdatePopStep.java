/*
 * Decides whether an in-progress activity dialog pops up. With synced server time, it refetches
 * the data on each call and needs a non-null activity whose time window holds server time
 * (inclusive at both ends), whose start was already hinted, and whose subclass check passes.
 */
package com.badlogic.gdx.activesapi.api;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import unnamed.Logger2;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import unnamed.TimeUtil;

/** 活动进行中的弹窗逻辑 */
public abstract class ActiveUpdatePopStep<T extends IActiveData, D extends FocusDialog> extends PopFlowStep<D> {
	public static final String TAG = ":ActUpdatePop";

	protected T activeData;

	public ActiveUpdatePopStep (Stage parameterTarget) {
		super(parameterTarget);
	}

	@Override
	public boolean isNeedPopUp () {
		if ( !TimeUtil.isServerTimeSynced()) {// 只在服务器时间正常的前提进行活动对话框检查
			Logger2.log(TAG, new Object[] {"ServerTime notOK"}, 0);
			return false;
		}
		final long serverTime = TimeUtil.now();
		// 数据有效性检查
		activeData = getActiveData();//每次重新获取

		// Requiring isStartHinted keeps this dialog back until the start hint has been recorded.
		if (activeData == null //
			|| activeData.getActiveStartTime() > serverTime//
			|| activeData.getActiveEndTime() < serverTime//
			|| !activeData.isStartHinted()//
			|| !childAppendCheckNeedPopUp()) return false;// 子类检查追加

		return true;
	}

	/** 父类检查通过后再检查是否需要弹窗 */
	public abstract boolean childAppendCheckNeedPopUp ();

	public abstract T getActiveData ();

}
