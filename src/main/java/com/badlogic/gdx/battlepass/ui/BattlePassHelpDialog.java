/*
 * Help dialog for the battle pass: a plain box with a title bar reading the help string, the
 * battle pass help text wrapped inside the box, and a close button at the title bar's right end
 * that calls backCall. Every part is added to the dialog itself rather than nested in the box, so
 * each is placed against the box's coordinates.
 */
package com.badlogic.gdx.battlepass.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UU;

public class BattlePassHelpDialog extends OnceDialog {
    public BattlePassHelpDialog() {
        setName("BattlePassHelpDialog");
        Actor box = UU.simpleDialogBox(650, 420);
        addActor(box);
        U.centerBy(box, this);

        Actor titleBox = UU.simpleDialogTitleBox(box.getWidth());
        addActor(titleBox);
        // Title bar top-aligned to the box's top edge and centered on it.
        titleBox.setPosition(box.getX(Align.center), box.getY(Align.top), Align.top);

        VLabel lb = UU.simpleDialogTitleLB(R.strings.help);
        addActor(lb);
        U.centerTo(lb, titleBox);

        VLabel info = LBUtils.getBoldWinGradientVLabel(R.strings.battlePassHelpContent, Align.center, 0.5f);
        addActor(info);
        // Text area is 40 narrower and 20 shorter than the box before being centered in it.
        info.setSize(box.getWidth() - 40, box.getHeight() - 20);
        info.setWrap(true);
        U.centerTo(info, box);

        Actor closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        addActor(closeBtn);
        // Right-aligned to the title bar's right edge at its vertical center.
        closeBtn.setPosition(titleBox.getRight(), titleBox.getY(Align.center), Align.right);

        closeBtn.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor data) {
                backCall();
            }
        }));
    }
}
