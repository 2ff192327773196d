/*
 * A repeating timer driven by update: after an initial delay it calls run once per elapsed
 * interval. It either catches up all missed intervals in one update or, with isLimitByFrame, runs
 * at most once per call.
 */
package com.badlogic.gdx.core;

import com.badlogic.gdx.utils.Array;

public class EngineTask {
	boolean isRunning;
	float itDelay;
	float delayRunTime;
	float intervalTime;
	public boolean isLimitByFrame = false;

	Array<EngineTask> taskList;

	public void cancel() {
		isRunning = false;
	}

	public Array<EngineTask> getTaskList() {
		return taskList;
	}

	public boolean isScheduled() {
		return isRunning && taskList != null && taskList.contains(this, true);
	}

	public void restart(float delay, float interval) {
		delayRunTime = delay;
		intervalTime = interval;
		itDelay = interval;
		isRunning = true;
	}

	public void run() {
	}

	public void setTaskList(Array<EngineTask> taskList) {
		this.taskList = taskList;
	}

	/**
	 * restart sets itDelay equal to the interval, so run fires on the first update after the
	 * delay. Example: restart(0, 0.5) followed by update(1.2) runs once and leaves itDelay at 1.2,
	 * so the next update runs twice.
	 */
	public void update(float delta) {
		if (isRunning) {
			if (delayRunTime > 0) {
				delayRunTime -= delta;
			} else {
				if (!isLimitByFrame) {
					while (itDelay >= intervalTime) {
						itDelay -= intervalTime;
						run();
					}
				} else {
					if (itDelay >= intervalTime) {
						itDelay -= intervalTime;
						run();
					}
				}
				itDelay += delta;
			}
		}
	}
}
