/*
 * Renders one purchasable egg gift as a 250×305 card: an optional coin row, the other items laid
 * out two per row, and a price button at the bottom. If the active data already records a purchase
 * of this gift, the button shows Purchased and is disabled. Otherwise a click starts a purchase
 * through MainGame.instance.buy. On success it shows a claim dialog whose hide callback records
 * the rewards and refreshes the egg boxes. It also marks the button as purchased, reports the
 * recharge and increments the purchase count.
 */
package com.badlogic.gdx.activesapi.eggs.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.api.BaseGiftData;
import com.badlogic.gdx.activesapi.eggs.data.ActiveEggData;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.utils.LayoutU;
import unnamed.CommonUtil;
import unnamed.CommonUtils;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogHideOnceCall;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.screens.WorldScreen;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class EggGiftBox extends Group {

    public final DialogActiveEgg dialogEgg;
    public final BaseGiftData giftData;
    public final ActiveEggData active;
    final int coinCount;
    ActorPanel btnBuy;

    public EggGiftBox(DialogActiveEgg dialogEgg, BaseGiftData giftData, ActiveEggData active) {
        setTransform(false);
        setSize(250f, 305f);
        this.dialogEgg = dialogEgg;
        this.giftData = giftData;
        this.active = active;
        // y tracks the next free top edge. It starts at 275 and drops by 30 when a coin row is
        // shown.
        float y = getHeight() - 30f;
        coinCount = giftData.getCoins();
        if (coinCount > 0) {
            Image itemCoin = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
            UiUtils.fitHeight(itemCoin, 56f, false);
            addActor(itemCoin);

            VLabel label = UiHelper.createHeadingLabel(40, "x" + coinCount);
            ActorUtils.styleLabel(label);
            addActor(label);

            LayoutU.centerHorizon(10f, getWidth() / 2, y, itemCoin, label);
            y -= 30f;
        }

        Group items = ActorUtils.newGroup();
        items.setSize(210f, 176f);
        addActor(items);
        items.setPosition(getWidth() / 2, y, Align.top);

        Array giftItems = giftData.getItemsExceptCoin();
        Group[] gifts = new Group[giftItems.size];
        // Rows are counted as half the item count, rounded. For 3 items, round(1.5) = 2 rows, so h
        // = 176 / 2 = 88 and the first row is centred at 176 − 44 = 132.
        float rows = Math.round(gifts.length / 2f);
        float h = items.getHeight() / rows;
        float x = items.getWidth() / 2;
        y = items.getHeight() - 0.5f*h;

        // two items per row; a last odd item is centered
        for (int i = 0; i < giftItems.size; ++i) {
            Group item = creatItemBox((RewardData) giftItems.get(i));
            items.addActor(item);
            gifts[i] = item;
            if (i % 2 == 0) {
                if (i == giftItems.size - 1) {
                    item.setPosition(x, y, Align.center);
                } else {
                    // Even items anchor their right edge at centre − 2, and odd items their left
                    // edge at centre + 2, which leaves a 4-wide gap. y moves down only after the
                    // odd item of each pair.
                    item.setPosition(x - 2f, y, Align.right);
                }
            } else {
                item.setPosition(x + 2f, y, Align.left);
                y -= h;
            }
        }

        String sku = giftData.sku;
        String price = UiUtils.getSkuPriceText(giftData.price, sku);
        addActor(btnBuy = UiHelper.createSizedButton(price, 250f, 70f));
        btnBuy.setPosition(getWidth() / 2, 0, Align.bottom);

        // A positive purchase count at construction leaves the button disabled, with no click
        // handler.
        int buyed = active.getGiftBuyedCount(giftData.giftId);
        if (buyed > 0) {
            btnBuy.actor.setText(R.strings.Purchased);
            ActorUtils.disableTouch(btnBuy);
        } else {
            btnBuy.setClick(new CallBackObj<Actor>() {
                @Override
                public void call(Actor sender) {
                    buyGiftClicked();
                }
            });
        }
    }

    /**
     * Builds a 110×54 cell with the reward icon fitted to 54 high at the left and the count label
     * filling the rest of the width. The label position is icon width + half the leftover + 2. For
     * example, a 54-wide icon gives 54 + 28 + 2 = 84.
     */
    private Group creatItemBox(RewardData reward) {
        Group itemBox = ActorUtils.newGroup();
        itemBox.setSize(110f, 54f);

        Actor icon = UIUtils.getImage(reward.getPicRes());
        UiUtils.fitHeight(icon, itemBox.getHeight(), false);
        itemBox.addActor(icon);

        VLabel lbCount = UiHelper.createTextLabel(26f, reward.getCountStr());
        lbCount.fillSize(itemBox.getWidth() - icon.getWidth(), 26f);
        itemBox.addActor(lbCount);

        float offsetX = (itemBox.getWidth() - icon.getWidth()) / 2f;
        CommonUtil.place(itemBox, 2f, lbCount, icon.getWidth() + offsetX + 2f, Align.center);

        return itemBox;
    }

    /**
     * All steps run only in the success callback. The dialog callback runs later, when the claim
     * dialog hides, so the rewards are recorded and the egg boxes refreshed only then. Button
     * state, recharge reporting and the purchase count are updated right away.
     */
    public void buyGiftClicked() {
        MainGame.instance.buy(giftData.sku, new CallBackObj2<String, String>() {
            @Override
            public void call(String orderId, String purchaseData) {
                String source = "BuyEGGGift_" + giftData.giftId;
                Stage stage = getStage();
                Array rewards = giftData.items.rewards;
                FDialogHideOnceCall dialogCall = new FDialogHideOnceCall() {
                    @Override
                    public void call(FocusDialog dialog) {
                        active.getActiveId();
                        ActorUtils.recordRewards(giftData.items.rewards);
                        dialogEgg.updateEggBoxs();
                    }
                };
                PayM.showPayClaimHideCall(stage, WorldScreen.rewardsOf(rewards), dialogCall);

                btnBuy.actor.setText(R.strings.Purchased);
                ActorUtils.disableTouch(btnBuy);
                UiUtils.onRechargeSuccess(giftData.price, orderId, giftData.sku,
                        "EggGift_" + giftData.giftId, "EGG");
                logUploadExchange();
                // Keeps the stored purchase count in line, so a card rebuilt later starts in the
                // Purchased state.
                active.giftBuyedCountAddOne(giftData.giftId);
            }
        }, "EGG");
    }

    /**
     * Collects the gift id and the active id into a map under the keys "giftId" and "activeId".
     */
    public void logUploadExchange() {
        int giftId = giftData.giftId;
        int activeId = active.getActiveId();
        HashMap<String, Integer> args = new HashMap<String, Integer>();
        CommonUtils.putTwoEntries(giftId, args, "giftId", activeId, "activeId");
    }
}
