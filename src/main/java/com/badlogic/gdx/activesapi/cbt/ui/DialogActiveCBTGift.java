/*
 * Shows the gift dialog: a backdrop image, a stroked title, a close button and one CBTGiftBox for
 * each non-null entry in the activity's gift list. Only the first two boxes are positioned; they
 * sit side by side around the centre line.
 */
package com.badlogic.gdx.activesapi.cbt.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.api.BaseGiftData;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class DialogActiveCBTGift extends OnceDialog {
    public final ActiveCBTData active;
    Group dialogBox;

    public DialogActiveCBTGift(ActiveCBTData active) {
        this.active = active;
        setName("DialogActiveCBTGift");

        dialogBox = ActorUtils.newGroup();
        UiUtils.addImageFrom(dialogBox, "images/ui/actives/cbt/gift/cbt-libaodi.png");
        addActor(dialogBox);
        ActorUtils.centerIn(dialogBox, this);

        VLabel titleLb = LabelFactory.createLabel(R.strings.navigationGift, 48, UiUtils.newColor(255, 255, 230));
        titleLb.setStroke(UiUtils.newColor(139, 20, 13), 1);
        dialogBox.addActor(titleLb);
        titleLb.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 68, Align.center);

        Actor closeBtn = UiHelper.createCloseButtonWithClick(this);
        dialogBox.addActor(closeBtn);
        closeBtn.setPosition(dialogBox.getWidth() - 60, dialogBox.getHeight() - 77, Align.center);

        int length = active.getGiftDatas().length;
        // Sized to the full gift list; a null entry is skipped and leaves its slot null.
        final CBTGiftBox[] boxs = new CBTGiftBox[length];
        for (int i = 0; i < length; i++) {
            BaseGiftData data = active.getGiftDatas()[i];
            if (data != null) {
                boxs[i] = new CBTGiftBox(data, active);
                dialogBox.addActor(boxs[i]);
            }
        }
        // Reading boxs[0] and boxs[1] needs a gift list of at least two entries.
        if (boxs[0] != null) {
            // Box 0 is anchored by its bottom-right corner at centre - 5 and box 1 by its
            // bottom-left at centre + 5, leaving a 10px gap between them.
            boxs[0].setPosition(dialogBox.getWidth() / 2 - 5, 60, Align.bottomRight);
        }
        if (boxs[1] != null) {
            boxs[1].setPosition(dialogBox.getWidth() / 2 + 5, 60);
        }
    }
}
