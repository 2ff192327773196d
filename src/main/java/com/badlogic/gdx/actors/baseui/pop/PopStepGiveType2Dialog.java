/*
 * Pop-up flow step that always shows the second gift dialog variant, built from the stored order
 * id and parameter string without the stage.
 */
package com.badlogic.gdx.actors.baseui.pop;

import com.badlogic.gdx.actors.dialog.GiveyouType2Dialog;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepGiveType2Dialog extends PopFlowStep<GiveyouType2Dialog> {
    String orderId;
    String params;

    public PopStepGiveType2Dialog(Stage stage, String orderId, String params) {
        super(stage);
        this.orderId = orderId;
        this.params = params;
    }

    @Override
    public boolean isNeedPopUp() {
        // Always true, so the flow never skips this step.
        return true;
    }

    @Override
    public GiveyouType2Dialog createDialog() {
        return new GiveyouType2Dialog(orderId, params);
    }
}
