/*
 * Shows a confirmation dialog for deleting the player's account. The delete button starts
 * untouchable, and a repeating action counts down on its label before enabling it. A click first
 * checks the network. It then posts a delete request with a platform-specific account id, shows a
 * centered tip, wipes every local save store through clearAllData, and exits the app after a
 * delay. clearAllData is static, so other code can also wipe local data without opening this
 * dialog.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.ActiveOverpassM;
import com.badlogic.gdx.activesapi.ActivesAPIM;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.ad.ADHelper;
import com.badlogic.gdx.analyze.AnalyzeHelper;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.apple.GDXAppleBasic;
import com.badlogic.gdx.apple.GDXAppleSystem;
import com.badlogic.gdx.battlepass.data.BattlePassSave;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.SaveU;
import com.badlogic.gdx.facebook.GDXFacebook;
import com.badlogic.gdx.facebook.GDXFacebookSystem;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.mail.MailM;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.orchard.OrchardM;
import com.badlogic.gdx.passchallenge.PassChallengeSave;
import com.badlogic.gdx.pigbank.PigBankM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.fixtask.FixTaskM;
import com.badlogic.gdx.util.OSUtils;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.DialogPop;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class DeleteAccountDialog extends OnceDialog {
    DialogBox dialogBox;
    BtnLabel btnDelete;
    VLabel lbBtnTxt;

    public DeleteAccountDialog() {
        setName("DeleteAccountDialog");
        addActor(dialogBox=new DialogBox(480, 490, R.strings.deleteAccount));
        U.centerBy(dialogBox, this);
        Actor np=UU.npInBox(420, 340);
        dialogBox.addActor(np);
        np.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 30, Align.top);
        dialogBox.tmMoveToFront();
        Actor lb1=UIC.lbInfoTxt(R.strings.dearPlayer,140,26);
        VLabel lb2=UIC.lbInfoTxt(R.strings.deleteAccountTxt1,390,26);
        VLabel lb3=UIC.lbInfoTxt("text",390,26);
        // The string resource marks its line breaks with underscores, and replaceAll turns each
        // "_" into a newline before the text is shown.
        lb3.setText(R.strings.deleteAccountTxtMain.replaceAll("_","\n"));
        lb3.getStyle().fontColor= UU.color(255,223,33);
        dialogBox.addActor(lb1);
        lb1.setPosition(dialogBox.getWidth()/2,np.getTop()-15, Align.top);
        dialogBox.addActor(lb2);
        lb2.setAlignment(Align.topLeft);
        lb2.setPosition(dialogBox.getWidth()/2,lb1.getY()-15, Align.top);
        dialogBox.addActor(lb3);
        lb3.setPosition(dialogBox.getWidth()/2,lb2.getY()-25, Align.top);
        lb3.setAlignment(Align.topLeft);
        // Wrapping uses the 390 width given at creation, so the long main text flows onto several
        // lines inside the box.
        lb3.setWrap(true);
        Actor btnDoNot=UIC.lbActiveHintTxt(R.strings.deleteAccountCancel);
        btnDoNot.setWidth(400);
        dialogBox.addActor(btnDoNot);
        btnDoNot.setPosition(dialogBox.getWidth()/2,80, Align.center);
        // The starting "(5)" matches the first text the countdown writes, so the label does not
        // change on the first tick.
        btnDelete=UIC.btnLabel(270,80,R.strings.delete+"(5)");
        lbBtnTxt=btnDelete.getLbTxt();
        dialogBox.addActor(btnDelete);
        btnDelete.setPosition(dialogBox.getWidth()/2,25, Align.top);
        // The button stays untouchable until loopCall re-enables it at the end of the countdown.
        U.disTouch(btnDelete);
        // countdown before the delete button becomes clickable
        btnDelete.addAction(new TimeLoopAction(1) {
            int count=5;
            @Override
            public void loopCall() {
                // Trace: count 5 shows "delete(5)" and drops to 4, and so on until "(1)" is shown
                // and count reaches 0. The next call restores the plain label, sets isLoopDone to
                // stop looping, and enables touch.
                if(count<=0) {
                    lbBtnTxt.setText(R.strings.delete);
                    isLoopDone=true;
                    U.enTouch(btnDelete);
                    return;
                }
                lbBtnTxt.setText(StringUtil.format("%s(%d)",R.strings.delete,count));
                count--;
            }
        });
        String _accountId=null;
        String _indentityToken=null;
        // On iOS the Apple authorization code and identity token are sent. Elsewhere the token is
        // empty and the id is the user's Facebook id only while signed in, otherwise an empty
        // string.
        if(OSUtils.isIOS()) {
            _accountId= GDXAppleSystem.getApple().getAuthorizationCode();
            _indentityToken=GDXAppleSystem.getApple().getIndentityToken();
        }else {
            GDXFacebook fb=GDXFacebookSystem.getFacebook();
            _indentityToken="";
            if(fb!=null&&GDXFacebookSystem.getFacebook().isSignedIn()) {
                _accountId= MainGame.instance.getUser().getFbId();
            }else {
                _accountId="";
            }
        }
        // These are final copies so the anonymous click listener below can capture them.
        final String accountId=_accountId;
        final String indentityToken=_indentityToken;
        btnDelete.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor b) {
                // Without a network the handler returns before anything is cleared, so the account
                // and local data stay intact.
                if(!MainGame.instance.isNetworkAvailable()) {
                    TipsActor.addTips(R.strings.nonetwork, StageHelper.stage.getRoot());
                    return;
                }
                // When accountId is null no request is posted, but local data is still wiped and
                // the app still exits.
                if(null!=accountId)
                NetsUtil.postUserAccountDelete(accountId,indentityToken);
                // This uses the private addTips rather than TipsActor. The tip is added straight
                // to the stage at screen center and is not removed before exit.
                addTips(R.strings.deletetips, StageHelper.stage.getRoot());
                clearAllData();
                // The delay of 4 keeps the tip visible before Gdx.app.exit closes the application.
                UU.fixDelayCall(getStage(),4, new CallAction() {

                    @Override
                    public void call() {
                        Gdx.app.exit();
                    }
                });

            }
        });
        dialogBox.addBtnClose(this);
    }

    /**
     * Builds a group sized to the background image with the bold label centered on it, and places
     * it at the center of CooYoGame.W by CooYoGame.H. StageHelper.stage is used when root is not
     * attached to a stage.
     */
    private void addTips(String tips, Group root) {
        Group g=new Group();
        Image messDi= UIUtils.getImage("images/ui/tishidi.png");
        g.setSize(messDi.getWidth(),messDi.getHeight());
        g.addActor(messDi);
        Actor key= LBUtils.getBoldVLabel(tips,Align.center,1.0F);
        key.setPosition(g.getWidth()/2,g.getHeight()/2,Align.center);
        g.addActor(key);
        g.setPosition(CooYoGame.W/2,CooYoGame.H/2,Align.center);
        if(root.getStage()==null) {
            StageHelper.stage.addActor(g);
        }else {
            root.getStage().addActor(g);
        }
    }
    /**
     * Wipes every persisted store the game uses. Each save file returned by a saveFile-style
     * accessor is cleared and then flushed so the empty state reaches storage. The other stores
     * are reset through their managers' clearData or clearSaveFile methods.
     */
    public static void clearAllData() {
        AdM.saveFile().clear();
        AdM.saveFile().flush();
        BattlePassSave.clearData();
        BuffItemType.clearData();
        MainGame.instance.getMyPreferences().clear();
        MainGame.instance.getMyPreferences().flush();
        MainGame.instance.getTmpPrefs().clear();
        MainGame.instance.getTmpPrefs().flush();
        MainGame.instance.getChallTmpPrefs().clear();
        MainGame.instance.getChallTmpPrefs().flush();
        GDXAppleBasic.clearData();
        LevelMgr.clearData();
        MailM.clearData();
        PassChallengeSave.clearData();
        NetsUtil.saveData().clear();
        NetsUtil.saveData().flush();
        ChampionLevelMgr.clearData();
        DialogPop.clearData();
        ActivesAPIM.clearData();
        IU.saveFileAppend().clear();
        IU.saveFileAppend().flush();
        ActiveOverpassM.saveFile().clear();
        ActiveOverpassM.saveFile().flush();
        ActiveBPassLvM.clearData();
        ActiveExchangeM.clearData();
        ADHelper.saveFile().clear();
        ADHelper.saveFile().flush();
        AnalyzeHelper.clearData();
        SaveU.saveFile().clear();
        SaveU.saveFile().flush();
        GameM.saveFile().clear();
        GameM.saveFile().flush();
        OrchardM.clearSaveFile();
        PigBankM.saveFile().clear();
        PigBankM.saveFile().flush();
        FixTaskM.clearData();
        TaskM.clearData();
    }
}
