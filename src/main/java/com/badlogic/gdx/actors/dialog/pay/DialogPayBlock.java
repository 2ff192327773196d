/*
 * Blocking wait overlay for a payment: a spinning ring and a logo are centred on a dimmed
 * background, with a close button in the top-right corner. The button stays hidden for the first
 * 30 seconds of each show. Pressing it dismisses the overlay and reports the purchase as cancelled
 * to PayM.
 */
package com.badlogic.gdx.actors.dialog.pay;

import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;

public class DialogPayBlock extends OnceDialog {


    Group waitBox;
    Btn btnClose;

    public DialogPayBlock() {
        // The back key cannot close this overlay, so a user leaves it through the close button.
        isBlockBackKey = true;
        setName("DialogPayBlock");
        dialogBg.getColor().a = 0.45f;

        waitBox = U.groupUntransform();
        Actor actor;

        actor = UIUtils.getImage("images/ui/pay/shop-zhuan-diban.png");
        waitBox.addActor(actor);
        waitBox.setSize(actor.getWidth(), actor.getHeight());


        actor = UIUtils.getImage("images/ui/pay/shop-zhuanquan.png");
        waitBox.addActor(actor);
        U.centerBy(actor, waitBox);
        actor.setOrigin(Align.center);
        // Turns the ring clockwise by 60 degrees every 0.2 s, which is 300 degrees per second or
        // one full turn each 1.2 s; the centre origin keeps it spinning in place.
        actor.addAction(Actions.forever(Actions.rotateBy(-60, 0.2f)));


        actor = UIUtils.getImage("images/ui/pay/shop-logo2.png");
        waitBox.addActor(actor);
        U.centerBy(actor, waitBox);


        addActor(waitBox);

        U.centerBy(waitBox, this);


        btnClose = UIC.btnClose();
        addActor(btnClose);
        // Places the button's top-right corner 40 px in from the background's top-right corner.
        btnClose.setPosition(dialogBg.getRight() - 40, dialogBg.getTop() - 40, Align.topRight);

        btnClose.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                dismiss();
                // The overlay is dismissed first, and then the cancellation is reported.
                PayM.userCancelPurchase();
            }
        });
    }


    public Btn getBtnClose() {
        return btnClose;
    }

    @Override
    public void show() {
        super.show();
        // Clearing first drops any delay left over from an earlier show, so a reopened dialog does
        // not reveal the button early.
        btnClose.clearActions();
        btnClose.setVisible(false);
        btnClose.addAction(Actions.delay(30, Actions.visible(true)));

    }
}
