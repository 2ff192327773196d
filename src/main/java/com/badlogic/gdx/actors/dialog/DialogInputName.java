/*
 * Lets the player edit their display name in a text field prefilled with the current shown name.
 * Pressing OK trims the input and ignores it if it is blank. The name is cut to 32 characters,
 * stored on the user, then both score reports run and the dialog closes.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.level.ChallengeMgr;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class DialogInputName extends OnceDialog {
    DialogBox dialogBox;
    TextField tf;
    Btn btnOk;

    public DialogInputName() {
        setName("DialogInputName");
        addActor(dialogBox=new DialogBox(420,270,R.strings.editname));
        U.centerBy(dialogBox, this);
        dialogBox.addBtnClose(this);
        Image iconDi=UIUtils.getImage("images/ui/setting/set-gaiming-mingzidi.png");
        dialogBox.addActor(iconDi);
        iconDi.setPosition(dialogBox.getWidth()/2,dialogBox.getHeight()-55,Align.top);
        // The text field style combines the bold base font, a light text color, and drawables for
        // the cursor, selection and background.
        TextField.TextFieldStyle textFieldStyle=new TextField.TextFieldStyle(LBUtils.fontBaseBold(), UU.color(251,241,192),
                UIUtils.getImage("images/ui/setting/tf_cursor.png").getDrawable(),UIUtils.getImage("images/ui/setting/tf_selected.png").getDrawable(),
                UIUtils.getImage("images/ui/setting/tf_background.png").getDrawable());
        tf=new TextField(MainGame.instance.getUser().getShowName(),textFieldStyle);
        tf.setSize(370,58);
        dialogBox.addActor(tf);
        // The field is centered over the name background image so the input appears inside it.
        U.centerTo(tf,iconDi);

        VLabel lable=LBU.lbBold(R.strings.inputyounewname,30, UU.color(251,241,192));
        dialogBox.addActor(lable);
        lable.setWidth(360);
        lable.setWrap(true);
        lable.setPosition(dialogBox.getWidth()/2,85,Align.center);
        lable.setAlignment(Align.center);
        btnOk=UIC.btnLabel(R.strings.oKay);
        dialogBox.addActor(btnOk);
        btnOk.setPosition(dialogBox.getWidth()/2,-10,Align.center);
        btnOk.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor b) {
                String text=tf.getText();
                // Null, empty or whitespace-only input returns without closing the dialog, and the
                // stored name is left unchanged.
                if(null==text||text.trim().length()==0) {
                    return;
                }
                text=text.trim();
                // A 40-character trimmed name keeps only its first 32 characters; 32 or fewer pass
                // through unchanged.
                if(text.length()>32) {
                    text=text.substring(0,32);
                }
                MainGame.instance.getUser().setOwnName(text);
                // Both reports run after setOwnName, so they happen with the new name already
                // stored.
                NetsUtil.reportScore();
                ChallengeMgr.getInstance().reportChallScore();
                dismiss();
            }
        });
    }
}
