/*
 * Shows the daily tasks as a scrollable list of task boxes inside a framed panel, with a countdown
 * to the next daily refresh below it. The constructor fetches the tasks from TaskM, sizes the
 * inner group to fit them, builds one TaskDataBox per task through taskBoxsInit, and then sorts
 * and places them through taskDataUpdate. Outside code calls updateFlushTime, which refreshes the
 * countdown and either rebuilds every box (when the refresh time has moved) or refreshes and
 * re-sorts the existing ones. The CompleteAllTask box sorts first, is drawn in front, and has its
 * Y recomputed on every draw so it stays pinned near the visible top of the list.
 */
package com.badlogic.gdx.task.ui;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.task.TaskData;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UU;

import java.util.Comparator;

public class TaskPage extends Group {

    public final boolean isDayTask;

    /**
     * Vertical step between boxes: the box at list index i has its top at groupHeight - CABOX_YOFF
     * - i * boxH.
     */
    final float boxH = 100;// 单个任务盒子大小
    /**
     * Top margin above the first box; it is also how far the list must scroll before the pinned
     * box starts to follow.
     */
    static final float CABOX_YOFF = 10;

    ScrollPane scrollPane;
    public final TaskDialog taskDialog;
    VLabel lbFlushTime;

    /**
     * Next refresh time read when the current boxes were built; updateFlushTime compares it to
     * detect a new day.
     */
    private long taskTimeId;
    private Group taskBoxGroup = new Group() {
        @Override
        public void draw(Batch batch, float parentAlpha) {

            if (completeAllTaskBox != null) {
                // dy is how far the group's top (y + height) reaches above the pane's top.
                // Example: height 610, pane 470, y -90 gives dy 50, so the box top goes to 560,
                // which is 470 in pane coordinates, the pane's top edge.
                float dy = taskBoxGroup.getY() - scrollPane.getHeight() + taskBoxGroup.getHeight();
                if (dy > CABOX_YOFF) {
                    completeAllTaskBox.setY(taskBoxGroup.getHeight() - dy, Align.top);
                } else {
                    completeAllTaskBox.setY(taskBoxGroup.getHeight() - CABOX_YOFF, Align.top);
                }
            }

            super.draw(batch, parentAlpha);
        }
    };

    /**
     * Assigned by taskBoxsInit when it finds a box of type CompleteAllTask, and swapped in
     * resetTaskBox when that box is replaced.
     */
    private TaskDataBox completeAllTaskBox; // 一键领取box
    /**
     * Boxes in display order; after sorting, the list index alone decides each box's Y in
     * updateTaskBoxPos.
     */
    private Array<TaskDataBox> taskBoxs = new Array<TaskDataBox>();

    public TaskPage(TaskDialog taskDialog, DialogBox db, boolean isDayTask) {
        super();

        setTransform(false);
        setSize(db.getWidth(), db.getHeight());
        this.taskDialog = taskDialog;
        this.isDayTask = isDayTask;

        // The frame is 780x480, centred horizontally, with its bottom 25 px above the page's
        // bottom.
        Actor dtEdge = UU.npInBox(780, 480);
        addActor(dtEdge);
        dtEdge.setPosition(getWidth() / 2, 25, Align.bottom);

        scrollPane = new ScrollPane(taskBoxGroup);
        // The pane is 10 px shorter than the frame and is centred inside it.
        scrollPane.setSize(765, dtEdge.getHeight() - 10);
        addActor(scrollPane);
        U.centerTo(scrollPane, dtEdge);

        Array<TaskData> tt = TaskM.getDayTasks();

        // The group must have its size before taskBoxsInit, because box positions are measured
        // down from its height. Example: 6 tasks give 6 * 100 + 10 = 610. layout() makes the pane
        // take up the new size.
        taskBoxGroup.setSize(scrollPane.getWidth(), tt.size * boxH + CABOX_YOFF);
        scrollPane.layout();// layout

        taskBoxsInit(tt);

        // 刷新时间
        String flushTimePic = "images/ui/c/ty-daojishi-icon.png";

        Actor flushTimePA = UIUtils.getImage(flushTimePic);
        UU.resizeByHeight(flushTimePA, 34);

        addActor(flushTimePA);
        // A negative Y puts the icon's top-right corner 25 px below the page's bottom, 40 px left
        // of centre; the label sits 5 px to its right, centred on it vertically.
        flushTimePA.setPosition(getWidth() / 2 - 40, -25, Align.top | Align.right);
        U.disTouch(flushTimePA);

        addActor(lbFlushTime = TaskDialog.lbBase("(00:00:00)", 22));
        U.disTouch(lbFlushTime);
        lbFlushTime.setPosition(flushTimePA.getRight() + 5, flushTimePA.getY(Align.center), Align.left);

        // Sorts and places the freshly built boxes.
        taskDataUpdate();
    }

