/*
 * Manages a fixed number of rotating task slots whose state persists in one preferences file.
 * loadConfigs must fill the config map before updateTaskReset runs. On its first call
 * updateTaskReset builds the slots from saved IDs; on later calls it rerolls every claimed slot
 * whose cooldown has passed. Progress arrives through taskComplete, and claimTask runs the reward
 * flow and then marks the slot claimed, which starts its cooldown. Each TaskFixData reads and
 * writes the shared stores held here by its slot index, and new configs are drawn so their
 * random-type group differs from groups already shown.
 */
package com.badlogic.gdx.task.fixtask;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.save.SDInt1;
import com.badlogic.gdx.data.save.SDLong1;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.ThinkDataUploader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** 固定任务 轮换的 */
public class FixTaskM {
    private static final String SK_Task = "FixTask_";

    public static final String TAG = ":FixTaskM";
    /**
     * Four hours, or 14,400,000 ms, added to the server time when a slot is claimed.
     */
    public final static long TASK_COLDDOWN_TIME = TimeUnit.HOURS.toMillis(4);
    public final static int TASK_COUNT = 4;
    Preferences saveFile;
    /**
     * Each store's key template ends in %s and is read and written by slot index. Every
     * TaskFixData shares these same objects.
     */
    SDLong1 sdTaskColdDownTimes;
    SDInt1 sdTaskConfigIds;
    SDInt1 sdTaskVals;
    SDInt1 sdTaskClaims;
    SDInt1 sdTaskClaimHintSign;
    Map<Integer, TaskFixConfigData> configs;
    /**
     * Filled once by updateTaskReset, in slot-index order.
     */
    final Array<TaskFixData> tasks;

    public FixTaskM() {
        saveFile = CommonPreferences.getPreferences("TaskSaveFix");
        sdTaskColdDownTimes = new SDLong1(SK_Task + "CDT_%s", saveFile);
        sdTaskConfigIds = new SDInt1(SK_Task + "ID_%s", saveFile);
        sdTaskVals = new SDInt1(SK_Task + "Val_%s", saveFile);
        sdTaskClaims = new SDInt1(SK_Task + "Claim_%s", saveFile);
        sdTaskClaimHintSign = new SDInt1(SK_Task + "HintC_%s", saveFile);

        configs = new HashMap<Integer, TaskFixConfigData>();
        tasks = new Array<TaskFixData>(TASK_COUNT);
    }

    /**
     * Draws the config for a slot being rerolled. While any unclaimed slot already holds a
     * Recharge or PurchaseMoney task, it draws a config whose random-type group no slot uses.
     * Otherwise it prefers a random Recharge or PurchaseMoney config and falls back to the same
     * group-excluding draw. The slot being rerolled still counts its old group. Returns null only
     * when the config map is empty.
     */
    private TaskFixConfigData getRandTaskConfig() {
        boolean _hasTaskTypeRecharge = false;
        final Array<Integer> randTypes = new Array<>();
        for(int i=0; i<tasks.size; i++){
            TaskFixData task = tasks.get(i);
            TaskType taskType = task.getTaskType();
            if(!task.isClaimed() && (taskType == TaskType.PurchaseMoney || taskType == TaskType.Recharge)){
                _hasTaskTypeRecharge = true;
            }
            // Claimed slots add their group as well, so a claimed slot's group is still excluded.
            randTypes.add(task.getConfig().taskRandType);
        }
        final Array<TaskFixConfigData> result = new Array<>();
        if (_hasTaskTypeRecharge){
            return tryGetExceptVals(randTypes, result);// 不重复随机
        } else {
            for(TaskFixConfigData o : configs.values()){
                if (o.taskType == TaskType.Recharge || o.taskType == TaskType.PurchaseMoney) {
                    result.add(o);
                }
            }
            if(!result.isEmpty()){
                return result.get(RandomUtil.randInt(result.size));
            } else {
                return tryGetExceptVals(randTypes, result);// 不重复随机
            }
        }
    }

    /**
     * Collects the configs whose taskRandType is not in randTypes and picks one at random. When
     * none qualify, it drops the last group and retries, so exclusion loosens from the end. For
     * example, with groups [1,2,3] and configs only in groups 1 and 2, it retries with [1,2], then
     * [1], and picks from group 2. randTypes is changed in place.
     */
    private TaskFixConfigData tryGetExceptVals(Array<Integer> randTypes, Array<TaskFixConfigData> result) {
        for(TaskFixConfigData config : configs.values()) {
            // Passing false makes contains compare by equals, which matters for boxed Integers.
            if (!randTypes.contains(config.taskRandType, false)) {
                result.add(config);
            }
        }

        if (result.isEmpty()) {
            if(randTypes.isEmpty()){
                LLU.v(TAG, "获取有效任务配置为空!");
                return null;
            } else {
                randTypes.removeIndex(randTypes.size-1);
                return tryGetExceptVals(randTypes, result);
            }
        }

        return result.get(RandomUtil.randInt(result.size));
    }

    private static void uploadAnalyzeTaskClaim(TaskFixData taskData) {
        ThinkDataUploader.uploadFixTaskClaimed(taskData.taskIndex,
                taskData.getTaskType().typeId, taskData.getConfigID());
    }

    /**
     * Builds a throwaway manager only to reach the same preferences file, then erases every key in
     * it, including all slot state.
     */
    public static void clearData() {
        FixTaskM taskM = new FixTaskM();
        taskM.saveFile.clear();
        taskM.saveFile.flush();
    }

