/*
 * Small purchase-result dialog: a titled DialogBox holding a light panel, where an outcome is
 * drawn as an icon beside wrapped text. Callers pick showResultCancel, showResultFailed or
 * showResultNoNet, and each one feeds showResult; the no-network case also changes the box title.
 * The Continue button and the box's close button both dismiss. Unlike the blocking pay dialogs,
 * here the back key is left free.
 */
package com.badlogic.gdx.actors.dialog.pay;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class DialogPayResult extends OnceDialog {

    DialogBox dialogBox;
    Group contentBox;
    Btn btnContinue;

    public DialogPayResult() {
        isBlockBackKey = false;
        setName("DialogPayResult");

        dialogBox = new DialogBox(423, 244, R.strings.purchaseResult);
        dialogBox.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(dialogBox);

        // The panel is 365 by 139 and its top sits 46 px below the box top.
        Actor bgBr = UIUtils.getImage("images/ui/c/ty-diban-liang.png", 365, 139, 22, 22, 22, 22);
        bgBr.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 46, Align.top);
        dialogBox.addActor(bgBr);

        contentBox = U.groupUntransform();
        dialogBox.addActor(contentBox);
        contentBox.setSize(bgBr.getWidth(), bgBr.getHeight());
        // contentBox matches the panel's size and is centred over it, so the coordinates in
        // showResult are relative to the panel.
        U.centerTo(contentBox, bgBr);


        // The title is raised because the panel, added after it, would otherwise cover it.
        dialogBox.getTitleBox().toFront();
        btnContinue = UIC.btnLabel(R.strings.continue1);
        dialogBox.addActor(btnContinue);

        // Centring the button at y = -10 makes it straddle the box's bottom edge.
        btnContinue.setPosition(dialogBox.getWidth() / 2, -10, Align.center);
        btnContinue.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                dismiss();
            }
        });

        dialogBox.addBtnClose(this);

    }

    @Override
    public void show() {
        super.show();
        Stage stage = getStage();
        // This re-enables stage input, so the buttons respond even if an earlier payment step
        // turned touch off.
        if (!stage.getRoot().isTouchable())
            U.enTouch(stage.getRoot());
    }

    protected void showResult(String icon, String msg) {


        Actor actor = UIUtils.getImage(icon);
        contentBox.addActor(actor);
        // The icon's centre is placed 70 px from the panel's left edge and at half its height.
        actor.setPosition(70, contentBox.getHeight() / 2, Align.center);

        Color textColor = UU.color(255, 239, 195);
        Color strokeColor = UU.color(116, 105, 79);

        VLabel l = LBU.lb(msg, 26, textColor, strokeColor);
        // The text wraps inside 240 by 82. Right-aligned 10 px from the 365-wide panel's edge, it
        // spans x 115 to 355 and clears the icon.
        l.setSize(240, 82);
        l.setWrap(true);
        contentBox.addActor(l);
        l.setPosition(contentBox.getWidth() - 10, contentBox.getHeight() / 2, Align.right);
    }

    public void showResultCancel() {
        showResult("images/ui/c/ty-icon-cha.png", R.strings.purchaseCancelled);
    }

    public void showResultFailed() {
        showResult("images/ui/c/ty-icon-cha.png", R.strings.purchaseFailed);
    }

    public void showResultNoNet() {
        // Only this outcome replaces the purchaseResult title, here with a lost-connection title.
        dialogBox.getTitleLabel().setText(R.strings.connectLost);
        showResult("images/ui/pay/shop-nowifi.png", R.strings.purchaseNoNet);
    }


}