    private void taskBoxsInit(Array<TaskData> tt) {

        this.taskTimeId = TaskM.getDayUpdateNextTime();

        for (int i = 0; i < tt.size; i++) {
            TaskData taskData = tt.get(i);
            // A null task is skipped but still uses up its index i, so its slot stays empty until
            // updateTaskBoxPos packs the boxes by list index.
            if (taskData == null) {
                LLU.v("TaskPage", "任务获取失败! isDayTask[", isDayTask, "] index[", i, "]");
                continue;
            }

            TaskDataBox tb = new TaskDataBox(this, taskData);

            taskBoxGroup.addActor(tb);
            // Places the box by source index. Example: i = 2 in a 610-high group puts its top at
            // 610 - 10 - 200 = 400.
            tb.setPosition(taskBoxGroup.getWidth() / 2, taskBoxGroup.getHeight() - CABOX_YOFF - i * boxH, Align.top);
            taskBoxs.add(tb);

            if (taskData.getTaskType() == TaskType.CompleteAllTask) {
                completeAllTaskBox = tb;
            }
        }
    }

    public void reinitTasks() {

        Array<TaskData> tt = TaskM.getDayTasks();

        // The group is resized before the old boxes are cleared and rebuilt. The rebuilt boxes
        // keep source order until the next taskDataUpdate.
        taskBoxGroup.setSize(scrollPane.getWidth(), tt.size * boxH + CABOX_YOFF);
        scrollPane.layout();// layout

        taskBoxGroup.clear();
        taskBoxs.clear();

        taskBoxsInit(tt);
    }

    public void resetTaskBox(TaskDataBox taskBox) {
        taskBox.remove();
        taskBoxs.removeValue(taskBox, true);

        int taskIndex = taskBox.taskData.taskIndex;
        // Must be checked before taskBox is reassigned, so the pinned reference can move to the
        // replacement.
        boolean wasCompleteAll = completeAllTaskBox == taskBox;
        taskBox = new TaskDataBox(this, TaskM.getDayTask(taskIndex));
        if (wasCompleteAll) {
            completeAllTaskBox = taskBox;
        }

        taskBoxGroup.addActor(taskBox);
        taskBoxs.add(taskBox);

        // The replacement was appended at the end; sorting moves it to its proper place.
        taskBoxs.sort(TASK_BOX_SORT);

        updateTaskBoxPos();

        if (completeAllTaskBox != null) {
            // Children draw in order, so toFront makes the pinned box draw over the boxes it
            // overlaps while scrolling.
            completeAllTaskBox.toFront();
        }
    }

    public void taskDataUpdate() {

        taskBoxs.sort(TASK_BOX_SORT);

        updateTaskBoxPos();

        if (completeAllTaskBox != null) {
            completeAllTaskBox.toFront();
        }
    }

    public void updateFlushTime() {
        long curTime = ServerTimeMgr.getServerTime();
        long flushTime = TaskM.getDayUpdateNextTime();
        // Shows the time left until the refresh, formatted by UU.timeStr.
        lbFlushTime.setText("(" + UU.timeStr(flushTime - curTime) + ")");

        // A changed refresh time means a new task set, so every box is rebuilt. Otherwise each box
        // refreshes its display and the list is re-sorted.
        if (taskTimeId != flushTime) {

            reinitTasks();

        } else {
            for (TaskDataBox tb : taskBoxs) {
                tb.updateShow();
            }
            taskDataUpdate();
        }

    }

    public void updateTaskBoxPos() {
        for (int i = 0; i < taskBoxs.size; i++) {
            TaskDataBox db = taskBoxs.get(i);
            db.updateShow();
            Actor p = db.getParent();
            db.setPosition(p.getWidth() / 2, p.getHeight() - CABOX_YOFF - i * boxH, Align.top);
        }

        if (completeAllTaskBox != null) {
            // Resets the pinned box to its unscrolled spot; the group's draw override moves it
            // again when the list is scrolled.
            completeAllTaskBox.setY(taskBoxGroup.getHeight() - CABOX_YOFF, Align.top);
        }
    }

    /**
     * Sort order: the pinned box first, then unclaimed before claimed, then completed before not
     * completed, then ascending taskIndex. Example: unclaimed completed #3, unclaimed open #1,
     * claimed #0 sort as #3, #1, #0.
     */
    private final Comparator<TaskDataBox> TASK_BOX_SORT = new Comparator<TaskDataBox>() {
        @Override
        public int compare(TaskDataBox b1, TaskDataBox b2) {

            if (completeAllTaskBox == b1 && completeAllTaskBox != b2) {
                return -1;
            } else if (completeAllTaskBox != b1 && completeAllTaskBox == b2) {
                return 1;
            }

            TaskData d1 = b1.taskData;
            TaskData d2 = b2.taskData;

            boolean c1 = d1.isClaimed();
            boolean c2 = d2.isClaimed();

            boolean r1 = d1.isCompleted();
            boolean r2 = d2.isCompleted();

            if (c1 != c2) {
                return c1 ? 1 : -1;
            }

            if (r1 && !r2) {
                return -1;
            } else if (!r1 && r2) {
                return 1;
            }

            int i1 = d1.taskIndex;
            int i2 = d2.taskIndex;

            if (i1 < i2) {
                return -1;
            } else if (i1 > i2) {
                return 1;
            } else {
                return 0;
            }
        }
    };

}
