/*
 * Builds an update prompt: a titled box with an inner frame, a wrapped description label and an
 * update button that closes the dialog and then opens the store page. When canClose is false, the
 * back key is blocked and no close button is added, so the update button is the only control
 * placed on the dialog.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;

public class AppUpdateHintDialog extends OnceDialog {
    private BtnLabel okayBtn;

    public AppUpdateHintDialog(String desc, boolean canClose) {
        // The back key is blocked exactly when the dialog must not be dismissable.
        isBlockBackKey = !canClose;
        setName("AppUpdateHintDialog");
        DialogBox dialogBox = new DialogBox(680, 390, R.strings.update);
        addActor(dialogBox);
        U.centerBy(dialogBox, this);

        Actor bg = RewardBoxImages.createFrame(dialogBox.getWidth() - 40, dialogBox.getHeight() - 40);
        addActor(bg);
        bg.setPosition(dialogBox.getX(Align.center), dialogBox.getTop() - 30, Align.top);

        dialogBox.upperToParent();
        VLabel lb = LBUtils.getBoldWinGradientVLabel(desc, Align.center, 0.7f);
        lb.setSize(bg.getWidth() - 20, bg.getHeight());
        lb.setWrap(true);
        addActor(lb);
        U.centerTo(lb, bg);
        // The label is centred on the frame and then raised 60 so it clears the update button
        // sitting near the frame's bottom edge.
        lb.moveBy(0, 60);

        if (canClose) {
            Actor closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
            addActor(closeBtn);
            // Centred on the box's top-right corner, pushed 10 outward on both axes.
            closeBtn.setPosition(dialogBox.getRight() + 10, dialogBox.getTop() + 10, Align.center);
            closeBtn.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
                @Override
                public void call(Actor param) {
                    backCall();
                }
            }));
        }


        okayBtn = UIC.btnLabel(R.strings.update);
        okayBtn.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor param) {
                // The dialog is closed before the store is opened.
                backCall();
                MainGame.instance.openStore("com.bellelio.marble.blast");
            }
        });
        // Horizontally centred on the dialog, with its bottom edge 20 above the frame's bottom.
        okayBtn.setPosition(getWidth() / 2, bg.getY() + 20, Align.bottom);
        addActor(okayBtn);
    }
}
