/*
 * Represents one rotating-task slot. Its config is held in memory, while the config ID, progress,
 * claim flag, hint flag and cooldown end live in stores shared with FixTaskM and indexed by
 * taskIndex. reset starts a new task in the slot, taskValAdd accumulates progress, and setClaimed
 * closes the task and sets when it may be rerolled.
 */
package com.badlogic.gdx.task.fixtask;

import com.badlogic.gdx.data.save.SDInt1;
import com.badlogic.gdx.data.save.SDLong1;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.UU;

public class TaskFixData {
	// 固定任务索引
	public final int taskIndex;
	final protected FixTaskM taskM;
	private final SDInt1 sdIds;
	private final SDInt1 sdVals;
	private final SDInt1 sdClaims;
	private final SDInt1 sdHints;
	private final SDLong1 sdColdDownTime;

	/**
	 * Null until reset or initConfig runs; the getters that read it need it to be set.
	 */
	private TaskFixConfigData config;


	public TaskFixData(FixTaskM taskM, int taskIndex, TaskFixConfigData config) {
		this.taskM = taskM;
		this.taskIndex = taskIndex;
		this.config = config;
		this.sdIds  = taskM.sdTaskConfigIds;
		this.sdVals = taskM.sdTaskVals;
		this.sdClaims = taskM.sdTaskClaims;
		this.sdHints = taskM.sdTaskClaimHintSign;
		this.sdColdDownTime = taskM.sdTaskColdDownTimes;
	}

	public long getColdDownTime() {
		return sdColdDownTime.get(taskIndex);
	}

	public TaskFixConfigData getConfig() {
		return config;
	}

	/**
	 * Reads the persisted ID, which can differ from config.id until reset writes it.
	 */
	public int getConfigID() {
		return sdIds.get(taskIndex);
	}

	public int getTarget() {
		return config.taskTarget;
	}

	/**
	 * PurchaseMoney targets are in hundredths, so 1999 gives "$19.99".
	 */
	public String getTargetStr() {
		if (config.taskType==TaskType.PurchaseMoney) {
			return StringUtil.format("$%.2f",getTarget()*0.01f);
		}
		return getTarget() + "";
	}

	public TaskType getTaskType() {
		return config.taskType;
	}

	public int getTaskVal() {
		return sdVals.get(taskIndex);
	}

	public String getTaskValStr(int val){
		if (config.taskType==TaskType.PurchaseMoney) {
			return StringUtil.format("$%.2f",val*0.01f);
		}
		return val + "";
	}

	public void initConfig(TaskFixConfigData config) {
		this.config = config;
	}

	public boolean isClaimHinted() {
		return sdHints.get(taskIndex) >0;
	}

	public boolean isClaimed() {
		return sdClaims.get(taskIndex) > 0;
	}

	/**
	 * A target of 0 or less counts as completed immediately.
	 */
	public boolean isCompleted() {
		return getTarget() <= getTaskVal();
	}

	/**
	 * Switches to the new config and clears progress, claim and hint. The cooldown end is left
	 * unchanged.
	 */
	public void reset(TaskFixConfigData config) {
		this.config = config;
		sdIds.set(taskIndex, this.config.id);
		sdVals.set(taskIndex, 0).flush();
		sdClaims.set(taskIndex, 0);
		sdHints.set(taskIndex, 0);
	}

	public void setClaimHinted() {
		sdHints.set(taskIndex, 1).flush();
	}

	public void setClaimed() {
		// The cooldown end, server time plus four hours, is stored before the claim flag.
		sdColdDownTime.set(taskIndex, ServerTimeMgr.getServerTime() + FixTaskM.TASK_COLDDOWN_TIME);
		sdClaims.set(taskIndex, 1).flush();
	}

	public void setColdDownTime(long time) {
		sdColdDownTime.set(taskIndex, time).flush();
	}

	public void taskValAdd(int addNum) {
		int taskVal = sdVals.get(taskIndex);
		// The new sum is written and flushed at once.
		sdVals.set(taskIndex, taskVal += addNum).flush();
	}

	@Override
	public String toString() {
		return "{TaskData| taskIndex["+taskIndex
				+"] taskConfigId["+getConfigID()
				+"] taskType["+getTaskType()
				+"] coldDown["+ UU.timeFormat(getColdDownTime())
				+"] taskVal["+getTaskVal() + "/" + getTarget()+"}";
	}

}
