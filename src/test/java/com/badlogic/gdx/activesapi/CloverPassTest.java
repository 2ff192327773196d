/*
 * Starts a player with 50 levels passed, sets the server time to now and runs an EXCHANGE config
 * from an hour ago to a day ahead, with its start hint marked as seen. It then plays level 51 and
 * wins it with one shot between the chain's first two balls. Once the pass dialog shows, the
 * clover count must be above the count read before play.
 */
package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.PlayKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * While the clover exchange runs (its start hint seen), a main level won for the first time pays
 * clovers, as its level-start box announces.
 */
@RunWith(RobolectricTestRunner.class)
public class CloverPassTest {

    @Test
    public void aMainLevelsFirstWinPaysClovers() throws Exception {
        PlayKit p = new PlayKit().passed(50);
        HubKit.serverTime(System.currentTimeMillis());
        long now = EventKit.now();
        EventKit.config("{\"EXCHANGE\":\"3;" + (now - 3600000L) + ";" + (now + 86400000L) + "\"}");
        assertTrue(ActiveExchangeM.isValid());
        ActiveExchangeM.sdStartHinted().put(true).flush();
        int clovers = ActiveExchangeM.itemCollect().getItemCount();

        GameStage s = p.play(51, 1, 1);
        // Shoots only once the chain head's position is past 20 and the shooter is ready.
        assertTrue(p.until(() -> p.chain().first().getPos() > 20 && s.shooter.canShoot(), 1500));
        p.load(1).tapBetween(p.chain().get(0), p.chain().get(1));
        assertTrue(p.until(() -> s.gameOver, 300));
        assertTrue(p.until(() -> GamePassDialog.instance.isShowing(), 1500));
        // Compared with the count read before the level, so only a rise counts.
        assertTrue("clovers for the pass", ActiveExchangeM.itemCollect().getItemCount() > clovers);
    }
}
