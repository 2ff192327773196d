/*
 * Builds a confirmation dialog that asks whether to leave and warns that one life will be lost,
 * shown as a life icon marked -1 above a message. The close button, No and Yes all call
 * backCall(). Only Yes then runs the callback passed to the constructor, so the caller decides
 * what leaving does.
 */
package com.badlogic.gdx.localact.endgame.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;

/*************************关卡中是否返回*************************/
public class LocalActEndGameReturnDialog extends OnceDialog {
    public LocalActEndGameReturnDialog(final CallBack closeCallBack) {
        DialogBox dialogBox = new DialogBox(580, 345, R.strings.return1 + "?");
        dialogBox.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(dialogBox);

        // The frame and the later widgets are added to the dialog itself, not to the box, and are
        // placed against the box's edges.
        Actor np = RewardBoxImages.createFrame(505, 215);
        addActor(np);
        np.setPosition(getWidth() / 2, dialogBox.getTop() - 35, Align.top);

        GameButton button = new GameButton(TextureMgr.getInstance().getTexture("images/ui/c/guanbi-anniu.png"), "close",
                R.sound.button);
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(IClickable actor) {
                backCall();
            }
        });
        button.setPosition(dialogBox.getRight() + 10, dialogBox.getTop() + 10, Align.center);
        addActor(button);

        Actor icon = UIUtils.getImage("images/ui/localact/act_end_game/zhi3-life.png");
        addActor(icon);
        U.centerTo(icon, np);
        // Raises the icon 30 above the frame center to leave room for the message, which is moved
        // 75 below it.
        icon.moveBy(0, 30);

        VLabel lbSub = UIC.lbHelpInfoBorder("-1", 52);
        addActor(lbSub);
        U.centerTo(lbSub, icon);

        VLabel lb = LBUtils.getBoldTextVLabel(R.strings.youWillLoseOneLife, Align.center, 0.8f);
        // Wrapping is set to 360 wide before the label is resized and centered.
        UIC.lbResetWrapFill(lb, 360);
        addActor(lb);
        U.resizeLabel(lb);
        U.centerTo(lb, np);
        lb.moveBy(0, -75);

        BtnLabel no = UIC.btnLabelShort(R.strings.no);
        addActor(no);
        // No and Yes sit 20 to either side of the center, with their bottoms at the box bottom
        // plus 8.
        no.setPosition(getWidth() / 2 - 20, dialogBox.getY() + 8, Align.right | Align.bottom);
        no.setClick(new CallBackObj<Actor>() {
            public void call(Actor t) {
                backCall();
            }
        });

        BtnLabel yes = UIC.btnLabelShort(R.strings.yes);
        addActor(yes);
        yes.setPosition(getWidth() / 2 + 20, no.getY(), Align.left | Align.bottom);
        yes.setClick(new CallBackObj<Actor>() {
            public void call(Actor t) {
                // backCall() runs first and the caller's callback second. closeCallBack must be
                // non-null, or Yes throws.
                backCall();
                closeCallBack.call();
            }
        });

    }
}
