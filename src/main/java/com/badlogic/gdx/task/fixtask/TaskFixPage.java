/*
 * Lists the fixed tasks as rows stacked in a fixed-size container over a background panel. Rows
 * are created from TaskM.getFixTaskM() slots at construction and recreated by reinitTasks.
 * taskDataUpdate sorts the rows and repositions them, which also refreshes each row.
 * taskDataUpdate and updateFlushTime both end by rebuilding everything if any row set
 * isNeedResetBoxs during its refresh.
 */
package com.badlogic.gdx.task.fixtask;

import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.ui.TaskDialog;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UU;

import java.util.Comparator;

public class TaskFixPage extends Group {
    public final TaskDialog taskDialog;
    Group taskBoxGroup; // 图框的容器
    private Array<TaskFixDataBox> taskBoxs = new Array<TaskFixDataBox>();
    /**
     * Number of slots requested from the manager; slots that return null are skipped, so fewer
     * rows may appear.
     */
    static final int taskCount = 4; // 任务的数量
    static final float CABOX_YOFF = 10;
    /**
     * Set by rows whose config changed or whose cooldown ended; it is cleared right before
     * reinitTasks so that the rebuild's own taskDataUpdate does not loop.
     */
    public boolean isNeedResetBoxs; // 是否需要重置Boxs?
    final float boxH = 110;

    public TaskFixPage(TaskDialog taskDialog, DialogBox dbox) {
        setTransform(false);
        setSize(dbox.getWidth(), dbox.getHeight());
        this.taskDialog = taskDialog;
        //背景处理
        Actor btmBg = UU.npInBox(780, 480);
        addActor(btmBg);
        btmBg.setPosition(getWidth() / 2, 25, Align.bottom);

        taskBoxGroup = U.groupUntransform();
        taskBoxGroup.setSize(765, 440);
        addActor(taskBoxGroup);

        U.centerTo(taskBoxGroup, btmBg);

        //任务折叠框初始化
        taskBoxsInit();

        // 任务相关收集处理
        taskDataUpdate();
    }

    private void taskBoxsInit() {
        for (int i = 0; i < taskCount; i++) {
            TaskFixData taskData = TaskM.getFixTaskM().getTaskData(i);
            if (taskData == null) {
                LLU.v("TaskFixPage", "任务持续获取失败! index[", i, "]");
                continue;
            }
            TaskFixDataBox taskBox = new TaskFixDataBox(this, taskData);
            taskBoxGroup.addActor(taskBox);
            taskBoxs.add(taskBox);
        }
    }

    public void reinitTasks() {
        // Old rows are removed and then built again from the manager's current task data.
        taskBoxGroup.clear();
        taskBoxs.clear();

        taskBoxsInit();
        taskDataUpdate();
    }

    /**
     * Unclaimed rows come before claimed ones, and completed rows before uncompleted ones. Claimed
     * rows are ordered by earliest cooldown end, and the rest by ascending config ID; for example,
     * two unclaimed, uncompleted tasks with IDs 3 and 1 order as 1, 3.
     */
    private static final Comparator<TaskFixDataBox> TASK_BOX_SORT = new Comparator<TaskFixDataBox>() {
        @Override
        public int compare(TaskFixDataBox box1, TaskFixDataBox box2) {
            if (box1 == box2) return 0;
            TaskFixData d1 = box1.taskData, d2 = box2.taskData;
            boolean isClaimed1 = d1.isClaimed(), isClaimed2 = d2.isClaimed();
            boolean isCompleted1 = d1.isCompleted(), isCompleted2 = d2.isCompleted();
            // 是否领取过 > 是否完成 > 任务配置ID
            // taskID越小,越会被优先
            if (isClaimed1 != isClaimed2) {
                return isClaimed1 ? +1 : -1;
            }
            if (isCompleted1 && !isCompleted2) return -1;
            if (!isCompleted1 && isCompleted2) return +1;
            if (isClaimed1) {
                return Long.compare(d1.getColdDownTime(), d2.getColdDownTime());
            }
            return Integer.compare(d1.getConfigID(), d2.getConfigID());
        }
    };

    public void taskDataUpdate() {
        taskBoxs.sort(TASK_BOX_SORT);

        updateTaskBoxPos();

        // This is checked after positioning because updateShow inside updateTaskBoxPos is what may
        // raise the flag.
        if (isNeedResetBoxs) {
            isNeedResetBoxs = false;
            reinitTasks();
        }
    }


    public void updateFlushTime() {
        for (int i = 0; i < taskBoxs.size; i++) {
            TaskFixDataBox box = taskBoxs.get(i);
            if (box != null) {
                box.updateShow();
            }
        }
        if (isNeedResetBoxs) {
            isNeedResetBoxs = false;
            reinitTasks();
        }
    }

    public void updateTaskBoxPos() {
        // This is 0 while the container keeps its set height of 440.
        float groupDIY = taskBoxGroup.getHeight() - 440;// 固定图的大小修饰
        for (int i = 0; i < taskBoxs.size; i++) {
            TaskFixDataBox box = taskBoxs.get(i);
            box.updateShow(); // 更新一次
            // Row i is centred at height - (i + 0.5) * 110; at height 440 the centres are 385,
            // 275, 165 and 55, so four rows fill the container exactly.
            box.setPosition(taskBoxGroup.getWidth() / 2, taskBoxGroup.getHeight() - groupDIY - (i + 0.5f) * boxH, Align.center);
        }
    }


}
