/*
 * Decides whether an activity's start dialog pops up and, once it is shown, marks the start as
 * hinted and counts it against the shared start-pop limit. isNeedPopUp runs its checks in order.
 * For outcomes that cannot change while the same data object stays, it sets the inherited
 * isSkipCheckNoPop latch, so later calls return false at once.
 */
package com.badlogic.gdx.activesapi.api;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import unnamed.Logger2;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import unnamed.TimeUtil;

/** 活动开始的弹窗逻辑 */
public abstract class ActiveStartPopStep<T extends IActiveData, D extends FocusDialog> extends PopFlowStep<D> {
	public static final String TAG = ":ActStartPop";

	protected T activeData;
	/** 活动剩余时间不足此值时跳过开始页面；默认10分钟 */
	protected long skipShowStartTime = 10 * 60000;
	/** 是否需要重复显示启动画面，一般只显示一次 */
	protected boolean isRepeatStartHint = false;

	public ActiveStartPopStep (Stage parameterTarget) {
		super(parameterTarget);
	}

	/** 父类检查通过后再检查是否需要弹窗 */
	public boolean childAppendCheckNeedPopUp () {
		return true;
	}

	@Override
	public boolean isNeedPopUp () {
		if (TimeUtil.isServerTimeSynced()) {// 只在服务器时间正常的前提进行活动对话框检查

			if(ActivePopStartLimit.isActiveStartPopLimit()){
				Logger2.log(TAG, new Object[] {"active[", getClass().getSimpleName(), "] startPopLimit"}, 0);
				return false;
			}

			T tempData = getActiveData();// 获取可变数据
			// The comparison is by reference, so only a different data object clears the latch;
			// changes inside the same object do not.
			if (activeData != tempData) {
				activeData = tempData;
				isSkipCheckNoPop = false;
			}

			if (isSkipCheckNoPop) return false;

			final long serverTime = TimeUtil.now();
			// 数据有效性检查
			if (activeData == null) {// 没有数据则跳过后续检查，直到数据变化
				isSkipCheckNoPop = true;
				Logger2.log(TAG, new Object[] {"active[", getClass().getSimpleName(), "] activeData isNull"}, 0);
				return false;
			}

			// Not having started yet does not set the latch, because the activity can still start
			// while the data stays the same.
			if (activeData.getActiveStartTime() > serverTime) {// 活动未开始
				Logger2.log(TAG, new Object[] {"active[", activeData, "] isNotValid. NotStart"}, 0);
				return false;
			}

			// Example: with the default 600000 ms, an activity that ends five minutes from now
			// fails here and is latched off.
			if (activeData.getActiveEndTime() < serverTime + skipShowStartTime) { // 走到这里都是有效的活动数据，活动已经结束非有效
				isSkipCheckNoPop = true; //可以跳过检查，数据无效后再不必检查的
				Logger2.log(TAG, new Object[] {"active[", activeData, "] isNotValid. Ended"}, 0);
				return false;
			}

			if (activeData.isStartHinted() && !isRepeatStartHint) { // 走到这里都是有效的活动数据，活动已经提示过了
				isSkipCheckNoPop = true;
				Logger2.log(TAG, new Object[] {"active[", activeData, "] hinted start."}, 0);
				return false;
			}

			// A failing subclass check is not latched and is tried again on the next call.
			if ( !childAppendCheckNeedPopUp()) {
				Logger2.log(TAG, new Object[] {"active[", activeData, "] childCheck faild."}, 0);
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public void dialogShowUp () {
		super.dialogShowUp();
		// 设置活动已经提示过开始
		activeData.setStartHinted();
		// 记录活动开始弹窗，用于弹窗次数限制
		ActivePopStartLimit.activeStartPoped();
	}

	public abstract T getActiveData ();

}
