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
import com.badlogic.gdx.activesapi.stepgift.StepGiftM;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftActiveData;
import com.badlogic.gdx.activesapi.stepgift.ui.DialogStepGift;
import com.badlogic.gdx.activesapi.stepgift.ui.StepGiftShowBox;
import com.badlogic.gdx.activesapi.stepgift2.StepGift2M;
import com.badlogic.gdx.activesapi.stepgift2.data.StepGift2ActiveData;
import com.badlogic.gdx.activesapi.stepgift2.ui.DialogStep2Gift;
import com.badlogic.gdx.activesapi.stepgift2.ui.StepGift2ShowBox;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.actors.dialog.pay.DialogPayClaims;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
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
public class ShopEventsTest {

    static EventKit kit;

    static EventKit kit() {
        if (kit == null) {
            kit = new EventKit(60);
        }
        return kit;
    }

    @Test
    public void doubleCoinAndCloverExchangeRunFromTheirButtons() throws Exception {
        EventKit k = kit();
        long now = EventKit.now();
        k.config("{\"DOUBCOIN\":\"7;" + (now - 3600000L) + ";" + (now + 86400000L) + ";2.5\","
                + "\"EXCHANGE\":\"3;" + (now - 3600000L) + ";" + (now + 86400000L) + "\"}");
        k.world();

        // the exchange's start hint comes up on entry; closing it shows the button
        assertNotNull("exchange start hint", k.backUntil(DialogActiveExchangeStartHint.class));
        k.back();
        k.backUntil(DialogActiveExchangeMain.class);

        // double coins: its dialog's shop button opens the coin shop
        assertTrue(ActiveDoubleCoinM.isDoubleValid(ShopDialog.getCoinItems().get(0).name));
        k.tap(k.find("BtnDoubleCoin"));
        DialogDoubleCoin dc = k.backUntil(DialogDoubleCoin.class);
        assertNotNull("double-coin dialog", dc);
        k.tap(findByText(dc, com.badlogic.gdx.R.strings.shop));
        assertTrue("coin shop opened", k.top() instanceof ShopDialog);
        k.back();

        // clover exchange: offer 1 costs 10 clovers, at most twice
        Actor btn = k.find("BtnActiveExchange");
        assertTrue(btn.isVisible());
        ItemData clover = ActiveExchangeM.itemCollect();
        ItemData bomb = ItemData.getItemById(ItemData.II_Bomb);
        clover.setItemCount(9);
        int bombs = bomb.getItemCount();
        int coins = IU.getCoin();
        k.tap(btn);
        DialogActiveExchangeMain main = k.backUntil(DialogActiveExchangeMain.class);
        assertNotNull("exchange dialog", main);
        ActiveExchangeSetBox offer = EventKit.first(main, ActiveExchangeSetBox.class);
        assertEquals(1, offer.data.id);
        Actor exchange = EventKit.first(offer, ActorPanel.class);
        k.tap(exchange);
        assertEquals("refused: clovers short", 9, clover.getItemCount());
        assertEquals(0, ActiveExchangeM.getExchangeCount(1));

        clover.setItemCount(25);
        k.tap(exchange);
        assertEquals(15, clover.getItemCount());
        assertEquals(coins, IU.getCoin());
        assertEquals(1, ActiveExchangeM.getExchangeCount(1));
        assertTrue("reward dialog", k.claimRewards());
        assertEquals(bombs + 1, bomb.getItemCount());
    }

    /**
     * Step gifts 1 and 2: a chain of gifts taken in order; a free one gives its rewards once, a
     * paid one only when billing confirms the purchase (never, with billing unavailable here).
     */
    @Test
    public void stepGiftsGiveTheFreeGiftOnceAndThePaidOneOnlyWhenBought() throws Exception {
        EventKit k = kit();
        long now = EventKit.now();
        k.config("{\"ALINKLISTGIFT\":\"5;" + (now - 3600000L) + ";" + (now + 86400000L)
                + ";0,1,,G_100;1,199,mb_stepgift_199,G_1000\"}");
        k.world();

        // step gift 1: its dialog is its start pop-up, then its button opens it
        k.started(DialogStepGift.class, "BtnActiveStepGift");
        StepGiftActiveData one = StepGiftM.getActiveData();
        k.tap(k.find("BtnActiveStepGift"));
        DialogStepGift d1 = k.backUntil(DialogStepGift.class);
        assertNotNull(d1);
        StepGiftShowBox[] boxes = EventKit.field(d1, "boxs");
        int coins = IU.getCoin();
        k.tap((Actor) EventKit.field(boxes[0], "btn"));
        DialogPayClaims claim = k.backUntil(DialogPayClaims.class);
        assertNotNull("free gift's reward dialog", claim);
        k.tap((Actor) EventKit.field(claim, "btnClaim"));
        assertEquals("free gift taken", 1, one.getCurrGiftIndex());
        assertEquals("its 100 coins, once", coins + 100, IU.getCoin());

        k.tap((Actor) EventKit.field(boxes[1], "btn"));
        k.frames(60);
        assertEquals("unpaid: the paid gift stays", 1, one.getCurrGiftIndex());
        assertEquals(coins + 100, IU.getCoin());
        k.back();

        // step gift 2
        k.config("{\"ALINKLIST2GIFT\":\"6;" + (now - 3600000L) + ";" + (now + 86400000L)
                + ";0,1,,G_50;1,499,mb_stepgift_499,G_5000\"}");
        k.world();
        k.started(DialogStep2Gift.class, "BtnActiveStep2Gift");
        StepGift2ActiveData two = StepGift2M.getActiveData();
        k.tap(k.find("BtnActiveStep2Gift"));
        DialogStep2Gift d2 = k.backUntil(DialogStep2Gift.class);
        assertNotNull(d2);
        StepGift2ShowBox box = EventKit.first(d2, StepGift2ShowBox.class);
        coins = IU.getCoin();
        k.tap((Actor) EventKit.field(box, "btn"));
        claim = k.backUntil(DialogPayClaims.class);
        assertNotNull(claim);
        k.tap((Actor) EventKit.field(claim, "btnClaim"));
        assertEquals(1, two.getCurrGiftIndex());
        assertEquals(coins + 50, IU.getCoin());
    }

    static Actor findByText(Group g, String text) {
        for (Actor a : g.getChildren()) {
            if (a instanceof com.badlogic.gdx.actor.VLabel && text.contentEquals(((com.badlogic.gdx.actor.VLabel) a).getText())) {
                return a.getParent();
            }
            if (a instanceof Group) {
                Actor f = findByText((Group) a, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

}
