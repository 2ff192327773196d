/*
 * Callback run by FocusDialog on show or hide; its Type picks the event and whether it fires once.
 */
package com.badlogic.gdx.actors.dialog.exdialog;

public abstract class FDialogCall {


    Type type = Type.ShowOnce;

    public FDialogCall(Type type) {
        this.type = type;
    }

    public abstract void call(FocusDialog dialog);

    public enum Type {
        ShowOnce,HideOnce,Hide,Show
    }
}
