/*
 * Checks both step-gift events, one after the other on one kit. Each is configured to run from an
 * hour ago to a day on with two gift entries: the first has no product id, and the second names a
 * billing product. Each event's dialog is reached from its start pop-up and then its menu button.
 * Its first gift is claimed through the pay-claims dialog, and the gift index and coins are
 * checked. For the first event, the paid gift's button is also tapped. The index and coins stay
 * put because no purchase is ever confirmed here. That dialog is then backed out of before the
 * second event is configured.
 */
package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.activesapi.stepgift.StepGiftM;
import com.badlogic.gdx.activesapi.stepgift.data.StepGiftActiveData;
import com.badlogic.gdx.activesapi.stepgift.ui.DialogStepGift;
import com.badlogic.gdx.activesapi.stepgift.ui.StepGiftShowBox;
import com.badlogic.gdx.activesapi.stepgift2.StepGift2M;
import com.badlogic.gdx.activesapi.stepgift2.data.StepGift2ActiveData;
import com.badlogic.gdx.activesapi.stepgift2.ui.DialogStep2Gift;
import com.badlogic.gdx.activesapi.stepgift2.ui.StepGift2ShowBox;
import com.badlogic.gdx.actors.dialog.pay.DialogPayClaims;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StepGiftsTest {

    /**
     * Step gifts 1 and 2: a chain of gifts taken in order; a free one gives its rewards once, a
     * paid one only when billing confirms the purchase (never, with billing unavailable here).
     */
    @Test
    public void stepGiftsGiveTheFreeGiftOnceAndThePaidOneOnlyWhenBought() throws Exception {
        EventKit k = new EventKit(40);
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
        // The dialog's boxs array holds one show box per gift in chain order: box 0 is the free
        // gift and box 1 the paid one.
        StepGiftShowBox[] boxes = EventKit.field(d1, "boxs");
        int coins = IU.getCoin();
        k.tap((Actor) EventKit.field(boxes[0], "btn"));
        DialogPayClaims claim = k.backUntil(DialogPayClaims.class);
        assertNotNull("free gift's reward dialog", claim);
        k.tap((Actor) EventKit.field(claim, "btnClaim"));
        // The index moves from 0 to 1 only once the claim dialog's button is tapped, and the coins
        // rise by exactly 100.
        assertEquals("free gift taken", 1, one.getCurrGiftIndex());
        assertEquals("its 100 coins, once", coins + 100, IU.getCoin());

        k.tap((Actor) EventKit.field(boxes[1], "btn"));
        // These frames give any purchase flow time to run before the index and coins are checked
        // again, still at 1 and coins + 100.
        k.frames(60);
        assertEquals("unpaid: the paid gift stays", 1, one.getCurrGiftIndex());
        assertEquals(coins + 100, IU.getCoin());
        // Closes the open pop-up so the second event's start is not hidden behind it.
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
        // Only the first StepGift2ShowBox found is used; it is expected to be the free gift, worth
        // 50 coins per the config above.
        StepGift2ShowBox box = EventKit.first(d2, StepGift2ShowBox.class);
        coins = IU.getCoin();
        k.tap((Actor) EventKit.field(box, "btn"));
        claim = k.backUntil(DialogPayClaims.class);
        assertNotNull(claim);
        k.tap((Actor) EventKit.field(claim, "btnClaim"));
        assertEquals(1, two.getCurrGiftIndex());
        assertEquals(coins + 50, IU.getCoin());
    }

}
