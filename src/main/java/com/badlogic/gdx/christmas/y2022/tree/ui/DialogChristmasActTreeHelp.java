/*
 * One-time help dialog. It builds its layout from a JSON page into a centred group sized like the
 * dialog background, sets the tap-to-continue text, and closes on either the close button or a tap
 * anywhere on that group. An invisible actor covering the group catches the taps, which is why the
 * close button is brought to the front afterwards.
 */
package com.badlogic.gdx.christmas.y2022.tree.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.util.U;

public class DialogChristmasActTreeHelp extends OnceDialog {
    Group dialogBox;
    Image btnClose;

    public DialogChristmasActTreeHelp() {
        super();
        setName("DialogChristmasActTreeHelp");
        dialogBox = U.groupUntransform();
        dialogBox.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        addActor(dialogBox);
        U.centerBy(dialogBox, this);

        EUIHelper.buildPageTo("pages/pageDialogActiveCristmasTreeHelp.json", dialogBox, false, null);

        // The casts assume the page defines btnClose as an Image and lbTap as a VLabel. A missing
        // actor gives a NullPointerException, and a different type gives a ClassCastException.
        btnClose = (Image) dialogBox.findActor("btnClose");
        btnClose.addListener(new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                dismiss();
            }
        });

        ((VLabel)dialogBox.findActor("lbTap")).setText(R.strings.guidetouchtocontinue);

        // Added after the page content, so it sits above it and catches taps across the whole
        // background area.
        Actor touchBox = new Actor();
        touchBox.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        dialogBox.addActor(touchBox);
        touchBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                dismiss();
            }
        });
        //保证关闭按钮的可用
        btnClose.toFront();
    }
}
