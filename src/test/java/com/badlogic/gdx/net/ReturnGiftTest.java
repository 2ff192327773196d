/*
 * Sets a three-tier gift table, moves both saved last-visit times eight days back, opens the world
 * map, and claims the dialog that appears through its private claim button.
 */
package com.badlogic.gdx.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** Returning-player gift: back after eight days, the world map offers the 7-day tier's gift, which is claimed into the wallet. */
@RunWith(RobolectricTestRunner.class)
public class ReturnGiftTest {

    @Test
    public void playerBackAfterAWeekGetsTheWeekTier() throws Exception {
        HubKit kit = new HubKit(1);
        // Pairs of days and coins: eight days away is past 7 but short of 30, so the 2000-coin
        // tier is the one expected.
        ReturnGiftM.updateNetReturnGiftSet("3,G_500;7,G_2000;30,G_9000");
        // the last visit, eight days ago
        long away = TimeUnit.DAYS.toMillis(8);
        Preferences prefs = MainGame.instance.getMyPreferences();
        // Both keys are moved back, one on the server clock and one on the device clock, so the
        // absence is eight days on either clock.
        prefs.putLong("ReturnGiftCT", ServerTimeMgr.getServerTime() - away);
        prefs.putLong("ReturnGiftLOCALCT", System.currentTimeMillis() - away).flush();
        int coins = IU.getCoin();

        kit.world();
        kit.h.frames(120);
        Actor gift = kit.find("ReturnGiftRewardClaimDialog");
        assertNotNull("the gift pops up on the world map", gift);
        kit.tap(HubKit.<Actor>field(gift, "btnClaim"));
        kit.h.frames(180);
        assertEquals(coins + 2000, IU.getCoin());
    }
}
