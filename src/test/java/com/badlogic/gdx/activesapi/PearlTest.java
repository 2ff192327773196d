package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.pearl.ActivePearlData;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.pearl.ActivePearlNetUtil;
import com.badlogic.gdx.activesapi.pearl.ui.ActivePearlRankDialog;
import com.badlogic.gdx.activesapi.pearl.ui.DialogActivePearlStart;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pearl collection (unlocks after level 40): pearls found in levels fill an accumulation bar of
 * chests and rank the players on the server; the end pays the place reached.
 */
@RunWith(RobolectricTestRunner.class)
public class PearlTest {

    @Test
    public void pearlsPayTheBarChestAndThePlace() throws Exception {
        EventKit k = new EventKit(45, true);
        long now = EventKit.now();
        String rest = "\"PEACRKR\":\"G,1000,1;G,500,2;G,200,3_10\",\"PEAACURD\":\"G,50,10;G,100,30\"}";
        k.config("{\"PEACSET\":\"12;" + (now - 3600000L) + ";" + (now + 86400000L) + "\"," + rest);
        k.world();
        k.started(DialogActivePearlStart.class, "BtnActivePearl");
        ActivePearlData data = ActivePearlM.getActiveData();
        k.rival(12, "rivalHigh", 40);
        k.rival(12, "rivalLow", 5);

        // 12 pearls from levels (the in-level hook's part), sent to the server
        data.sdCount().add(12).flush();
        ActivePearlNetUtil.uploadUserActiveData(3, 6, data);
        assertTrue("the server's rank", k.until(() -> data.getPlayerRank() == 2));

        // with pearls the button opens the rank dialog: the bar's 10-pearl chest opens
        int coins = IU.getCoin();
        k.tap(k.find("BtnActivePearl"));
        k.expect(ActivePearlRankDialog.class);
        k.openChest();
        assertTrue(data.isClaimedAccumulateReward(10));
        assertEquals(coins + 50, IU.getCoin());
        k.closeAll();

        // the server ends the event: place 2 pays
        now = EventKit.now();
        k.config("{\"PEACSET\":\"12;" + (now - 7200000L) + ";" + (now - 3600000L) + "\"," + rest);
        coins = IU.getCoin();
        k.world();
        ActivePearlRankDialog end = k.expect(ActivePearlRankDialog.class);
        assertTrue(k.until(() -> ((Actor) EventKit.field(end, "btnClaime")).getStage() != null));
        k.tap((Actor) EventKit.field(end, "btnClaime"));
        k.openChest();
        assertTrue(ActivePearlM.getActiveData().isClaimedRankReward());
        assertEquals("place 2's 500 coins, once", coins + 500, IU.getCoin());
        k.server.stop();
    }
}
