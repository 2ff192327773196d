/*
 * Decides whether the three-box event's start popup should appear, and builds its dialog from the
 * event data held by ActiveMThreeBox.
 */
package com.badlogic.gdx.activesapi.threebox.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.threebox.ActiveDataThreeBox;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.activesapi.threebox.ui.ActiveDialogThreeBox;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepActiveThreeBoxStart extends ActiveStartPopStep<ActiveDataThreeBox, ActiveDialogThreeBox> {

    public PopStepActiveThreeBoxStart(Stage stage) {
        super(stage);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        // The local variant never pops up on its own, and neither does an event whose rewards are
        // all claimed; otherwise the base step decides.
        if(ActiveMThreeBox.isLocalActive()){
            return false;
        }

        if(activeData.isClaimedAll()){
            return false;
        }

        return super.childAppendCheckNeedPopUp();
    }

    @Override
    public ActiveDialogThreeBox createDialog() {
        return new ActiveDialogThreeBox(activeData);
    }

    @Override
    public ActiveDataThreeBox getActiveData() {
        return ActiveMThreeBox.getActiveData();
    }
}
