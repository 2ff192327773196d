/*
 * Grants a one-time reward of 2000 coins for the first Facebook login. A boolean preference under
 * SK_FLR records that the reward was taken. checkShowFirstLoginReward opens the dialog after a 0.5
 * delay only while that flag is unset, and runs the caller's callback once the dialog hides. The
 * dialog blocks the back key and hides its close button until the claim animation finishes, so
 * claiming is the only way out.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class FacebookFirstLoginRewardDialog extends OnceDialog {
    /**
     * This is the preference key for the claimed flag; reads default to false, meaning not yet
     * rewarded.
     */
    private static final String SK_FLR="faceboodFLR@ck";
    Preferences prefs= MainGame.instance.getMyPreferences();
    CoinsGroup coinG;
    Image coinsIcon;
    BtnLabel btn;
    VLabel lbBtnTxt;
    Image btnClose;
    public FacebookFirstLoginRewardDialog() {
        // The back key stays blocked until the reward animation's end callback clears this flag.
        isBlockBackKey=true;
        setName("FacebookFirstLoginRewardDialog");
        DialogBox db=new DialogBox(470,445,R.strings.gift);
        addActor(db);
        U.centerBy(db,this);
        Image neirongdi= UIUtils.getImage("images/ui/c/tongyong-neirongdi.png",db.getWidth()-80,db.getHeight()-140,8,8,8,8);
        neirongdi.setPosition(db.getX(Align.center),db.getTop()-40,Align.top);
        addActor(neirongdi);
        coinG=new CoinsGroup(false, "FacebookFirstLoginReward", PayFrom.FacebookLogin());
        addActor(coinG);
        // The coin group's coin image is the target the claimed coins fly to.
        coinG.setPosition(50,getHeight()-30,Align.topLeft);
        coinsIcon = UIUtils.getImage("images/ui/sell/shop/coin-icon3.png");
        addActor(coinsIcon);
        U.centerTo(coinsIcon,neirongdi);
        coinsIcon.moveBy(0,35);

        // The amount 2000 appears both here and in the RewardData below, so the two must be
        // changed together.
        VLabel lable=LBUtils.getBoldVLabel("x"+2000,Align.center,0.7F);
        lable.setShadowOption(VLabel.ShadowOption.Projection);
        lable.setShadowOffsetY(-2);
        addActor(lable);
        lable.setPosition(coinsIcon.getX()+coinsIcon.getWidth()/2,coinsIcon.getY(),Align.top);
        VLabel vLbTxt=LBUtils.getBoldInfoVLabel(R.strings.facebookLoginReward,Align.center,0.6F);
        vLbTxt.setSize(340,75);
        vLbTxt.setWrap(true);
        addActor(vLbTxt);
        vLbTxt.setPosition(coinsIcon.getX()+coinsIcon.getWidth()/2,neirongdi.getY()+25,Align.bottom);
        vLbTxt.setShadowOption(VLabel.ShadowOption.Projection);
        vLbTxt.setShadowOffsetY(-2);
        btn=UIC.btnLabelShort(R.strings.claim);
        addActor(btn);
        btn.setPosition(getWidth()/2,neirongdi.getY()-10,Align.top);
        lbBtnTxt=btn.getLbTxt();
        btn.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor b) {
                // Disabling touch at once prevents a second tap from starting another reward
                // animation.
                U.disTouch(btn);
                // The flag is flushed before the animation starts, so a later check sees the
                // reward as taken even if the animation never finishes.
                MainGame.instance.getMyPreferences().putBoolean(SK_FLR,true).flush();
                Vector2 tmpV= coinG.getjbImgPosVector(FacebookFirstLoginRewardDialog.this);
                final RewardData rewardData=new RewardData(RewardType.Coin,2000);
                // Coins fly from the center of coinsIcon to the coin group's image position, and
                // the callback runs when the flight ends.
                ActionsUtil.rewardOneItemEndCall(rewardData,getStage().getRoot(),coinsIcon.getX(Align.center),coinsIcon.getY(Align.center),tmpV.x,tmpV.y,0,true,new CallBack() {
                    @Override
                    public void call() {
                        // Only after the flight does the dialog allow back and close again, record
                        // the claim and log it, then close itself.
                        isBlockBackKey=false;
                        btnClose.setVisible(true);
                        ClaimFrom.firstLogin(rewardData.count);
                        NetsLog.I().optCoinsTools("FirstLoginReward");

                        backCall();
                    }
                },0);
            }
        });
        addActor(btnClose = UIUtils.getImage("images/ui/c/guanbi-anniu.png"));
        btnClose.setPosition(db.getRight()+10,db.getTop()+10,Align.center);
        btnClose.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor b) {
                backCall();
            }
        }));
        // The close button is hidden at first and shown only by the claim callback.
        btnClose.setVisible(false);
    }

    public static void checkShowFirstLoginReward(final Stage stage, final CallBack callback) {
        // If the reward was already taken nothing is shown, and the callback is never called in
        // that case.
        if(!MainGame.instance.getMyPreferences().getBoolean(SK_FLR,false)) {
            UU.fixDelayCall(stage,0.5F, new CallAction() {
                @Override
                public void call() {
                    FocusDialog  dialog=  new FacebookFirstLoginRewardDialog();
                    stage.addActor(dialog);
                    dialog.show();
                    // The HideOnce call is registered right after show, so the caller's callback
                    // runs when this dialog hides.
                    dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
                        @Override
                        public void call(FocusDialog fd) {
                            if(null!=callback) {
                                callback.call();
                            }
                        }
                    });
                }
            });
        }
    }
    public static boolean isNeedShowFirstLoginReward() {
        return !MainGame.instance.getMyPreferences().getBoolean(SK_FLR,false);
    }

    /**
     * Marks the reward as taken without granting coins or showing the dialog.
     */
    public static void setRewarded(){
        MainGame.instance.getMyPreferences().putBoolean(SK_FLR,true).flush();
    }
}
