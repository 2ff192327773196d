/*
 * Handles a successful gift purchase. The receipt data and signature arrive as the two call
 * arguments. The callback marks the offer and the player as bought, shows the collected rewards
 * and a toast, and stores the buyer flag. It then plays a sound, reports the receipt, schedules a
 * GiftRunnable two seconds later, logs the purchase and closes the reward dialog.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.net.RankNetClient;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 购买礼包成功后的回调
 */
public final class GiftPurchaseCallback implements Callback {
    public final ShopItemView reward;
    public final ShopOwner owner;
    public final ShopProduct purchase;

    public GiftPurchaseCallback(ShopOwner owner, ShopProduct purchaseInfo, ShopItemView shopReward) {
        this.owner = owner;
        this.purchase = purchaseInfo;
        reward = shopReward;
    }

    @Override
    public final void call(Object data, Object sign) {
        // Both arguments are cast to String, so any other type throws ClassCastException.
        String receiptData = (String) data;
        String receiptSign = (String) sign;
        ShopProduct purchase = this.purchase;

        // 标记超值礼包已购买
        if (purchase.isVipProduct) {
            ((SuperSellStore) GameDataHub.getInstance().superSell).getOffer(1).markBought();
        }

        // 记录用户已购买过的产品ID
        App.session.getPlayer().recordPurchase(purchase.id);

        // 汇总奖励
        ActorList rewards = new ActorList();
        rewards.addAll(reward.rewards);
        int coinAmount = reward.coinCount;
        // Coins become one extra reward entry placed first, and only when the count is positive.
        if (coinAmount > 0) {
            Actor items = ArrayUtil.createArray(coinAmount);
            rewards.insert(0, items);
        }

        // 购买来源信息
        ShopDialog dialog = owner.shopDialog;
        // The callback may be null; it decides below between basic logging tagged unset and
        // detailed logging.
        ShopPurchaseInfo info = dialog.callback;

        Stage stage = dialog.getStage();
        Hub.showRewards(stage, WorldScreen.toRewardArray(rewards));
        String text = R.strings.buygifttips;
        text = String.format(text, purchase.name);
        Toast2.show(dialog, text);

        PreferencesEditor preferences = (PreferencesEditor) dialog.dialogBg;
        preferences.putBoolean("isBuyer", true);
        preferences.commit();

        Actor tipsActor = dialog.findActor("tishiBm");
        if (tipsActor != null) {
            tipsActor.remove();
        }

        // 播放音效
        SoundMgr.getInstance().playSound(R.sound.rewardcoin);
        RankNetClient.report(receiptData);

        // 延迟2秒执行后续处理
        dialog.addAction(Actions.delay(2, Actions.run(new GiftRunnable(this, receiptSign, receiptData, 3))));
        Tracker.trackEvent(EventType.Recharge, purchase.id);

        if (info == null) {
            AbstractSequence.logPurchase(purchase.id, receiptData, receiptSign, "ShopGift", "unset");
        } else {
            // Detailed gift logging needs both isGift and a level; otherwise the purchase is
            // logged as ShopCoin with the info's coin count.
            if (info.isGift && info.level != null) {
                AbstractSequence.logPurchaseDetail(receiptData, purchase.id, receiptSign, "ShopGift", info.name,
                        true, info.level.getRawLevelId(), info.level.currentStage, info.level.getDisplayChapter());
            } else {
                AbstractSequence.logPurchaseDetail(receiptData, purchase.id, receiptSign, "ShopCoin",
                        info.name, false, 0, 0, info.coins);
            }
        }

        ActorUtils.closeDialog(reward.config.dialogKey);
    }
}
