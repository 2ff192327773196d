/*
 * Manages daily tasks: a lazily created singleton loads task configs from two text files, keeps
 * per-slot task state in a preferences store, and rolls a fresh task list when the server day
 * changes. Progress reports go through taskComplete, which first checks for a day reset, then adds
 * the value to every matching daily task and forwards it to FixTaskM. Claims check that a task is
 * completed and unclaimed, show a reward dialog when a reward is configured, and mark the task
 * claimed in the callback. Public entry points are static and go through getInstance, so they
 * share the saved state and task array.
 */
package com.badlogic.gdx.task;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDInt1;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.task.config.TaskConfigData;
import com.badlogic.gdx.task.config.TaskConfigList;
import com.badlogic.gdx.task.fixtask.FixTaskM;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.ThinkDataUploader;
import com.badlogic.gdx.utils.UU;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TaskM {
	/**
	 * Both prefixes are removed from the save file on each daily reset, so every "C_DayTask..."
	 * key below (ids, values, claims, hint signs) is wiped before a new list is rolled.
	 */
	private static final String SK_DayScore = "C_DayScore";
	private static final String SK_DayTask = "C_DayTask";

	Preferences saveFile;
	/**
	 * Holds midnight of the server day on which tasks were last rolled, not the exact reset
	 * moment.
	 */
	SDLong sdDayTaskTime;
	/**
	 * The four SDInt1 stores are read per task slot with get(i), so slot i's id, progress, claim
	 * and hint flag share one index.
	 */
	SDInt1 sdDayTaskConfigIds;
	SDInt1 sdDayTaskVals;
	SDInt1 sdDayTaskClaims;
	SDInt1 sdDayTaskClaimHintSign;
	SDBool sdGuideUnlock;
	SDInt sdDayListId;
	SDInt sdDayTaskCount;

	/**
	 * Task configs keyed by config id; the list map is keyed by list id, and each list gives the
	 * task ids for one day.
	 */
	final Map<Integer, TaskConfigData> dayTaskConfigs;
	final Map<Integer, TaskConfigList> dayListTaskConfigs;
	/**
	 * Built lazily by getDayTasks and rebuilt by randTaskIds on a new day.
	 */
	final Array<TaskData> dayTasks;
	private FixTaskM fixTaskM;

	private static TaskM instance;

	private TaskM() {
		saveFile = CommonPreferences.getPreferences("TaskSaveNew");
		sdDayTaskTime = new SDLong("DayTaskCheckTime", saveFile);
		sdDayTaskConfigIds = new SDInt1("C_DayTaskID_%s", saveFile);
		sdDayTaskVals = new SDInt1("C_DayTaskVal_%s", saveFile);
		sdDayTaskClaims = new SDInt1("C_DayTaskClaim_%s", saveFile);
		sdDayTaskClaimHintSign = new SDInt1("C_DayTaskHintC_%s", saveFile);
		sdDayListId = new SDInt("DayListID", saveFile);
		sdDayTaskCount = new SDInt("DayTaskCount", saveFile);
		sdGuideUnlock = new SDBool("GuideUnlock", saveFile);

		dayTaskConfigs = new HashMap<>();
		dayListTaskConfigs = new HashMap<>();
		dayTasks = new Array<>();
		fixTaskM = new FixTaskM();
		// Configs are loaded once, after the save slots are bound; nothing reloads them later.
		loadConfigs();
	}

	public static final String TAG = ":TaskM";

	private void _claimTask(final TaskData taskData, final CallBack callBack, String from) {
		LLU.v(TAG, "领取任务:", taskData);
		if (taskData == null) {
			LLU.v(TAG, "领取", from, ": taskData isNull");
			return;
		}
		if (taskData.isClaimed()) {
			LLU.v(TAG, "领取", from, ": 已领取!");
			return;
		}
		if (!taskData.isCompleted()) {
			LLU.v(TAG, "领取", from, ": 目标未达到[", taskData.getTaskVal(), " < ", taskData.getTarget(), "]");
			return;
		}
		// Runs after the reward dialog finishes; the task is marked claimed before the caller's
		// callback and analytics, so both see the claimed state and the claimed count includes
		// this task.
		CallBackObj<Integer> oC = new CallBackObj<Integer>() {
			@Override
			public void call(Integer cId) {
				taskData.setClaimed();
				if (callBack != null)
					callBack.call();
				uploadAnalyzeTaskClaim(taskData);
				// Upload errors are caught so they cannot undo a claim that already happened.
				try {
					ClaimFrom.claimUpload("N12_3Task", taskData.isDayTask ? "Day" : "Week", 0, cId, taskData.getConfig().rewardData.rewards);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		ChallengeReward rewardData = taskData.getConfig().rewardData;
		if (rewardData != null) {
			// The reward is tagged with the config id before the dialog; with no reward configured
			// the callback runs at once with 1 as the claim id.
			rewardData.rewardId = taskData.getConfigID();
			LLU.v(TAG, "弹出领取任务奖励界面! stage[", StageHelper.stage, "]");
			RewardU.claim(StageHelper.stage, "Task", from + "Claim|" + taskData, rewardData, oC);
		} else {
			oC.call(1);
		}
	}

	/**
	 * Passes false, so hint flags are ignored and any completed, unclaimed daily or fix task
	 * counts.
	 */
	private boolean _isHasClaim() {
		if (isHasClaimHintOf(false, getDayTasks()) != null)
			return true;

		if (getFixTaskM().isHasClaimHintTask(false) != null)
			return true;

		return false;
	}

	private void _taskComplete(TaskType type, int val) {
		// The reset check comes first, so progress reported just after midnight goes to the new
		// day's tasks, not yesterday's.
		updateTaskReset();
		taskValsAdd(type, val, getDayTasks());
		fixTaskM.taskComplete(type, val);
	}

	private boolean _updateTaskReset() {
		long now = ServerTimeMgr.getServerTime();
		long lDT = sdDayTaskTime.get();
		boolean isSave = false;
		// For example, a stored midnight from the previous day and a current time of 08:00 today
		// differ in day, so the stored value moves to today's midnight and a new list is rolled.
		if (!UU.isSameday(now, lDT)) {
			// New day: store midnight of the current server day and roll new tasks
			Calendar ca = Calendar.getInstance();
			ca.setTimeInMillis(now);
			ca.set(Calendar.HOUR_OF_DAY, 0);
			ca.set(Calendar.MINUTE, 0);
			ca.set(Calendar.SECOND, 0);
			ca.set(Calendar.MILLISECOND, 0);
			LLU.v(TAG, "每日任务刷新 lastDayTime[", UU.timeFormat(lDT), "] newDayTime[", UU.timeFormat(ca.getTimeInMillis()), "]");
			long nDT = ca.getTimeInMillis();
			sdDayTaskTime.set(nDT);
			resetDayTask();
			isSave = true;
		}
		// Fix tasks get their own reset check on every call, whether or not the daily list rolled.
		fixTaskM.updateTaskReset(now);
		return isSave;
	}

	public static void claimDayTask(TaskData task, CallBack callBack) {
		getInstance()._claimTask(task, callBack, "DayTask");
	}

	public static void claimWeekTask(TaskData task, CallBack callBack) {
		getInstance()._claimTask(task, callBack, "WeekTask");
	}

	public static void clearData() {
		// Only the saved keys are cleared; the in-memory dayTasks array keeps its entries.
		getInstance().saveFile.clear();
		getInstance().saveFile.flush();
	}

	private void clearKeyPrefix(String prefix) {
		Map<String, ?> map = saveFile.get();
		for (String key : map.keySet()) {
			if (key.startsWith(prefix))
				saveFile.remove(key);
		}
	}

	public static void debugResetUpdateTime() {
		long now = ServerTimeMgr.getServerTime();
		// Sets the last check one day minus 10 s in the past, so getDayUpdateNextTime reports now
		// plus 10 s.
		getInstance().sdDayTaskTime.set(now - TimeUnit.DAYS.toMillis(1) + TimeUnit.SECONDS.toMillis(10));
		getInstance().fixTaskM.debugResetUpdateTime();
	}

	public static TaskData getDayTask(int i) {
		Array<TaskData> tasks = getDayTasks();
		if (i >= 0 && i < tasks.size)
			return tasks.get(i);
		return null;
	}

	public static int getDayTaskCount() {
		return getInstance().sdDayTaskCount.get();
	}

	public static Array<TaskData> getDayTasks() {
		Array<TaskData> dayTasks = getInstance().dayTasks;
		// An empty array triggers a rebuild from the saved ids; with a saved count of 0 it stays
		// empty and is rebuilt on each call.
		if (dayTasks.isEmpty()) {
			getInstance().initCheckTaskDatas(getInstance().dayTasks, getInstance().dayTaskConfigs, getInstance().sdDayTaskConfigIds,
					getInstance().sdDayTaskCount.get(), true);
		}
		return dayTasks;
	}

	public static long getDayUpdateNextTime() {
		// Next refresh is the stored midnight plus 24 hours.
		return getInstance().sdDayTaskTime.get() + TimeUnit.DAYS.toMillis(1);
	}

	public static FixTaskM getFixTaskM() {
		return getInstance().fixTaskM;
	}

	private static TaskM getInstance() {
		if (instance == null)
			instance = new TaskM();
		return instance;
	}

	private void initCheckTaskDatas(Array<TaskData> out, Map<Integer, TaskConfigData> configs, SDInt1 taskIds, int taskCount,
			boolean isDay) {

		if (out.isEmpty()) {
			// A slot whose config id is unknown is skipped, so array positions can drift from slot
			// indexes: if slot 1 is missing, getDayTask(1) returns the task of slot 2.
			for (int i = 0; i < taskCount; i++) {
				int cID = taskIds.get(i);
				TaskConfigData config = configs.get(cID);
				if (config != null) {
					out.add(new TaskData(this, i, config, isDay));
				} else
					LLU.e(TAG, "创建任务数据失败!没有configId为[", cID, "] 的任务!");
			}
		} else
			taskConfigReset(out, configs);
	}

	public static boolean isGuideUnlocked() {
		return getInstance().sdGuideUnlock.get();
	}

	public static boolean isHasClaim() {
		return getInstance()._isHasClaim();
	}

	public static TaskData isHasClaimHintDayTasks() {
		return isHasClaimHintOf(true, getDayTasks());
	}

	/**
	 * Returns the first completed, unclaimed task; with isCheckHint set, tasks already hinted are
	 * skipped, so each completion is hinted once.
	 */
	private static TaskData isHasClaimHintOf(boolean isCheckHint, Array<TaskData> tasks) {
		for (TaskData task : tasks) {
			if (task.isClaimed()) {
				continue;
			} else if (task.isCompleted()) {
				if (isCheckHint && task.isClaimHinted())
					continue;
				return task;
			}
		}
		return null;
	}

	public static boolean isHasClaimValidDayTasks() {
		for (TaskData task : getDayTasks())
			if (task.isCompleted() && (!task.isClaimed()))
				return true;
		return false;
	}

	public static boolean isLevelUnlocked() {
		return GuideHelper.isTaskUnlocked();
	}

	public static boolean isUnlocked() {
		return isLevelUnlocked() && isGuideUnlocked();
	}

	/**
	 * Only unhinted daily completions count here, while fix tasks are checked without the hint
	 * filter.
	 */
	public static boolean isWinNeedShowTaskComplete() {
		if (!isUnlocked())
			return false;

		if (isHasClaimHintDayTasks() != null)
			return true;

		if (getFixTaskM().isHasClaimHintTask(false) != null)
			return true;

		return false;
	}

	private void loadConfigs() {
		TaskConfigData.loadConfig("conf/task_daily.txt", dayTaskConfigs);
		LLU.v(TAG, "载入每日任务>>" + dayTaskConfigs.size());
		TaskConfigList.loadConfig("conf/task_daily_list.txt", dayListTaskConfigs);
		LLU.v(TAG, "载入每日任务列表>>" + dayListTaskConfigs.size());
		fixTaskM.loadConfigs();
	}

	private void randTaskIds(SDInt sdListId, Map<Integer, TaskConfigList> list, Map<Integer, TaskConfigData> configs, SDInt sdTaskCount,
			SDInt1 sdTaskIds, Array<TaskData> taskDatas, boolean isDay) {
		if (list.isEmpty()) {
			LLU.e(TAG, "随机任务 isDayTask[", isDay, "] 没有任务列表配置！");
			return;
		}
		// Advance to the next list id, wrapping back to 1 after the last one
		int cId = sdListId.get();
		cId = cId + 1 > list.size() ? 1 : cId + 1;
		TaskConfigList listConfig = list.get(cId);
		if (listConfig == null) {
			LLU.e(TAG, "TaskGet isDayTask[", isDay, "] NULL cId[", cId, "]");
			try {
				// Falls back to whichever list the HashMap yields first when the computed id is
				// absent.
				listConfig = list.values().iterator().next();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (listConfig == null) {
			LLU.e(TAG, "随机任务 isDayTask[", isDay, "] 获取任务失败！");
			return;
		}
		int[] taskIds = listConfig.taskIds;
		// Slots past the new length are not overwritten, but the saved count written next bounds
		// every read.
		for (int i = 0; i < taskIds.length; i++) {
			sdTaskIds.set(i, taskIds[i]);
		}
		sdListId.set(listConfig.id);
		sdTaskCount.set(taskIds.length);
		// The ids and count are flushed before the in-memory tasks are rebuilt from them.
		saveFile.flush();

		LLU.v(TAG, "随机任务 isDayTask[", isDay, "] 更新 List[", listConfig.id, "]");
		taskDatas.clear();
		initCheckTaskDatas(taskDatas, configs, sdTaskIds, taskIds.length, isDay);
	}

	private void resetDayTask() {
		try {
			// Order matters: old progress keys go first, then new ids are rolled and tasks
			// rebuilt, then the configs are applied and the creation is reported.
			clearKeyPrefix(SK_DayTask);
			clearKeyPrefix(SK_DayScore);
			saveFile.flush();
			randTaskIds(sdDayListId, dayListTaskConfigs, dayTaskConfigs, sdDayTaskCount, sdDayTaskConfigIds, dayTasks, true);
			taskConfigReset(dayTasks, dayTaskConfigs);
			uploadAnalyzeTaskCreate(true, dayTasks);
		} catch (Exception e) {
			// A failure is logged to the network log and swallowed, so the stored day time stays
			// advanced even if rolling failed.
			NetsLog.I().netLog("resetDayTaskError:" + e.getMessage());
			e.printStackTrace();
		}
	}

	public static void setGuideUnlocked() {
		getInstance().sdGuideUnlock.set(true).flush();
	}

	public static void taskComplete(TaskType task, int val) {
		if (!isUnlocked())
			return;

		// A recharge counts twice: its value goes to PurchaseMoney and one goes to Recharge, so a
		// recharge of 30 adds 30 and 1.
		if (task == TaskType.Recharge) {
			getInstance()._taskComplete(TaskType.PurchaseMoney, val);
			getInstance()._taskComplete(TaskType.Recharge, 1);
		} else {
			getInstance()._taskComplete(task, val);
		}
	}

	public static void taskCompleteWatchAds() {
		taskComplete(TaskType.WatchAd, 1);
	}

	private void taskConfigReset(Array<TaskData> tasks, Map<Integer, TaskConfigData> configs) {
		for (int i = 0; i < tasks.size; i++) {
			TaskData task = tasks.get(i);
			TaskConfigData configData = configs.get(task.getConfigID());
			if (configData != null)
				task.reset(configData);
		}
	}

	private void taskValsAdd(TaskType task, int val, Array<TaskData> tasks) {
		for (TaskData taskData : tasks)
			if (taskData.getTaskType() == task)
				taskData.taskValAdd(val);
	}

	public static boolean updateTaskReset() {

		// Nothing resets while tasks are locked or server time is not yet valid, since the day
		// comparison needs a trusted clock.
		if (!TaskM.isUnlocked())
			return false;

		if (!ServerTimeMgr.isServerTimeOkay())
			return false;
		return getInstance()._updateTaskReset();
	}

	private static void uploadAnalyzeTaskClaim(TaskData taskData) {
		ThinkDataUploader.uploadN12_3_TaskClaimed(taskData.isDayTask ? "day" : "week", taskData.taskIndex, taskData.getTaskType().typeId,
				taskData.getConfigID(), getInstance().getTaskClaimedCount(taskData.isDayTask));
	}

	private static void uploadAnalyzeTaskCreate(boolean isDayTask, Array<TaskData> tasks) {
		ThinkDataUploader.uploadN12_3_TaskCreated(isDayTask ? "day" : "week", tasks);

	}

	protected int getTaskClaimedCount(boolean isDayTask) {
		// Counts day slots whose claim value is above zero; the flag does not change which slots
		// are read.
		SDInt1 claims = this.sdDayTaskClaims;
		int taskCount = sdDayTaskCount.get();
		int count = 0;
		for (int i = 0; i < taskCount; i++)
			if (claims.get(i) > 0)
				count++;
		return count;
	}
}
