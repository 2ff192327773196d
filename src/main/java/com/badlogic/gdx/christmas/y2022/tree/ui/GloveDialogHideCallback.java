/*
 * Runs once when the dialog hides. It recomputes used plus held gloves from the handler's data and
 * passes the sum to the box's updateValue.
 */
package com.badlogic.gdx.christmas.y2022.tree.ui;

import com.badlogic.gdx.actors.dialog.exdialog.FDialogHideOnceCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;

class GloveDialogHideCallback extends FDialogHideOnceCall {
    final GloveBoxClickCallback callback;

    GloveDialogHideCallback(GloveBoxClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(FocusDialog d) {
        callback.box.updateValue(callback.data.sdGloveUseCount().get() + callback.data.sdGloveCount().get());
    }
}
