/*
 * Handles a completed beginner-gift purchase, receiving the order ID and goods ID as its two
 * arguments. It hides the dialog's purchase entry, records the cost, shows the rewards and a
 * toast, and marks the player as a buyer. It then schedules GiftOrderTask on the dialog two
 * seconds later and reports the purchase to Tracker and AbstractSequence.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class BeginnerGiftCallback implements Callback {

    public final GiftPurchaseHandler owner;

    public BeginnerGiftCallback(GiftPurchaseHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void call(Object obj, Object obj2) {
        final String orderID;
        final String goodID;
        BeginnerGiftDialog dialog = owner.dialog;
        // obj must be the order ID String and obj2 the goods ID String; any other type throws
        // ClassCastException.
        orderID = (String) obj;
        goodID = (String) obj2;
        // 移除购买界面入口
        ActorUtils.hide(dialog.profile.getRoot());
        ActorUtils.hide(dialog.buyButton);
        DataHub.getInstance().records.get(1).reset();
        // 创建好购买记录
        PlayerData player = App.instance.getPlayer();
        ShopProduct skuInfo = dialog.skuInfo;
        player.addCost(skuInfo.price);

        ActorList consumeList = new ActorList();
        ActorList contentList = skuInfo.rewards;
        // The first size items are copied into a new list, so the reward display gets its own list
        // separate from skuInfo.rewards.
        consumeList.addAll(contentList.items, 0, contentList.size);
        // 奖励显示
        Hub.showRewards(dialog.getStage(), WorldScreen.toRewardArray(consumeList));
        Toast2.show(dialog, String.format(R.strings.buygifttips, skuInfo.name));
        App.instance.getPlayer().setBuyer(true);
        com.badlogic.gdx.manager.b.c().e(R.sound.rewardcoin);
        // 登记购买
        com.badlogic.gdx.net.a.b(orderID);
        // 延迟2秒处理订单
        dialog.addAction(Actions.delay(2.0f, Actions.run(
                new GiftOrderTask(this, goodID, orderID, 0)
        )));
        Tracker.track(EventType.Recharge, skuInfo.price);
        ActorUtils.applyRewards(skuInfo.rewards);
        AbstractSequence.record(skuInfo.price, orderID, goodID, "BeginnerGift", dialog.source);
    }
}
