/*
 * Glove box click handler. It opens the tree dialog on the box's stage and registers a hide
 * callback, so the box's glove counts are refreshed when the dialog closes.
 */
package com.badlogic.gdx.christmas.y2022.tree.ui;

import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.christmas.y2022.tree.data.ChristmasTreeActiveData;
import com.badlogic.gdx.scenes.scene2d.Actor;

class GloveBoxClickCallback implements CallBackObj<Actor> {
    final ChristmasTreeGloveBox box;
    final ChristmasTreeActiveData data;

    GloveBoxClickCallback(ChristmasTreeGloveBox box, ChristmasTreeActiveData data) {
        this.box = box;
        this.data = data;
    }

    @Override
    public void call(Actor actor) {
        // Uses box.activeData here. The data field is read later, by the hide callback.
        FocusDialog d = new DialogChristmasActiveTree(box.activeData);
        box.getStage().addActor(d);
        d.show();
        // The callback keeps this handler so it can reach both the box and the data.
        d.addDialogCall(new GloveDialogHideCallback(this));
    }
}
