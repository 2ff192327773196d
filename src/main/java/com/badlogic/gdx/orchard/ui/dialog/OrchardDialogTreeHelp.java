/*
 * A one-shot help dialog for orchard trees. Its contents are built from a page layout file onto an
 * untransformed group sized to the dialog background and centered on the dialog. The title, help
 * text and close button are then looked up by name to fill in text and wire the close action.
 */
package com.badlogic.gdx.orchard.ui.dialog;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;

public class OrchardDialogTreeHelp extends OnceDialog {
    VLabel lbTitle, lbHelpInfo;
    Image btnClose;

    public OrchardDialogTreeHelp() {
        super();
        Group group = U.groupUntransform();
        group.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        addActor(group);
        U.centerBy(group, this);

        EUIHelper.buildPageTo("pages/orchard/pageDialogTreeHelp.json", group, false, null);
        // The layout must contain actors with these names and types; a missing name gives null and
        // a wrong type fails the cast.
        lbTitle = (VLabel) group.findActor("lbTitle");
        btnClose = (Image) group.findActor("btnClose");
        lbHelpInfo = (VLabel) group.findActor("lbHelpInfo");

        lbTitle.setText(R.strings.help);
        lbHelpInfo.setText(R.strings.orchardTreeHelpTxt);
        btnClose.addListener(new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                // backCall closes the dialog the same way as the back action.
                backCall();
            }
        });
    }
}
