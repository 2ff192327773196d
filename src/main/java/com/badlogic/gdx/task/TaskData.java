/*
 * Wraps one task slot, reading and writing its progress, claim flag and claim-hint flag in save
 * arrays owned by taskM at position taskIndex. The constructor binds the day-task arrays, and each
 * setter flushes right after its write. For CompleteAllTask, both target and value are computed
 * from the claim flags of every slot.
 */
package com.badlogic.gdx.task;

import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDInt1;
import com.badlogic.gdx.task.config.TaskConfigData;
import com.badlogic.gdx.util.StringUtil;

public class TaskData {
    protected final TaskM taskM;

    public final int taskIndex;
    private TaskConfigData config;
    public final boolean isDayTask;

    // 限定变量存档简化
    private final SDInt1 sdIds;
    private final SDInt1 sdVals;
    private final SDInt1 sdClaims;
    private final SDInt1 sdHints;
    private final SDInt sdTaskCount;

    public TaskData(TaskM taskM, int taskIndex, TaskConfigData config, boolean isDayTask) {
        this.taskM = taskM;
        this.taskIndex = taskIndex;
        this.config = config;
        this.isDayTask = isDayTask;
        this.sdIds = taskM.sdDayTaskConfigIds;
        this.sdVals = taskM.sdDayTaskVals;
        this.sdClaims = taskM.sdDayTaskClaims;
        this.sdHints = taskM.sdDayTaskClaimHintSign;
        this.sdTaskCount = taskM.sdDayTaskCount;
    }

    public TaskConfigData getConfig() {
        return config;
    }

    public int getConfigID() {
        // Read from the save array, not from the config field, so it can differ from config after
        // reset.
        return sdIds.get(taskIndex);
    }

    public int getTarget() {
        if (config.taskType == TaskType.CompleteAllTask) {
            // With five day tasks the target is 4.
            return sdTaskCount.get() - 1;
        } else {
            return config.taskTarget;
        }
    }

    public String getTargetStr() {
        if (config.taskType == TaskType.PurchaseMoney) {
            // The target is stored in cents: 499 formats as "$4.99".
            float price = getTarget() * 0.01f;
            return StringUtil.format("$%.2f", price);
        } else {
            return getTarget() + "";
        }
    }

    public TaskType getTaskType() {
        return config.taskType;
    }

    public int getTaskVal() {
        if (config.taskType == TaskType.CompleteAllTask) {
            int taskCount = sdTaskCount.get();
            int completeCount = 0;
            // The loop variable shadows the field and walks slots 0 to count minus one, counting
            // this slot's own claim too.
            for (int taskIndex = 0; taskIndex < taskCount; taskIndex++) {
                if (sdClaims.get(taskIndex) > 0) {
                    completeCount++;
                }
            }
            return completeCount;
        } else {
            return sdVals.get(taskIndex);
        }
    }

    public String getTaskValStr(int val) {
        if (config.taskType == TaskType.PurchaseMoney) {
            float price = val * 0.01f;
            return StringUtil.format("$%.2f", price);
        } else {
            return val + "";
        }
    }

    public boolean isClaimHinted() {
        return sdHints.get(taskIndex) > 0;
    }

    public boolean isClaimed() {
        return sdClaims.get(taskIndex) > 0;
    }

    public boolean isCompleted() {
        // With five slots, four claimed slots give 4 <= 4, which is complete.
        return getTarget() <= getTaskVal();
    }

    /**
     * Only the config is replaced; the saved value, claim and hint for this slot are kept.
     */
    public void reset(TaskConfigData config) {
        this.config = config;
    }

    public void setClaimHinted() {
        sdHints.set(taskIndex, 1).flush();
    }

    public void setClaimed() {
        sdClaims.set(taskIndex, 1).flush();
    }

    public void taskValAdd(int addNum) {
        int val = sdVals.get(taskIndex);
        // Read-modify-write on the saved value; a negative addNum lowers it.
        sdVals.set(taskIndex, val + addNum).flush();
    }

    @Override
    public String toString() {
        return "{TaskData"
                + "| taskIndex[" + taskIndex + "] taskConfigId[" + getConfigID() + "]"
                + " taskType[" + getTaskType() + "] taskVal[" + getTaskVal() + "/" + getTarget() + "}";
    }
}
