/*
 * A single shared loading overlay: a spinning image with a text label in the centre of the screen.
 * getInstance creates it lazily on the first call and returns the same object afterwards.
 * show(scene, text) detaches it from any previous parent, updates the text and attaches it to the
 * given scene. dismiss() also removes it from its parent.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;

/**
 * Loading
 */
public class LoadingDialog extends FocusDialog {

    private static LoadingDialog instance;
    private Label label;

    private LoadingDialog(AbstractStage stage) {
        setSize(CooYoGame.W, CooYoGame.H);
        setOrigin(Align.center);
        // No show/hide animation, and the back key is blocked while the overlay is up.
        isUseShowHideAnime = false;
        isBlockBackKey = true;
        setName("LoadingDialog");

        Actor loading = UIUtils.getImage("images/ui/c/fuhuotime.png");
        loading.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(loading);
        // Spins endlessly at 30 degrees per 0.2 seconds, that is 150 degrees per second.
        loading.addAction(Actions.forever(Actions.rotateBy(30, 0.2f)));


        label = LBUtils.getBoldTextVLabel(R.strings.loading + "...", Align.center, 1f);
        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(label);

        instance = this;
    }

    /**
     * The stage argument is used only when the instance is first created; later calls ignore it.
     */
    public static LoadingDialog getInstance(AbstractStage stage) {
        if (instance == null) {
            instance = new LoadingDialog(stage);
        }
        return instance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        remove();
    }

    public void show(Group scene, String xx) {
        // Removing first lets the single instance move between scenes without being parented
        // twice.
        remove();
        label.setText(xx);
        scene.addActor(this);
        super.show();
    }
}
