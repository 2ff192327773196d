/*
 * Base for callbacks that run on the next hide of a FocusDialog, then are dropped.
 */
package com.badlogic.gdx.actors.dialog.exdialog;

public abstract class FDialogHideOnceCall extends FDialogCall {

    public FDialogHideOnceCall() {
        super(Type.HideOnce);
    }

}
