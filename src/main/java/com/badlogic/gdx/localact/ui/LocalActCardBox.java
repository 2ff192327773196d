/*
 * Draws one card in the activity list: the activity's background, name, progress, and one action
 * button chosen by its status. initCard binds the card to an activity handler and must run before
 * anything else uses the card. updateCard hides all six buttons, then shows the one the status
 * calls for, with a countdown on the timed challenge button. Challenge clicks mark the hint opened
 * and ask the activity to open its dialog, while rechallenge clicks charge the reopen cost in
 * coins.
 */
package com.badlogic.gdx.localact.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.GuideMask;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.localact.data.ELocalActStatus;
import com.badlogic.gdx.localact.data.ILocalActHandler;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.ThinkDataUploader;
import com.badlogic.gdx.utils.UU;

public class LocalActCardBox extends Group {
    /**
     * Null until initCard sets it; updateCard and every click handler read it.
     */
    ILocalActHandler localAct;
    
    Image cardBg;
    VLabel lbActName;
    VLabel lbProcess;
    Group btnChallenge;
    Group btnRechallenge;
    Group btnUnlock;
    Group btnComingSoon;
    Group btnCompleted;
    Group btnChallenge2;
    
    VLabel lbBtnChallenge;
    VLabel lbTime;
    Image iconTime;
    VLabel lbBtnRechallenge;
    VLabel lbCoin;
    Image iconCoin;
    VLabel lbBtnUnlock;
    VLabel lbBtnComingSoon;
    VLabel lbBtnCompleted;
    VLabel lbBtnChallenge2;
    public LocalActCardBox() {
        setTransform(false);
        EUIHelper.buildPageTo("pages/localact/pageBoxLocalActCard.json", this, true, null);
        cardBg              = (Image) findActor("cardBg");
        lbActName           = (VLabel) findActor("lbActName");
        lbProcess           = (VLabel) findActor("lbProcess");
        btnChallenge        = (Group) findActor("btnChallenge");
        btnRechallenge      = (Group) findActor("btnRechallenge");
        btnUnlock           = (Group) findActor("btnUnlock");
        btnComingSoon       = (Group) findActor("btnComingSoon");
        btnCompleted        = (Group) findActor("btnCompleted");
        btnChallenge2       = (Group) findActor("btnChallenge2");

        lbBtnChallenge      = (VLabel) btnChallenge.findActor("lbBtnChallenge");
        lbTime              = (VLabel) btnChallenge.findActor("lbTime");
        iconTime            = (Image) btnChallenge.findActor("iconTime");
        
        lbBtnRechallenge    = (VLabel) btnRechallenge.findActor("lbBtnRechallenge");
        lbCoin              = (VLabel) btnRechallenge.findActor("lbCoin");
        iconCoin            = (Image) btnRechallenge.findActor("iconCoin");

        lbBtnUnlock         = (VLabel) btnUnlock.findActor("lbBtnUnlock");
        
        lbBtnComingSoon     = (VLabel) btnComingSoon.findActor("lbBtnComingSoon");
        
        lbBtnCompleted      = (VLabel) findActor("lbBtnCompleted");
        
        // This lookup is scoped to btnChallenge2, whose label reuses the name lbBtnChallenge, so
        // it finds that button's own label rather than the first button's.
        lbBtnChallenge2     = (VLabel) btnChallenge2.findActor("lbBtnChallenge");
        
        // All alternate buttons are stacked on the challenge button's center, so whichever one
        // updateCard leaves visible appears in the same spot.
        U.centerTo(btnRechallenge, btnChallenge);
        U.centerTo(btnUnlock, btnChallenge);
        U.centerTo(btnComingSoon, btnChallenge);
        U.centerTo(btnCompleted, btnChallenge);
        U.centerTo(btnChallenge2, btnChallenge);
        
        UU.pageBtn(btnChallenge, new BtnClickGray() {
            @Override
            public void clicked(Actor p) {
                btnChallengeClicked();
            }
        });
        
        UU.pageBtn(btnChallenge2, new BtnClickGray() {
            @Override
            public void clicked(Actor p) {
                btnChallengeClicked();
            }
        });
        
        UU.pageBtn(btnRechallenge, new BtnClickGray() {
            @Override
            public void clicked(Actor p) {
                btnRechallengeClicked();
            }
        });
    }
    
    private void lbTimeAppendTimeAction() {
        lbTime.addAction(new TimeLoopAction(1) {
            // The end time is read once, when the action is created, so later changes to it are
            // not seen by this countdown.
            final long endTime = localAct.endTime();
            @Override
            public void loopCall() {
                long curTime = ServerTimeMgr.getServerTime();
                // At or past the end, the loop stops, the label shows the end text and the card is
                // refreshed to match the new status. Otherwise the label shows the time left: with
                // end 10,000 and now 4,000 it shows timeStr(6000).
                if (curTime >= endTime) {
                    setLoopDone(true);
                    lbTime.setText(R.strings.end);
                    updateCard();
                } else {
                    lbTime.setText(UU.timeStr(endTime - curTime));
                }
            }
        });
    }
    
