package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.activegroup.ActiveGroupSets;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.savebird.ui.DialogSaveBirdStartHint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import java.lang.reflect.Field;

/**
 * Save the bird on the stand-in's data set: the levels that come on the pass challenge's day, while
 * the pass challenge holds the slot, serve the event when it takes the slot at the next start. (Its
 * own class: the first start needs managers that no other test has loaded.)
 */
@RunWith(RobolectricTestRunner.class)
public class SaveBirdNextStartTest {

    @Test
    public void levelsKeptOnThePassChallengesDayServeTheNextStart() throws Exception {
        System.setProperty(StandInServer.DATA, "stubs/server/data");
        EventKit k = new EventKit(50, true);
        // the first start: the save-the-bird levels come and are kept, its config is not taken
        k.world();
        assertTrue(k.until(() -> ActiveSaveBirdM.getLevelDatas().size == 4));
        assertNull(ActiveSaveBirdM.getActiveData());
        // the next start a day on, with the same saved data: the event managers are made anew, the
        // splash's calls load them and ask the server, which has nothing newer for the kept levels
        System.setProperty(StandInServer.CLOCK, "+1d1m");
        EventKit.later(24 * 3600_000L + 60_000L);
        for (Class<?> c : new Class<?>[] {ActivesAPIM.class, ActiveGroupSets.class, ActiveSaveBirdM.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        ActivesAPIM.activeInitLocalDatas();
        ActivesAPIM.activeUpdateNetDatas();
        k.frames(120);
        // the map announces two event starts a visit: visits (as after a level each) until its start
        for (int i = 0; i < 6 && k.backUntil(DialogSaveBirdStartHint.class) == null; i++) {
            k.world();
        }
        k.started(DialogSaveBirdStartHint.class, "BtnActiveSaveBird");
        k.server.stop();
    }
}
