package com.badlogic.gdx.actors.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actors.button.ShopButton;
import com.badlogic.gdx.actors.button.TurnButton;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.actors.group.ShopGiftGroup;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.pay.DialogPayResult;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The world map's dialogs at level 20 (where check-in and the wheel unlock): the check-in pops up
 * on its own and pays today's reward through the reward claim; the shop opens from its button and
 * the coin bar and an unpaid purchase ends on the purchase result screen and gives nothing; the
 * life bar sells a refill for coins; the wheel spins for coins.
 */
@RunWith(RobolectricTestRunner.class)
public class HubDialogsTest {

    @Test
    public void worldMapDialogs() {
        DialogKit k = new DialogKit().passed(20);
        k.world();

        // daily check-in: shown on entering the map once level 20 is passed
        DayCheckDialog day = k.await(DayCheckDialog.class, 600);
        assertNotNull("check-in pops up" + k.actors(), day);
        assertTrue(DayCheckDialog.canCheckIn());
        int frozen = ItemData.GSP_Frozen.getItemCount();
        k.frames(60).tap(DialogKit.field(day, "btnClaim"));
        CommonRewardClaimDialog claim = k.await(CommonRewardClaimDialog.class, 120);
        assertNotNull("the reward claim opens" + k.actors(), claim);
        assertNull("no doubling by video without an ad", ((Actor) DialogKit.field(claim, "btnAdClaim")).getParent());
        k.frames(120).tap(DialogKit.field(claim, "btnClaim"));
        k.frames(300);
        assertFalse(claim.isShowing());
        assertEquals("day 1 gives one Frozen", frozen + 1, ItemData.GSP_Frozen.getItemCount());
        assertFalse("claimed today", DayCheckDialog.canCheckIn());
        assertTrue(((Actor) DialogKit.field(day, "btnClose")).isVisible());
        k.tap(DialogKit.field(day, "btnClose"));
        for (int i = 0; i < 10 && k.top() != null; i++) {
            k.back();
        }
        assertNull("pop-ups closed" + k.actors(), k.top());

        // shop from its button and from the coin bar; billing can't reach the store, so a pack ends
        // on the purchase result screen and gives nothing
        int coins = IU.getCoin();
        k.tap(k.first(ShopButton.class));
        ShopDialog shop = k.dialog(ShopDialog.class);
        assertNotNull(shop);
        ShopGiftGroup pack = ((ShopGiftGroup[]) DialogKit.field(shop, "shopGiftGroups"))[1];
        k.tap(DialogKit.field(pack, "buyBtn")).frames(60);
        DialogPayResult result = k.dialog(DialogPayResult.class);
        assertEquals(result, k.top());
        StringBuilder texts = new StringBuilder("|");
        for (VLabel l : DialogKit.all(result, VLabel.class)) {
            texts.append(l.getText()).append('|');
        }
        assertTrue(texts.toString(), texts.toString().contains("|Connection lost.|"));
        assertTrue(texts.toString(), texts.toString().contains("|No network: the purchase cannot be made.|"));
        k.tap(DialogKit.field(result, "btnContinue"));
        assertEquals(coins, IU.getCoin());
        assertFalse(MainGame.instance.isBuyer());
        assertEquals(shop, k.top());
        k.back();
        assertFalse(shop.isShowing());
        k.tap((CoinsGroup) k.stage.getRoot().findActor("coinsGroup"));
        shop = k.dialog(ShopDialog.class);
        assertNotNull(shop);
        k.back();

        // lives: the bar's "+" opens the life shop once lives are missing; a refill costs 1200
        LifeGroup.reduceLife(3);
        k.frames(70);
        k.tap((Actor) DialogKit.field(k.stage.getRoot().findActor("lifeGroup"), "addBtn"));
        LifeDialog life = k.dialog(LifeDialog.class);
        assertNotNull(life);
        k.frames(70);
        assertFalse("no video ad to watch", ((Actor) DialogKit.field(life, "btnFree")).isVisible());
        IU.coinSub(IU.getCoin() - 1000);
        k.tap(DialogKit.field(life, "btnCoin"));
        assertEquals("too few coins: refused", 2, LifeGroup.getLife());
        assertEquals(1000, IU.getCoin());
        IU.coinAdd(300);
        k.tap(DialogKit.field(life, "btnCoin"));
        assertEquals(LifeGroup.lifeMax(), LifeGroup.getLife());
        assertEquals(100, IU.getCoin());
        k.back();
        assertFalse(life.isShowing());

        // wheel: a coin spin takes 800 coins and pays the slot it stops on
        IU.coinAdd(1000);
        k.tap(k.first(TurnButton.class));
        NewTurnDialog turn = k.dialog(NewTurnDialog.class);
        assertNotNull(turn);
        int spins = MainGame.instance.getMyPreferences().getInteger("TURN_ACCLC", 0);
        int[] items = new int[14];
        for (int i = 0; i < items.length; i++) {
            items[i] = ItemData.getItemById(i).getItemCount();
        }
        k.tap(DialogKit.field(turn, "btnCoin"));
        assertEquals(300, IU.getCoin());
        assertTrue(k.until(() -> !(Boolean) DialogKit.field(turn, "isTurning"), 900));
        assertEquals(spins + 1, MainGame.instance.getMyPreferences().getInteger("TURN_ACCLC", 0));
        RewardData won = ((RewardData[]) DialogKit.field(turn, "REWARD_DATAs"))[(Integer) DialogKit.field(turn, "rewardIndex")];
        if (won == null) {
            // the chest slot (1 in 603) pays through its own claim
        } else if (won.type == RewardType.Coin) {
            assertEquals(300 + won.count, IU.getCoin());
        } else if (won.type == RewardType.Item) {
            assertEquals(items[won.param] + won.count, ItemData.getItemById(won.param).getItemCount());
        } else {
            assertTrue("unlimited lives won", LifeGroup.isUnlimited());
        }
        // too few coins for a spin: the shop opens instead and nothing is spent
        IU.coinSub(IU.getCoin() - 300);
        k.tap(DialogKit.field(turn, "btnCoin"));
        assertNotNull(k.dialog(ShopDialog.class));
        assertFalse((Boolean) DialogKit.field(turn, "isTurning"));
        assertEquals(300, IU.getCoin());
        assertEquals(spins + 1, MainGame.instance.getMyPreferences().getInteger("TURN_ACCLC", 0));
    }
}
