package com.badlogic.gdx.task;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.net.HubKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Daily tasks after a restart on the same day: progress made before any screen lists the tasks
 * still counts (a class of its own, as the game's statics last for the whole test class).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRestartTest {

    @Test
    public void progressAfterARestartOnTheSameDayIsKept() throws Exception {
        HubKit kit = new HubKit(25);
        kit.world();
        kit.h.frames(120);
        TaskM.taskComplete(TaskType.PassLevel, 1);
        // the app restarts the same day and a level is passed before any screen lists the tasks
        Field instance = TaskM.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TaskM.taskComplete(TaskType.PassLevel, 1);
        int val = -1;
        for (TaskData t : TaskM.getDayTasks()) {
            if (t.getTaskType() == TaskType.PassLevel) {
                val = t.getTaskVal();
            }
        }
        assertEquals(2, val);
    }
}
