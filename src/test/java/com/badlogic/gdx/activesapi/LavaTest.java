package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.lava.ActiveLavaM;
import com.badlogic.gdx.activesapi.lava.data.ActiveLavaData;
import com.badlogic.gdx.activesapi.lava.ui.DialogActiveLavaMain;
import com.badlogic.gdx.activesapi.lava.ui.DialogActiveLavaStartHint;
import com.badlogic.gdx.activesapi.lava.ui.DialogActiveLavaWaitPlayers;
import com.badlogic.gdx.activesapi.lava.ui.DialogActiveLavaWinEnd;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lava (unlocks after level 55): a turn of 100 players over ten levels across the lava; each
 * level won moves the player on, and the survivors of the tenth share the prize pool, which pays
 * between the config's least and most coins.
 */
@RunWith(RobolectricTestRunner.class)
public class LavaTest {

    @Test
    public void tenLevelsWonCrossTheLavaAndShareThePrize() throws Exception {
        EventKit k = new EventKit(60);
        long now = EventKit.now();
        k.config("{\"LAVADATA\":\"14;" + (now - 3600000L) + ";" + (now + 86400000L) + ";30;100_500\"}");
        k.world();
        k.started(DialogActiveLavaStartHint.class, "BtnActiveLava");
        ActiveLavaData data = ActiveLavaM.getActiveData();

        // the turn starts once the players are gathered
        k.tap(k.find("BtnActiveLava"));
        k.expect(DialogActiveLavaWaitPlayers.class);
        k.back();
        k.expect(DialogActiveLavaMain.class);
        assertTrue(data.sdIsTurnStarted().get(false));
        assertEquals(100, data.sdPlayerCount().get(0));
        k.closeAll();

        // ten levels won (the in-level hook's calls); an eleventh does not count
        for (int i = 0; i < 11; i++) {
            ActiveLavaM.gamePassed();
        }
        assertEquals(10, data.sdLvPassed().get(0));

        int coins = IU.getCoin();
        k.tap(k.find("BtnActiveLava"));
        k.expect(DialogActiveLavaMain.class);
        k.frames(200);
        k.expect(DialogActiveLavaWinEnd.class);
        assertTrue(data.isClaimed());
        int won = IU.getCoin() - coins;
        assertTrue("the share: " + won, won >= 100 && won <= 500);
    }
}