    // 点击 开始挑战
    protected void btnChallengeClicked() {
        localAct.setHintOpened();
        localAct.openActDialog(this);
    }

    // 点击 重新挑战
    protected void btnRechallengeClicked() {
        // With a cost of 2000 and 1500 coins, only the tip is shown and nothing is charged. With
        // 2500 coins, 2000 is taken, the activity records the reopen, the card is refreshed and
        // the cost is logged.
        int coinCost = localAct.reopenCoinCost();
        if (IU.getCoin() < coinCost) {
            UU.tips(R.strings.needmorecoins);
            return;
        }
        IU.coinSub(coinCost);
        localAct.coinCostReopen();
        updateCard();
        ThinkDataUploader.uploadLocalActRechallenge(localAct.getLogTag(), coinCost);
    }

    public void guideOpen() {
        localAct.setHintOpened();
        // 以下引导
        Vector2 pos = new Vector2(btnChallenge.getWidth()/2, btnChallenge.getHeight()/2);
        // The guide goes on the dialog that holds the card, so it closes with it; this must run
        // after the dialog has been added to a stage.
        Group dialog = firstAscendant(FocusDialog.class);
        // The button's center, taken in its own coordinates, is converted in place into the
        // dialog's coordinates, which the mask and arrow below use.
        btnChallenge.localToAscendantCoordinates(dialog, pos);
        
        final GuideMask mask = new GuideMask();
        dialog.addActor(mask);
        
        final Group arrow = GuideHelper.createPointArrow(true);
        dialog.addActor(arrow);
        arrow.setPosition(pos.x, pos.y);
        
        // The mask spotlights a rectangle the size of the challenge button, at that point.
        mask.pointTo(pos.x, pos.y, btnChallenge.getWidth(), btnChallenge.getHeight());
        
        mask.touchCall = new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean ret) {
                // Only a true result clears the mask and arrow and runs the same path as a
                // challenge click; a false one leaves the guide up.
                if (ret) {
                    mask.remove();
                    arrow.remove();
                    btnChallengeClicked();
                }
            }
        };
    }
    
    public void initCard(ILocalActHandler localAct) {
        this.localAct = localAct;
        
        // The new background goes right after the old one in the parent's child order so it draws
        // at the same depth; it is centered on the old one, which is then removed and replaced in
        // the field.
        Image newCardBg = UIUtils.getImage(TextureMgr.getInstance().getTexture(localAct.cardBg()));
        cardBg.getParent().addActorAfter(cardBg, newCardBg);
        U.centerBy(newCardBg, cardBg);
        cardBg.remove();
        cardBg = newCardBg;
        lbActName.setText(localAct.actName());
        lbProcess.setText(localAct.getProcessTxt());
        lbBtnChallenge.setText(R.strings.startChallenge);
        // The countdown starts here, and updateCard adds one only when the label has no action, so
        // the two do not stack timers.
        lbTimeAppendTimeAction();
        lbBtnChallenge2.setText(R.strings.startChallenge);
        lbBtnRechallenge.setText(R.strings.rechallenge);
        lbCoin.setText(localAct.reopenCoinCost());
        lbBtnUnlock.setText(StringUtil.format(R.strings.unlockatlevel, localAct.getUnlockLevel()));
        lbBtnComingSoon.setText(R.strings.comingsoon);
        lbBtnCompleted.setText(R.strings.complete);
        
        updateCard();
    }

    public void updateCard() {
        // Every button is hidden first, so at most one is visible afterward; a status not listed
        // in the switch leaves all of them hidden.
        btnChallenge.setVisible(false);
        btnRechallenge.setVisible(false);
        btnUnlock.setVisible(false);
        btnComingSoon.setVisible(false);
        btnCompleted.setVisible(false);
        btnChallenge2.setVisible(false);
        ELocalActStatus status = localAct.getCurrentStatus();
        LLU.v(localAct.getLogTag(), "updateCard status[" + status + "]");
        switch (status) {
            case Done:
                btnCompleted.setVisible(true);
                break;
            case Processing:
                // Activities that stay open after unlocking get the second challenge button, which
                // has no countdown.
                if (localAct.isAlwaysOpenAfterUnlocked()) {
                    btnChallenge2.setVisible(true);
                    break;
                }
                btnChallenge.setVisible(true);
                if (!lbTime.hasActions()) lbTimeAppendTimeAction();
                break;
            case ComingSoon:
                btnComingSoon.setVisible(true);
                break;
            case Locked:
                btnUnlock.setVisible(true);
                break;
            case OverTimeNotDone:
                btnRechallenge.setVisible(true);
                break;
        }
    }
}
