/*
 * Drives two events end to end on one game state for a player past level 60. It checks that the
 * double-coin button stays hidden before any config, then feeds both events' configs and walks
 * past the exchange's start hint. It then follows the double-coin dialog into the coin shop and
 * trades clovers at the exchange, all through the EventKit helpers in order.
 */
package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.doublecoin.ActiveDoubleCoinM;
import com.badlogic.gdx.activesapi.doublecoin.ui.DialogDoubleCoin;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.activesapi.exchange.ui.ActiveExchangeSetBox;
import com.badlogic.gdx.activesapi.exchange.ui.DialogActiveExchangeMain;
import com.badlogic.gdx.activesapi.exchange.ui.DialogActiveExchangeStartHint;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import unnamed.ActorPanel;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Events that sell or trade: double coins (its dialog leads to the coin shop) and the clover
 * exchange (unlocks after level 50; trades clovers for items, refused while clovers are short).
 */
@RunWith(RobolectricTestRunner.class)
public class DoubleCoinExchangeTest {

    @Test
    public void doubleCoinAndCloverExchangeRunFromTheirButtons() throws Exception {
        EventKit k = new EventKit(60);
        assertFalse("no event configured yet", k.world().stage.getRoot().findActor("BtnDoubleCoin").isVisible());
        long now = EventKit.now();
        // Both entries share a window from an hour ago to a day ahead, so they run at once; the
        // trailing 2.5 of the double-coin entry reads back below as the "x2.5" multiplier string.
        k.config("{\"DOUBCOIN\":\"7;" + (now - 3600000L) + ";" + (now + 86400000L) + ";2.5\","
                + "\"EXCHANGE\":\"3;" + (now - 3600000L) + ";" + (now + 86400000L) + "\"}");
        k.world();

        // the exchange's start hint comes up on entry; closing it shows the button
        assertNotNull("exchange start hint", k.backUntil(DialogActiveExchangeStartHint.class));
        k.back();
        // Clears any further entry pop-ups with the back key until the exchange's main dialog is
        // on top or none remains; the result is not checked here.
        k.backUntil(DialogActiveExchangeMain.class);

        // double coins: its dialog's shop button opens the coin shop
        assertTrue(ActiveDoubleCoinM.isDoubleValid(ShopDialog.getCoinItems().get(0).name));
        assertEquals("x2.5", ActiveDoubleCoinM.getVipMultStr());
        k.tap(k.find("BtnDoubleCoin"));
        DialogDoubleCoin dc = k.backUntil(DialogDoubleCoin.class);
        assertNotNull("double-coin dialog", dc);
        // The shop button is found by its label text, since findByText returns the label's parent.
        k.tap(EventKit.findByText(dc, com.badlogic.gdx.R.strings.shop));
        assertTrue("coin shop opened", k.top() instanceof ShopDialog);
        k.back();

        // clover exchange: offer 1 costs 10 clovers, at most twice
        Actor btn = k.find("BtnActiveExchange");
        assertTrue(btn.isVisible());
        ItemData clover = ActiveExchangeM.itemCollect();
        ItemData bomb = ItemData.getItemById(ItemData.II_Bomb);
        // Nine clovers is one short of the 10 that offer 1 costs, so the tap must change neither
        // the clover count nor the offer's exchange count.
        clover.setItemCount(9);
        int bombs = bomb.getItemCount();
        int coins = IU.getCoin();
        k.tap(btn);
        DialogActiveExchangeMain main = k.backUntil(DialogActiveExchangeMain.class);
        assertNotNull("exchange dialog", main);
        // The first ActiveExchangeSetBox found depth-first is taken as offer 1, which the next
        // assertion pins down.
        ActiveExchangeSetBox offer = EventKit.first(main, ActiveExchangeSetBox.class);
        assertEquals(1, offer.data.id);
        Actor exchange = EventKit.first(offer, ActorPanel.class);
        k.tap(exchange);
        assertEquals("refused: clovers short", 9, clover.getItemCount());
        assertEquals(0, ActiveExchangeM.getExchangeCount(1));

        // With 25 clovers the trade goes through: 25 − 10 leaves 15 and the coin balance stays the
        // same. The bomb arrives only after the reward dialog's claim is tapped.
        clover.setItemCount(25);
        k.tap(exchange);
        assertEquals(15, clover.getItemCount());
        assertEquals(coins, IU.getCoin());
        assertEquals(1, ActiveExchangeM.getExchangeCount(1));
        assertTrue("reward dialog", k.claimRewards());
        assertEquals(bombs + 1, bomb.getItemCount());
    }


}
