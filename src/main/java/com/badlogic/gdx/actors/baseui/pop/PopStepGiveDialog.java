/*
 * Pop-up flow step that always shows the gift dialog, built from the stage, the stored order id
 * and the parameter string.
 */
package com.badlogic.gdx.actors.baseui.pop;

import com.badlogic.gdx.actors.dialog.GiveyouDialog;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.ui.AbstractStage;

public class PopStepGiveDialog extends PopFlowStep<GiveyouDialog> {
    String orderId;
    String params;

    public PopStepGiveDialog(Stage stage, String orderId, String params) {
        super(stage);
        this.orderId = orderId;
        this.params = params;
    }

    @Override
    public boolean isNeedPopUp() {
        // No condition is checked, so creating this step is enough to make the dialog appear when
        // the flow reaches it.
        return true;
    }

    @Override
    public GiveyouDialog createDialog() {
        return new GiveyouDialog((AbstractStage) stage, orderId, params);
    }
}
