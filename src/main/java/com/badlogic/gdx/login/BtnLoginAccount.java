/*
 * Builds the account-login button for a title or settings screen and rebuilds it whenever the
 * login state changes. On iOS, or when CooYoGame.is_debug is set, it draws one 'save progress'
 * button whose click opens a DialogLoginSelect. On other platforms it shows the BtnFacebookLogin
 * directly. Both the inline buttons and the dialog's buttons report back through loginDoneCall and
 * logoutDoneCall, which call flushBtn to clear and re-run init and then notify loginUpdateCall. A
 * pulsing coin badge is added while the first-login reward is still pending.
 */
package com.badlogic.gdx.login;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.FacebookFirstLoginRewardDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class BtnLoginAccount extends Group {

    BtnFacebookLogin btnFacebook;
    BtnAppleLogin btnApple;
    private Image rewardSign;
    public final boolean isSettingDialog;

    /**
     * loginDoneCall and logoutDoneCall are field initializers, so they are already set when these
     * assignments run in the constructor body.
     */
    public BtnLoginAccount(float w, float h, boolean isSettingDialog) {
        setSize(w, h);
        this.isSettingDialog = isSettingDialog;
        btnFacebook = new BtnFacebookLogin(getWidth(), getHeight());
        btnFacebook.loginDoneCall = loginDoneCall;
        btnFacebook.logoutDoneCall = logoutDoneCall;

        if(Gdx.app.getType() == Application.ApplicationType.iOS || CooYoGame.is_debug){
            btnApple = new BtnAppleLogin(getWidth(), getHeight());
            btnApple.loginDoneCall = loginDoneCall;
            btnApple.logoutDoneCall = logoutDoneCall;
        }
        init();
    }

    private void init() {
        if(Gdx.app.getType() == Application.ApplicationType.iOS || CooYoGame.is_debug){
            initMultLoginBtn();
        } else {
            btnFacebook.flushBtn();
            addActor(btnFacebook);
            btnFacebook.centerTo(getWidth()/2, getHeight()/2);
        }
        // The badge sits near the right edge and pulses between 90% and 100% scale once a second.
        // It ignores touch so clicks still reach the button under it.
        if(FacebookFirstLoginRewardDialog.isNeedShowFirstLoginReward()){
            addActor(rewardSign = UIUtils.getImage("images/ui/title/coin-facebook.png"));
            rewardSign.addAction(forever(sequence(scaleTo(0.9f , 0.9f , 0.5f) , scaleTo(1f ,1f , 0.5f))));
            rewardSign.setPosition(getWidth() - 10 ,15, Align.center);
            U.disTouch(rewardSign);
        }
    }

    private void initMultLoginBtn() {
        Actor bg = UIUtils.getImage("images/ui/title/mainbtn.png" ,
                this.getWidth() ,this.getHeight() ,12 ,12 ,12 ,12);
        addActor(bg);
        U.disTouch(bg);
        // The group takes the nine-patch background's size so the click area matches what is
        // drawn.
        this.setSize(bg.getWidth() ,bg.getHeight());
        VLabel lb = UIC.lbBtn(R.strings.saveprogress);
        lb.setStroke(UU.color(45 ,68 ,168));
        addActor(lb);
        U.disTouch(lb);
        // In the settings layout an icon sits at x 50 and the label is fitted into a 190-wide box
        // centred at x 175. Elsewhere the label fills the width minus 60 and is centred. Both
        // layouts raise the text by 3 pixels.
        if(isSettingDialog){
            Actor icon = UIUtils.getImage("images/ui/setting/set-save.png");
            addActor(icon);
            U.disTouch(icon);
            icon.setPosition(50 ,this.getHeight()/2 + 3 ,Align.center);
            lb.setWidth(190);
            lb.setPosition(175 ,this.getHeight()/2 + 3 , Align.center);
            UIC.lbResetWrapFill(lb ,lb.getWidth() ,26);
        } else {
            lb.resetSizeFill(this.getWidth() - 60 ,42);
            U.centerBy(lb, this);
            lb.moveBy(0 ,3);
        }

        addListener(clickListener);
    }

    DialogLoginSelect dialogLoginSelect;
    private ColorChangeBtnListener clickListener = new ColorChangeBtnListener(new CallBackObj<Actor>() {
        @Override
        public void call(Actor obj) {
            // A new dialog is created on every click and kept in dialogLoginSelect so the login
            // callbacks can dismiss or refresh it.
            dialogLoginSelect = new DialogLoginSelect(BtnLoginAccount.this);
            getStage().addActor(dialogLoginSelect);
            dialogLoginSelect.show();

        }
    });

    public CallBack loginUpdateCall;

    public CallBackObj<BtnBaseLogin> loginDoneCall = new CallBackObj<BtnBaseLogin>() {
        @Override
        public void call(BtnBaseLogin obj) {
            // Login dismisses the selection dialog. Logout below leaves it open and only refreshes
            // which provider buttons accept touches.
            if(dialogLoginSelect != null){
                dialogLoginSelect.dismiss();
                dialogLoginSelect.flushLoginBtn();
            }
            flushBtn();
            if(loginUpdateCall != null)
                loginUpdateCall.call();
        }
    };

    public CallBackObj<BtnBaseLogin> logoutDoneCall = new CallBackObj<BtnBaseLogin>() {
            @Override
            public void call(BtnBaseLogin obj) {
                flushBtn();
                if(dialogLoginSelect != null)
                    dialogLoginSelect.flushLoginBtn();
                if(loginUpdateCall != null)
                    loginUpdateCall.call();
            }
    };

    public void flushBtn() {
        if(!FacebookFirstLoginRewardDialog.isNeedShowFirstLoginReward()){
            if(rewardSign != null) {
                rewardSign.remove();
                rewardSign = null;
            }
        }
        // clearChildren drops every child. The click listener is removed before init so the
        // rebuilt layout adds it back only on the multi-button path.
        clearChildren();
        removeListener(clickListener);
        init();
    }
}
