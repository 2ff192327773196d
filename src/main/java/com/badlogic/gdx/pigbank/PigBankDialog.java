/*
 * Piggy-bank dialog: it shows the stored coin progress, a countdown to the bank's end and, once
 * the bank is full, a buy button. The coin count, maximum, price and SKU are read once in the
 * constructor, and the layout and the purchase all use those values. A purchase goes
 * btnBuyClicked, then MainGame.instance.buy, then buyDone, which marks the piggy bank as bought in
 * PigBankM and shows the pay-claim dialog. When that dialog is hidden, dialogHideDoneCall closes
 * this dialog, opens a new one while the bank is still valid, and refreshes the menu button.
 */
package com.badlogic.gdx.pigbank;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogHideOnceCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.Tester;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class PigBankDialog extends OnceDialog {
    DialogBox dialogBox;
    /**
     * Values read at construction; they do not change while the dialog is open, even if PigBankM
     * changes.
     */
    final int COIN_COUNT, COIN_MAX, PRICE;
    VLabel lbCoin;
    HpBar bar;
    BtnLabel btnBuy;
    PigBankBtn btnPigBank;
    final String SKU;
    private String payFrom;

    @Override
    public void show() {
        super.show();
        // Called after super.show() each time the dialog is shown, so the store can be set up
        // before the buy button is used.
        MainGame.instance.checkPurchaseInited();
    }

    public PigBankDialog(PigBankBtn btnPigBank, String payFrom) {
        super();
        this.btnPigBank=btnPigBank;
        this.payFrom=payFrom;
        setName("PigBankDialog");
        dialogBox = new DialogBox(500, 475, R.strings.luckyCat);
        addActor(dialogBox);
        U.centerBy(dialogBox, this);
        // These four values must be set before initDialogBox, which reads all of them.
        COIN_COUNT = PigBankM.getCurrentCoins();
        COIN_MAX = PigBankM.getCurrentMax();
        PRICE = PigBankM.getCurrentPrice();
        SKU = PigBankM.getCurrentSKU();
        initDialogBox();
    }

    private void initDialogBox() {
        Actor npBoy = UU.npInBox(445, 325);
        dialogBox.addActor(npBoy);
        npBoy.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 30, Align.top);
        Actor light = UIUtils.getImage("images/ui/pigbank/bank-xuancuantu.png");
        dialogBox.addActor(light);
        U.centerTo(light, npBoy);
        light.moveBy(0, 60);
        initTimeBox();
        Actor progressBox = UIUtils.getImage("images/ui/pigbank/bank-jinduzhaozi.png");
        dialogBox.addActor(progressBox);
        progressBox.setPosition(dialogBox.getWidth() / 2, npBoy.getY() + 20, Align.bottom);
        bar = new HpBar(UU.region("images/ui/pigbank/bank-jindutiao.png"), HpBar.BarType.Horizon);
        dialogBox.addActor(bar);
        bar.setPosition(progressBox.getX(Align.center), progressBox.getTop(), Align.top);
        Actor coin = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
        // The coin icon is centred on the bar's left edge, so it overlaps the start of the bar.
        UU.resizeByHeight(coin, 70, true);
        dialogBox.addActor(coin);
        coin.setPosition(bar.getX(), bar.getY(Align.center), Align.center);
        lbCoin = LBUtils.getBoldVLabel(COIN_COUNT + "/" + COIN_MAX, Align.center, 0.5f, Color.WHITE, -2);
        lbCoin.resetSizeFill(140, 30);
        dialogBox.addActor(lbCoin);
        U.centerTo(lbCoin, bar);
        lbCoin.moveBy(10, 0);
        // The float casts prevent integer division; 300 of 500 coins fills the bar to 0.6 instead
        // of 0.
        bar.setPercent((float) COIN_COUNT / (float) COIN_MAX, true);
        boolean isFulled = COIN_COUNT >= COIN_MAX;
        String lbContentStr = isFulled ? R.strings.luckyCatInfo_Fulled : R.strings.luckyCatInfo_NotFull;
        VLabel lbContent = LBUtils.getBoldVLabel(lbContentStr, Align.center, 0.6f);
        lbContent.setSize(530, 30);
        dialogBox.addActor(lbContent);
        lbContent.setWrap(true);
        lbContent.setPosition(dialogBox.getWidth() / 2, 90, Align.center);
        // The fallback price is PRICE divided by 100, so a PRICE of 499 gives "$4.99".
        String btnBuyStr = R.strings.openLuckyCat + " " + MainGame.instance.getSkuPrice(SKU, "$" + ((float) PRICE) / 100);
        btnBuy = UIC.btnLabel(325, btnBuyStr);
        dialogBox.addActor(btnBuy);
        btnBuy.setPosition(dialogBox.getWidth() / 2, 5, Align.center);
        // Buying is offered only when the bank is full, has a non-zero price and has a non-empty
        // SKU; otherwise the button is hidden and the info text moves up into the empty space.
        if (!isFulled || PRICE == 0 || "".equals(SKU)) {
            btnBuy.setVisible(false);
            lbContent.setY(light.getY() / 2, Align.center);
        } else {
            btnBuy.setClick(new CallBackObj<Actor>() {
                @Override
                public void call(Actor obj) {
                    btnBuyClicked();
                }
            });
            Actor tagCoin = UIUtils.getImage("images/ui/pigbank/bank-jiaobiao.png");
            dialogBox.addActor(tagCoin);
            // The corner tag is placed relative to the light image and only appears together with
            // the buy button.
            tagCoin.setPosition(dialogBox.getWidth() / 2 + 110, light.getY() + 190, Align.center);
        }
        final Actor closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        dialogBox.addActor(closeBtn);
        closeBtn.setPosition(dialogBox.getWidth()+10, dialogBox.getHeight() + 10, Align.center);
        closeBtn.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                backCall();
            }
        }));
    }

    private void initTimeBox() {
        Image logo = UIUtils.getImage("images/ui/c/time-icon.png");
        UU.resizeByHeight(logo, 35);
        dialogBox.addActor(logo);
        final VLabel timeLabel = LBU.lbBold("00:00:00", 24, UU.color(255, 246, 223));
        dialogBox.addActor(timeLabel);
        UU.LayoutHofChildWidth(150, dialogBox.getWidth() / 2, dialogBox.getHeight() - 60, logo, timeLabel);
        timeLabel.addAction(new TimeLoopAction(1) {
            @Override
            public void loopCall() {
                long time = ServerTimeMgr.getServerTime();
                long endTime = PigBankM.endTime();
                // Counts down to the bank's end; once the end time is reached it shows the end
                // text and sets isLoopDone so the loop can finish.
                if (time < endTime) {
                    timeLabel.setText(UU.timeStr(endTime - time));
                } else {
                    timeLabel.setText(R.strings.end);
                    isLoopDone = true;
                }
            }
        });
    }

    public void btnBuyClicked() {
        // In tester mode the coins are granted directly, with no store call and no purchase
        // reports.
        if (Tester.isTesterOn) {
            buyDone();
            return;
        }
        MainGame.instance.buy(SKU, new CallBackObj2<String, String>() {
            @Override
            public void call(String orderID, String gaid) {
                // After a successful purchase the coins are granted first, then the purchase is
                // reported to logging, analytics, the claim record and the recharge task, all
                // using the values read at construction.
                buyDone();
                NetsLog.I().optCoinsTools("BankCoin|"+COIN_MAX);
                IU.buyDone(orderID, PRICE);
                ThinkingdataHelper.pay(orderID,PRICE,SKU,"PigBank",payFrom);
                ClaimFrom.pigBank(COIN_MAX, PigBankM.getActiveID());
                TaskM.taskComplete(TaskType.Recharge, PRICE);
            }
        }, "PigBank");
    }

    private void buyDone() {
        // If the dialog has left the stage, the problem is logged; the grant goes ahead only while
        // StageHelper.stage is set.
        if (getStage() == null) {
            NetsLog.I().stageNull("PigBankDialog::BuyDone");
            if (StageHelper.stage == null) {
                return;
            }
        }
        // The piggy bank is marked bought before the reward is shown, and the reward is the full
        // COIN_MAX, not the current count.
        PigBankM.buyedPiggy();
        RewardData[] utensils = {RDU.Coin(COIN_MAX)};
        PayM.showPayClaimHideCall(getStage(), utensils, new FDialogHideOnceCall() {
            @Override
            public void call(FocusDialog focus) {
                dialogHideDoneCall.call();
            }
        });
    }
    // Closes this dialog and reopens a fresh one while the bank is still active.
    private CallBack dialogHideDoneCall=new CallBack() {
        // Runs once, when the pay-claim dialog is hidden.
        @Override
        public void call() {
            // The stage is read before backCall so it is still available for the new dialog after
            // this one closes.
            Stage stage = getStage();
            backCall();
            if(PigBankM.isPigBankValid()){
                if(stage!=null) {
                    PigBankDialog pigBankDialog = new PigBankDialog(btnPigBank,payFrom);
                    stage.addActor(pigBankDialog);
                    pigBankDialog.show();
                }
            }
            // The menu button is refreshed whether or not a new dialog opens, so it can hide once
            // the bank is bought out or no longer valid.
            if(btnPigBank!=null){
                btnPigBank.updateShow();
            }
        }
    };
}
