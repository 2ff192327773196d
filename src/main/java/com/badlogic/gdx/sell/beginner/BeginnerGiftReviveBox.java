/*
 * Builds the beginner-gift panel embedded in a ReviveDialog. The layout page is built directly
 * into this group, with platform-specific labels, a tilted "only once" badge, a looping sweep
 * animation and a price button. The purchase flow matches BeginnerGiftDialog, with three
 * differences. It locks the whole stage with UU.lockStage and unlocks it two seconds later. It
 * tags analytics with "revive". Finally, it asks the owning ReviveDialog to reshow its bottom page
 * boxes.
 */
package com.badlogic.gdx.sell.beginner;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.ShopItem;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.ReviveDialog;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UU;

/* 复活弹窗中的新手礼包面板 */
public class BeginnerGiftReviveBox extends Group {
    Group btnBuy;
    ReviveDialog reviveDialog;
    ShopItem sellData;

    public BeginnerGiftReviveBox(ReviveDialog rv) {
        super();

        // This group does not transform; only offG turns transform back on, for its rotation.
        setTransform(false);
        reviveDialog = rv;

        sellData = BeginnerGift.getGiftData();

        // iOS uses the "only one chance" text in lbInfoTxt, while other platforms fill lbRemoveAds
        // instead.
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            EUIHelper.buildPageTo("pages/pageBoxReviveBeginnerGift2ios.json", this, true, null);
            VLabel lbInfoTxt = (VLabel) findActor("lbInfoTxt");
            lbInfoTxt.setText(R.strings.onlyOneChance);
        } else {
            EUIHelper.buildPageTo("pages/pageBoxReviveBeginnerGift2.json", this, true, null);
            VLabel lbRemoveAds = (VLabel) findActor("lbRemoveAds");
            lbRemoveAds.setText(R.strings.removeAds);
        }
        VLabel lbGiftName = (VLabel) findActor("lbGiftName");
        lbGiftName.setText(R.strings.beginerspack);
        lbGiftName.resetFitSelf();

        Group offG = (Group) findActor("offG");
        // Transform must be on for the 10-degree rotation about the badge's centre to apply to its
        // children.
        offG.setTransform(true);
        offG.setOrigin(Align.center);
        offG.setRotation(10);
        VLabel lbOnly = (VLabel) offG.findActor("lbOnly");
        VLabel lbOnce = (VLabel) offG.findActor("lbOnce");
        lbOnly.setText(R.strings.only);
        lbOnce.setText(R.strings.once);

        Group lightH = (Group) findActor("LightHere");
        SkeletonActorExtend lightAni = RM.loadSpine("images/ui/sell/beginner/pe/bag_sweep.json");
        // The spine is inserted before LightHere in the same parent, so it draws behind it. It is
        // centred on this panel and made untouchable so it does not take clicks meant for the
        // button.
        lightH.getParent().addActorBefore(lightH, lightAni);
        U.centerBy(lightAni, this);
        lightAni.playAnimation(0, true);
        U.disTouch(lightAni);

        btnBuy = (Group) findActor("btnBuy");
        VLabel lbBtn = (VLabel) btnBuy.findActor("lbBtn");
        // Same price text as the dialog: the SKU plus cents formatted as dollars, so 199 becomes
        // "$1.99".
        lbBtn.setText(MainGame.instance.getSkuPrice(sellData.sku, StringUtil.format("$%.2f", sellData.price / 100f)));
        lbBtn.resetFitSelf();

        UU.pageBtn(btnBuy, new BtnClickGray() {
            @Override
            public void clicked(Actor obj) {
                buyClicked();
            }
        });
    }

    protected void buyClicked() {
        // Tips are attached to the stage root, because this panel sits inside another dialog.
        if (BeginnerGift.getBuyCount() > 0) {
            TipsActor.addTips(R.strings.alreadypurchased, getStage().getRoot());
            return;
        }

        MainGame.instance.buy(sellData.sku, new CallBackObj2<String, String>() {
            @Override
            public void call(final String orderId, final String receiptId) {
                // The whole stage stays locked until the delayed action below unlocks it; btnBuy
                // stays untouchable after that.
                UU.lockStage(getStage());
                U.disTouch(btnBuy);
                // Recording count 1 before anything else makes later clicks hit the
                // already-purchased guard.
                BeginnerGift.setBuyCount(1);
                MainGame.instance.getUser().addCost(sellData.price);
                Array<RewardData> itemsAdd = new Array<RewardData>();
                itemsAdd.addAll(sellData.getGiftItems());
                PayM.showPayClaim(getStage(), itemsAdd);

                TipsActor.addTips(String.format(R.strings.buygifttips, sellData.name), getStage().getRoot());
                MainGame.instance.getUser().setBuyer(true);
                SoundMgr.getInstance().playSound(R.sound.rewardcoin);


                NetsUtil.deliveOrders(orderId);

                addAction(Actions.delay(2f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        UU.unlockStage(getStage());
                        NetsLog.I().optCoinsTools(receiptId + "|" + orderId);
                    }
                })));

                TaskM.taskComplete(TaskType.Recharge, sellData.price);
                ClaimFrom.beginnerGift(receiptId, sellData.getGiftItems());
                // Analytics source is the fixed "revive" instead of a constructor parameter.
                ThinkingdataHelper.pay(orderId, sellData.price, receiptId, "BeginnerGift", "revive");

                // Runs last in the callback, after the buy count has been set to 1.
                reviveDialog.reShowBottomPageBoxs();
            }
        }, "beginnerGift");
    }
}
