package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.timerank.ActiveTimeRankM;
import com.badlogic.gdx.activesapi.timerank.data.ActiveTimeRankData;
import com.badlogic.gdx.activesapi.timerank.ui.DialogActiveTimeRank;
import com.badlogic.gdx.activesapi.timerank.ui.DialogActiveTimeRankStartFirst;
import com.badlogic.gdx.activesapi.timerank.ui.DialogActiveTimeRankStartHint;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Time rank (unlocks after level 36): survival levels drawn from conf/time_rank.txt over the
 * shipped maps; the time lasted ranks the players; the first entry is free, later ones cost coins
 * and are refused while coins are short.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeRankTest {

    @Test
    public void entriesStartSurvivalLevelsAndCostCoinsAfterTheFirst() throws Exception {
        EventKit k = new EventKit(40, true);
        long now = EventKit.now();
        k.config("{\"TIMERANKDATA\":\"13;" + (now - 3600000L) + ";" + (now + 86400000L) + "\","
                + "\"TIMERANKREWARD\":\"G,1000,1;G,500,2;G,200,3_10\"}");
        k.world();
        k.started(DialogActiveTimeRankStartHint.class, "BtnActiveTimeRank");
        ActiveTimeRankData data = ActiveTimeRankM.getActiveData();

        // the first entry: free, a survival level
        int coins = IU.getCoin();
        k.tap(k.find("BtnActiveTimeRank"));
        DialogActiveTimeRankStartFirst first = k.expect(DialogActiveTimeRankStartFirst.class);
        k.tap((Actor) EventKit.field(first, "btnContinue"));
        k.frames(30);
        assertTrue(MainGame.instance.getScreen() instanceof GameScreen);
        Level played = EventKit.field(MainGame.instance.getScreen(), "level");
        assertEquals(Level.LevelGroup.ActTimeRankLevel, played.getLevelGroupType());
        assertEquals("the rows of conf/time_rank.txt", 2, ActiveTimeRankM.getLevelDatas().size);
        assertEquals(coins, IU.getCoin());
        assertEquals(1, data.sdEnterLevelTimes().get(0));

        // back on the map with a time lasted (the level's end keeps it): the rank dialog, where the
        // next entry costs 200 coins
        data.sdMaxLiveTime().set(95).flush();
        k.rival(13, "rival", 120);
        ActiveTimeRankM.uploadUserActiveData(data);
        assertTrue("ranked by time lasted", k.until(() -> data.getPlayerRank() == 2));
        k.world();
        k.closeAll();
        IU.setCoin(150);
        k.tap(k.find("BtnActiveTimeRank"));
        DialogActiveTimeRank rank = k.expect(DialogActiveTimeRank.class);
        Actor enter = EventKit.field(rank, "btnEnter");
        assertTrue(k.until(() -> enter.getStage() != null));
        k.tap(enter);
        assertEquals("150 coins do not pay 200", 150, IU.getCoin());
        assertEquals(1, data.sdEnterLevelTimes().get(0));
        assertTrue(k.top() instanceof DialogActiveTimeRank);

        IU.setCoin(1000);
        k.tap(enter);
        assertEquals(800, IU.getCoin());
        assertEquals(2, data.sdEnterLevelTimes().get(0));
        assertTrue(MainGame.instance.getScreen() instanceof GameScreen);
        k.server.stop();
    }
}
