/*
 * Shows a 472 by 405 dialog offering Facebook and Apple login buttons, wired to the owning
 * BtnLoginAccount's callbacks so a login or logout here rebuilds that button. flushLoginBtn keeps
 * the providers mutually exclusive. It runs once at construction and again whenever the owner
 * reports a login change.
 */
package com.badlogic.gdx.login;

import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

public class DialogLoginSelect extends OnceDialog {
    public DialogLoginSelect(BtnLoginAccount fa) {
        this.setName("DialogLoginSelect");
        Actor bg = DialogBox.boxBG(472,405);
        addActor(bg);
        bg.setPosition(this.getWidth()/2,this.getHeight()/2,Align.center);
        btnFb = new BtnFacebookLogin(338,84);
        btnFb.setSize(btnFb.getWidth(),btnFb.getHeight());
        addActor(btnFb);
        btnFb.setOrigin(Align.center);
        // The Facebook button is bottom-aligned 25 above the box centre and the Apple button
        // top-aligned 25 below it, leaving a 50-pixel gap between them.
        btnFb.setPosition(bg.getX(Align.center),bg.getY(Align.center) + 25, Align.bottom);
        btnFb.loginDoneCall = fa.loginDoneCall;
        btnFb.logoutDoneCall = fa.logoutDoneCall;

        btnAp = new BtnAppleLogin(338,84);
        addActor(btnAp);
        btnAp.setOrigin(Align.center);
        btnAp.setPosition(bg.getX(Align.center),bg.getY(Align.center) - 25, Align.top);
        btnAp.loginDoneCall = fa.loginDoneCall;
        btnAp.logoutDoneCall = fa.logoutDoneCall;

        flushLoginBtn();

        Actor close = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        addActor(close);
        close.setPosition(bg.getRight() - 25,bg.getTop() - 15, Align.center);
        close.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                backCall();
            }
        }));
    }

    public BtnFacebookLogin btnFb;
    public BtnAppleLogin btnAp;

    /**
     * While one provider reports a login, the other button is made untouchable. When neither is
     * logged in, both accept touches.
     */
    public void flushLoginBtn() {
        if(btnFb.isLogined()){
            btnAp.setTouchable(Touchable.disabled);
        }else {
            btnAp.setTouchable(Touchable.enabled);
        }
        if(btnAp.isLogined()){
            btnFb.setTouchable(Touchable.disabled);
        }else {
            btnFb.setTouchable(Touchable.enabled);
        }
    }
}
