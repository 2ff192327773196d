/*
 * Abstract flow step that shows one FocusDialog when isNeedPopUp says so, and stays unfinished
 * until that dialog hides. Subclasses supply createDialog and isNeedPopUp. The step waits until no
 * visible FocusDialog is on the stage and the root is touchable. A null stage makes it ready and
 * done at once.
 */
package com.badlogic.gdx.data.flowsteps;

import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.util.LLU;

public abstract class PopFlowStep<T extends FocusDialog> extends BaseFlowStep {

    public static final String TAG = ":PopFlowStep";
    protected T dialog;
    protected Stage stage;
    protected boolean isSkipCheckNoPop;

    public PopFlowStep(Stage stage) {
        this.stage = stage;
    }

    public static FocusDialog getTopDialog(Stage stage) {
        Group root = stage.getRoot();
        // Scans the root's children from last to first, since the last added is drawn on top, and
        // returns the first visible FocusDialog, or null.
        for (int i = root.getChildren().size - 1; i >= 0; i--) {
            Actor actor = root.getChildren().get(i);
            if (actor.isVisible() && actor instanceof FocusDialog) {
                return ((FocusDialog) actor);
            }
        }
        return null;
    }

    public abstract T createDialog();


    public abstract boolean isNeedPopUp();

    public void dialogShowUp() {
        stage.addActor(dialog);
        dialog.show();
    }

    public boolean isSkipCheckNoPop() {
        return isSkipCheckNoPop;
    }

    @Override
    public boolean isStepDone() {
        if (stage == null) return true;
        // A dialog that is still attached and visible keeps the step running even if the done flag
        // is already set.
        if (dialog != null && dialog.getParent() != null && dialog.isVisible()) {
            return false;
        }
        return super.isStepDone();
    }

    @Override
    public boolean isStepReady() {
        if (stage == null) return true;
        if (getTopDialog(stage) != null) return false;
        if (!stage.getRoot().isTouchable()) return false;
        LLU.v(TAG, "[", getClass().getSimpleName(), "]step ready!");
        return true;
    }

    public void setSkipCheckNoPop(boolean isSkipCheckNoPop) {
        this.isSkipCheckNoPop = isSkipCheckNoPop;
    }

    public void stepWorkOn() {
        if (stage == null) {
            LLU.v(TAG, "Stage isNull Skip Pop");
            this.setStepDone(true);
            return;
        }
        if (isNeedPopUp()) {
            dialog = createDialog();
            if (dialog == null) {
                LLU.v(TAG, "dialog isNull");
                return;
            }
            // The HideOnce callback marks the step done when the dialog hides.
            dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
                @Override
                public void call(FocusDialog d) {
                    PopFlowStep.this.setStepDone(true);
                }
            });
            dialogShowUp();
            // Gap of 0.2 s after the dialog closes before the next step begins.
            this.setNextStepDelay(0.2f);
        } else {
            this.setStepDone(true);
        }
    }
}
