/*
 * Plays the task unlock on the level screen. It unlocks and resets tasks, dims the stage, flashes
 * a light, and flies a copy of the task button to the centre and back, then clicks the real button
 * with the caller's callback. Touch is off for the whole sequence and is turned back on only in
 * that final step. The entry is unlocked at level 25 with world 2, level 5 as its target.
 */
package com.badlogic.gdx.data.unlockreturn;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.button.TaskButton;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class UnlockReturnTask extends UnlockReturnData {


    public UnlockReturnTask() {
        super(25, "task", 2, 2, 5);
    }

    @Override
    public void returnDoneLevelCall(final LevelScreen levelScreen, final CallBack callBack) {
        TaskM.setGuideUnlocked();
        TaskM.updateTaskReset();
        Actor taskBtn = levelScreen.btnTask;
        final AbstractStage stage = levelScreen.getStage();
        // Touch stays disabled until the copy's CallAction runs, about 1.5 s later.
        U.disTouch(stage.getRoot());
        // A black overlay of full stage size, shifted by the cut margins to cover them. It fades
        // to 80% in 0.3 s, holds 1 s and fades out in 0.2 s, 1.5 s in all.
        Actor line = UU.colorLine(Color.BLACK, stage.getFullWidth(), stage.getFullHeight());
        line.getColor().a = 0;
        line.setPosition(-stage.getCutWidth(), -stage.getCutHeight());
        stage.addActor(line);
        line.addAction(Actions.sequence( //
                Actions.alpha(.8f, .3f), //
                Actions.delay(1), //
                Actions.fadeOut(.2f), //
                Actions.removeActor() //
                ));

        // The light fades in at 0.3 s, stays 0.6 s and is gone by 1.3 s.
        Actor ling = UU.lightEffect(200, 200);
        stage.addActor(ling);
        ling.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
        ling.getColor().a = 0;
        ling.addAction(Actions.sequence( //
                Actions.delay(0.3F), Actions.fadeIn(0.2F), //
                Actions.delay(0.6F), //
                Actions.fadeOut(0.2F), Actions.removeActor()));

        Actor taskBtnCopy = new TaskButton();

        // The real button's x and y are where the copy flies back to.
        float x = taskBtn.getX(), y = taskBtn.getY();
        stage.addActor(taskBtnCopy);
        U.centerTo(taskBtnCopy, taskBtn );
        // 0.3 s to the centre, a 1 s hold and 0.2 s back, so the click fires at 1.5 s, as the
        // overlay ends.
        taskBtnCopy.addAction(Actions.sequence(Actions.moveToAligned(stage.getWidth() / 2, stage.getHeight() / 2, Align.center, 0.3F), //
                Actions.delay(1),Actions.moveTo(x, y, 0.2F),//
                new CallAction() {
                    @Override
                    public void call() {
                        levelScreen.btnTask.click(callBack);
                        U.enTouch(stage.getRoot());
                    }
                }, //
                Actions.removeActor()//
                ));
        // The flag is set right away, before any of the animation has run.
        setHinted();
    }
}
