/*
 * Builds the one-time popup that sells the beginner gift. The constructor creates a DialogBox and
 * loads an iOS or other-platform layout page into a scratch group. It fills in the labels, moves
 * the "inbox" content into the box, and adds a buy button showing the SKU price. A buy click is
 * refused if a purchase is already recorded. Otherwise it calls MainGame.instance.buy with a
 * callback that disables touch, records the purchase, shows the rewards and reports the order;
 * root touch is re-enabled two seconds later.
 */
package com.badlogic.gdx.sell.beginner;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.ShopItem;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UIC;

/* 新手礼包弹窗 */
public class BeginnerGiftDialog extends OnceDialog {
    private static final String TAG = "新手礼包";
    AbstractStage stage;
    DialogBox dialogBox;

    Btn btnBuy;

    ShopItem sellData;
    String payFrom;

    public BeginnerGiftDialog(AbstractStage stage, String payFrom) {
        super();
        this.stage = stage;
        this.payFrom = payFrom;
        setName("BeginnerGiftDialog");

        // Each dialog gets its own ShopItem from getGiftData.
        sellData = BeginnerGift.getGiftData();


        dialogBox = new DialogBox(672, 460, R.strings.beginerspack);
        addActor(dialogBox);
        U.centerBy(dialogBox, this);

        // The page is built into a scratch group; its labels are filled in here, then only "inbox"
        // is moved into the dialog box.
        Group grp = U.groupUntransform();
        String infoTxt;
        // On iOS the layout has no lbNoAds label and uses the iOS info text; other platforms set
        // the remove-ads label.
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            EUIHelper.buildPageTo("pages/pageDialogBeginnerGift2ios.json", grp, true, null);
            infoTxt = R.strings.beginnerGiftInfoTxtIOS;
        } else {
            EUIHelper.buildPageTo("pages/pageDialogBeginnerGift2.json", grp, true, null);
            VLabel lbNoAds = (VLabel) grp.findActor("lbNoAds");
            lbNoAds.setText(R.strings.removeAds);
            lbNoAds.resetFitSelf();
            infoTxt = R.strings.beginnerGiftInfoTxt;
        }
        VLabel lbOnceTxt = (VLabel) grp.findActor("lbOnceTxt");
        lbOnceTxt.setText(R.strings.onlyOneChance);

        VLabel lbInfoTxt = (VLabel) grp.findActor("lbInfoTxt");
        lbInfoTxt.setText(infoTxt);


        Group inbox = (Group) grp.findActor("inbox");
        dialogBox.addActor(inbox);
        // The content is top-centred, 30 units below the box's top edge.
        inbox.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 30, Align.top);
        dialogBox.addBtnClose(this);


        // Passes the SKU together with a dollar string formatted from cents, for example 199
        // becomes "$1.99".
        btnBuy = UIC.btnLabel(MainGame.instance.getSkuPrice(sellData.sku, StringUtil.format("$%.2f", sellData.price / 100f)));
        dialogBox.addActor(btnBuy);
        // The button is centred 15 units below the box's bottom edge.
        btnBuy.setPosition(dialogBox.getWidth() / 2, -15, Align.center);
        btnBuy.setClick(buyClick);
    }

    @Override
    public void show() {
        super.show();
        MainGame.instance.checkPurchaseInited();
    }

    CallBackObj<Actor> buyClick = new CallBackObj<Actor>() {
        @Override
        public void call(Actor obj) {
            // Guards against a second purchase from a dialog that is still open.
            int cnt = BeginnerGift.getBuyCount();
            LLU.v(TAG, "BuyCount:" + cnt);
            if (cnt > 0) {
                // 已经买过了
                TipsActor.addTips(R.strings.alreadypurchased, BeginnerGiftDialog.this);
                return;
            }

            // The callback receives the order and receipt ids, and all granting of the gift
            // happens inside it.
            MainGame.instance.buy(sellData.sku, new CallBackObj2<String, String>() {
                @Override
                public void call(final String orderId, final String receiptId) {
                    // Touch is disabled on the stage root and the buy button; only the root is
                    // re-enabled by the delayed action below.
                    U.disTouch(stage.getRoot());
                    U.disTouch(btnBuy);
                    // Setting the count to 1 makes isValid false and trips the guard above on any
                    // further click.
                    BeginnerGift.setBuyCount(1);
                    MainGame.instance.getUser().addCost(sellData.price);
                    Array<RewardData> itemsAdd = new Array<RewardData>();
                    itemsAdd.addAll(sellData.getGiftItems());
                    PayM.showPayClaim(getStage(), itemsAdd);

                    TipsActor.addTips(String.format(R.strings.buygifttips, sellData.name), BeginnerGiftDialog.this);
                    MainGame.instance.getUser().setBuyer(true);
                    SoundMgr.getInstance().playSound(R.sound.rewardcoin);

                    NetsUtil.deliveOrders(orderId);

                    // After 2 seconds the root becomes touchable again and the "receipt|order"
                    // pair is logged.
                    addAction(Actions.delay(2f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            stage.getRoot().setTouchable(Touchable.enabled);
                            NetsLog.I().optCoinsTools(receiptId + "|" + orderId);
                        }
                    })));

                    // The price in cents (199) is passed to task progress and analytics; analytics
                    // is tagged "BeginnerGift" with the payFrom given to the constructor.
                    TaskM.taskComplete(TaskType.Recharge, sellData.price);
                    ClaimFrom.beginnerGift(receiptId, sellData.getGiftItems());
                    ThinkingdataHelper.pay(orderId, sellData.price, receiptId, "BeginnerGift", payFrom);
                }
            }, "beginnerGift");
        }
    };

    /**
     * Returns the centre of the named actor inside dialogBox, converted into the coordinates of
     * dialogBoxRoot, which must be an ancestor of that actor.
     */
    public Vector2 getImgPosVector(String name, Actor dialogBoxRoot) {
        Actor inboxs = dialogBox.findActor(name);
        return inboxs.localToAscendantCoordinates(dialogBoxRoot, new Vector2(inboxs.getWidth() / 2, inboxs.getHeight() / 2));
    }

}
