/*
 * Drives the failure sale through a booted game: a config entry is fed in, activation is checked
 * with rising failure counts, then the world map's button, the sale dialog and the reward claim
 * are tapped in turn, and the coin and bomb balances are compared with those read before.
 */
package com.badlogic.gdx.sell.bigsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Failure sale: it starts once a level has failed as often as its config says, shows on the world
 * map, and sells its items for coins once.
 */
@RunWith(RobolectricTestRunner.class)
public class BigSellTest {

    @Test
    public void saleStartsAfterFailuresAndSellsItsItemsForCoinsOnce() throws Exception {
        HubKit kit = new HubKit(1);
        long now = ServerTimeMgr.getServerTime();
        // The test expects this entry to cost 200 coins and to give 3 of the item whose shop index
        // follows the I.
        BigSell.updateNetConfig(Collections.singletonMap("BIGSELL",
                "3;" + (now + TimeUnit.DAYS.toMillis(1)) + ";2;500;200;2;I" + ItemData.Bomb.getShopIndex() + ",3"));
        // One failure leaves the sale invalid and two make it valid, so activation depends on the
        // count passed here.
        BigSell.checkActiveSell(now, 1);
        assertFalse(BigSell.isSellValid(now));
        BigSell.checkActiveSell(now, 2);
        assertTrue(BigSell.isSellValid(now));

        // Balances are read before the map opens, so the final checks measure only this purchase.
        int coins = IU.getCoin();
        int bombs = ItemData.Bomb.getItemCount();
        kit.world();
        // the shop, with its own coin bar, opened and closed first
        kit.tap(kit.find("coinsGroup"));
        kit.<ShopDialog>find("ShopDialog").backCall();
        kit.h.frames(60);
        BigSellButton btn = kit.find("BigSellButton");
        assertTrue(btn.isVisible());
        kit.tap(btn);
        BigSellDialog dialog = kit.find("BigSellDialog");
        assertNotNull(dialog);
        kit.tap(dialog.btnBuy);
        Actor claim = kit.find("CommonRewardClaimDialog");
        assertNotNull(claim);
        kit.h.frames(90);
        // Buying opens a reward dialog, and the balances are checked after its claim is tapped.
        kit.tap(HubKit.<Actor>field(claim, "btnClaim"));
        kit.h.frames(120);

        assertEquals(coins - 200, IU.getCoin());
        assertEquals(bombs + 3, ItemData.Bomb.getItemCount());
        // The clock is read anew because the frames have moved it on; once bought, the sale is no
        // longer valid.
        assertFalse(BigSell.isSellValid(ServerTimeMgr.getServerTime()));
    }
}