    /**
     * Does nothing unless the slot exists, is unclaimed and has reached its target. The claim is
     * recorded only inside claimBack, once the reward flow calls it.
     */
    public void claimTask(final TaskFixData taskData, final CallBack onClaimBack) {
        LLU.v(TAG, "领取任务:", taskData);
        if (taskData == null) {
            LLU.v(TAG, "领取", "fixTask",": taskData isNull");
            return;
        }
        if(taskData.isClaimed()){
            LLU.v(TAG, "领取", "fixTask",": 已领取!");
            return;
        }
        if (!taskData.isCompleted()) {
            LLU.v(TAG, "领取", "fixTask",": 目标未达到[", taskData.getTaskVal(), " < ", taskData.getTarget(), "]");
            return;
        }

        CallBackObj<Integer> claimBack = new CallBackObj<Integer>() {
            @Override
            public void call(Integer cId) {
                // Marking the slot claimed also stores its cooldown end, which updateTaskReset
                // later compares with now.
                taskData.setClaimed();
                if(onClaimBack != null) onClaimBack.call();
                uploadAnalyzeTaskClaim(taskData);
	            // An upload failure is printed and does not undo the claim made above.
	            try {
		            ClaimFrom.claimUpload("FixTask", ""+"tid_"+taskData.getConfigID(), 0, cId, taskData.getConfig().rewardData.rewards);
	            } catch (Exception ex) {
		            ex.printStackTrace();
	            }
            }
        };

        ChallengeReward rd = taskData.getConfig().rewardData;
        if(rd != null) {
            // Writes the config ID onto the config's reward object before it is handed to the
            // reward screen.
            rd.rewardId = taskData.getConfigID();
            LLU.v(TAG, "弹出领取任务奖励界面! stage[", StageHelper.stage, "]");
            RewardU.claim(StageHelper.stage, "Task", "fixTaskClaim|" + taskData, rd, claimBack);
        } else {
            // With no reward data the claim completes at once, passing 1 as the claim ID.
            claimBack.call(1);
        }
    }

    /**
     * Rerolls every slot immediately, whatever its claim state or cooldown. A slot for which no
     * config can be drawn keeps its current task.
     */
    public void debugResetUpdateTime() {
        for(TaskFixData taskData : tasks) {
            TaskFixConfigData randTaskConfig = getRandTaskConfig();
            if (randTaskConfig == null) {
                LLU.v(TAG, "更新任务出错! 获取任务配置失败");
                continue;
            }
            taskData.reset(randTaskConfig);
            LLU.v(TAG, "更新持续任务[", taskData.taskIndex, "] 新任务id[", randTaskConfig.id, "]");
        }
    }

    /**
     * Returns null for any index outside 0 to size minus 1.
     */
    public TaskFixData getTaskData(int taskIndex) {
        if (tasks.size > taskIndex && taskIndex >=0) {
            return tasks.get(taskIndex);
        }
        return null;
    }

    /**
     * Returns the first completed, unclaimed slot. With noHinted true it skips slots whose hint
     * flag is set.
     */
    public TaskFixData isHasClaimHintTask(boolean noHinted) {
        for (TaskFixData data : tasks) {
            if(!data.isClaimed() && data.isCompleted()) {
                if (!noHinted || !data.isClaimHinted()) {
                    return data;
                }
            }
        }

        return null;
    }

    public boolean isHasClaimValidTasks() {
        for (TaskFixData data : tasks) {
            if(data.isCompleted() && !data.isClaimed()) {
                return true;
            }
        }
        return false;
    }

    public void loadConfigs() {
        configs.clear();
        TaskFixConfigData.loadConfig("conf/task_fix.txt", configs);
        LLU.v(TAG, "载入持续任务列表>>" + configs.size());
    }

    /**
     * Adds targetVal to the progress of every slot of that type, claimed or not, and flushes each
     * write.
     */
    public void taskComplete(TaskType taskType, int targetVal) {
        for(TaskFixData task:tasks){
            if (task.getTaskType() == taskType) {
                task.taskValAdd(targetVal);
            }
        }
    }

    /**
     * now is compared with each slot's stored cooldown end, so it has to be on the same clock as
     * the server time that setClaimed uses.
     */
    public void updateTaskReset(long now) {
        if(tasks.isEmpty()){
            for(int i=0; i<TASK_COUNT; i++){
                // A new slot reads its saved config ID from preferences. If that ID is in configs,
                // initConfig resumes the saved progress; an unknown or missing ID gets a fresh
                // random config with progress zeroed.
                TaskFixData taskData = new TaskFixData(this, i, null);
                TaskFixConfigData config = configs.get(taskData.getConfigID());
                if(config == null){
                    TaskFixConfigData randTaskConfig = getRandTaskConfig();
                    if (randTaskConfig == null) {
                        LLU.v(TAG, "更新任务出错! 获取任务配置失败");
                        return;
                    }
                    taskData.reset(randTaskConfig);
                } else {
                    taskData.initConfig(config);
                }
                tasks.add(taskData);
            }
        }
        for(int i=0; i<tasks.size; i++){
            TaskFixData taskData = tasks.get(i);
            // ***   重置  ***
            if (taskData.isClaimed() && taskData.getColdDownTime() <= now) {
                TaskFixConfigData randTaskConfig = getRandTaskConfig();
                if (randTaskConfig == null) {
                    LLU.v(TAG, "更新任务出错! 获取任务配置失败");
                    return;
                }
                taskData.reset(randTaskConfig);
                LLU.v(TAG, "更新持续任务[", i, "] 新任务id[", randTaskConfig.id, "]");
            }
        }
    }
}
