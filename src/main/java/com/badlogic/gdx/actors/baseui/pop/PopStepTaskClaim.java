/*
 * Pop-up flow step that opens the task dialog when a finished task is waiting to be claimed.
 * isNeedPopUp looks for a daily task hint first and a fixed task hint second and stores what it
 * finds. dialogShowUp then marks that hint as claim-hinted and shows the dialog in the matching
 * mode.
 */
package com.badlogic.gdx.actors.baseui.pop;

import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.task.TaskData;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.fixtask.TaskFixData;
import com.badlogic.gdx.task.ui.TaskDialog;
import com.badlogic.gdx.time.ServerTimeMgr;

public class PopStepTaskClaim extends PopFlowStep<TaskDialog> {
    TaskData dayTaskHint;

    public PopStepTaskClaim(Stage stage) {
        super(stage);
    }

    TaskFixData fixTaskHint;

    @Override
    public void dialogShowUp() {
        // Does not call super.dialogShowUp; the dialog is added to the stage and shown here.
        stage.addActor(dialog);
        if (dayTaskHint != null) {
            if (dayTaskHint != null) {
                dayTaskHint.setClaimHinted();
            }
            dialog.show();
        } else {
            if (fixTaskHint != null) {
                fixTaskHint.setClaimHinted();
            }
            dialog.show(true);
        }
    }

    @Override
    public boolean isNeedPopUp() {
        // The task feature must be unlocked and the server time valid before any hint is looked
        // up.
        if (!TaskM.isUnlocked()) {
            return false;
        }
        if (!ServerTimeMgr.isServerTimeOkay()) {
            return false;
        }

        dayTaskHint = TaskM.isHasClaimHintDayTasks();
        if (dayTaskHint != null) {
            return true;
        }
        // Looked up only when no daily hint exists, so on other paths the field can keep a value
        // from an earlier check; dialogShowUp reads it only when dayTaskHint is null.
        fixTaskHint = TaskM.getFixTaskM().isHasClaimHintTask(false);
        if (fixTaskHint != null) {
            return true;
        }
        return false;
    }

    @Override
    public TaskDialog createDialog() {
        return new TaskDialog();
    }
}
