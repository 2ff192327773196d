/*
 * Plays the daily-task flow on a booted game. Progress reported while tasks are locked is checked
 * to be lost. Levels are then passed to unlock the tasks, and progress is fed in directly through
 * the task manager. The reward is claimed by tapping through the task button, the dialog's
 * matching row and the reward dialog. Finally the server time is moved a day on.
 */
package com.badlogic.gdx.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actors.button.TaskButton;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.task.ui.TaskDataBox;
import com.badlogic.gdx.task.ui.TaskDialog;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * Daily tasks (level 25): passing levels completes the day's "pass 3 levels" task, whose reward is
 * claimed from the task button's dialog once; a new day brings fresh tasks with no progress.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDialogTest {

    @Test
    public void passedLevelsCompleteADailyTaskClaimedOnceFromTheDialog() throws Exception {
        HubKit kit = new HubKit(24);
        // locked before level 25: progress is dropped
        TaskM.taskComplete(TaskType.PassLevel, 3);
        assertFalse(TaskM.isUnlocked());

        HubKit.passLevels(25);
        kit.world();
        kit.h.frames(120);
        assertTrue(TaskM.isUnlocked());
        TaskData passLevels = dayTask(TaskType.PassLevel);
        assertNotNull("the day's list has a pass-levels task", passLevels);
        // Zero shows that the 3 reported while locked was not kept.
        assertEquals(0, passLevels.getTaskVal());

        // 1 + 2 makes 3, the task's target, so it completes and the manager reports a claim
        // waiting.
        TaskM.taskComplete(TaskType.PassLevel, 1);
        TaskM.taskComplete(TaskType.PassLevel, 2);
        assertTrue(passLevels.isCompleted());
        assertTrue(TaskM.isHasClaim());

        int coins = IU.getCoin();
        kit.tap(kit.<TaskButton>find("TaskButton"));
        TaskDialog dialog = kit.find("TaskDialog");
        assertNotNull(dialog);
        TaskDataBox box = null;
        // Rows are matched to the task by identity; if several match, the last one is kept.
        for (TaskDataBox b : HubKit.all(dialog, TaskDataBox.class)) {
            if (b.taskData == passLevels) {
                box = b;
            }
        }
        assertNotNull(box);
        // The row's claim opens the reward dialog, and the coins are checked after that dialog's
        // own claim.
        kit.tap(HubKit.<Actor>field(box, "btnClaim"));
        kit.h.frames(120);
        Actor claim = kit.find("CommonRewardClaimDialog");
        assertNotNull("the reward is shown to claim", claim);
        kit.tap(HubKit.<Actor>field(claim, "btnClaim"));
        kit.h.frames(180);
        // The pass-levels task pays 100 coins.
        assertEquals(coins + 100, IU.getCoin());
        assertTrue(passLevels.isClaimed());
        // claimed once only
        TaskM.claimDayTask(passLevels, null);
        kit.h.frames(120);
        assertEquals(coins + 100, IU.getCoin());

        // the next day: new tasks, no progress
        HubKit.serverTime(ServerTimeMgr.getServerTime() + TimeUnit.DAYS.toMillis(1));
        // True means a new day was detected; every day task then starts at zero and unclaimed.
        assertTrue(TaskM.updateTaskReset());
        for (TaskData t : TaskM.getDayTasks()) {
            assertEquals(0, t.getTaskVal());
            assertFalse(t.isClaimed());
        }
    }

    /**
     * Returns the first day task of the given type, or null when today's list has none.
     */
    private static TaskData dayTask(TaskType type) {
        for (TaskData t : TaskM.getDayTasks()) {
            if (t.getTaskType() == type) {
                return t;
            }
        }
        return null;
    }
}
