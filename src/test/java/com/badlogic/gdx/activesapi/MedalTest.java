package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.activesapi.medal.ActiveMedalM;
import com.badlogic.gdx.activesapi.medal.ActiveMedalNetUtil;
import com.badlogic.gdx.activesapi.medal.ui.ActiveMedalRankDialog;
import com.badlogic.gdx.activesapi.medal.ui.DialogActiveMedalStart;
import com.badlogic.gdx.actors.group.rankui.RankSet;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Medal contest (unlocks after level 40): points from levels won go to the server, which ranks the
 * players by them; the rank dialog lists them best first, and when the contest ends the player
 * claims the reward of the place reached.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {

    @Test
    public void pointsRankThePlayerAndTheEndPaysThePlace() throws Exception {
        EventKit k = new EventKit(45, true);
        long now = EventKit.now();
        k.config("{\"GJJSSET\":\"9;" + (now - 3600000L) + ";" + (now + 86400000L) + "\","
                + "\"GJJSJPR\":\"G,100,5;G,300,9\",\"GJJSPHR\":\"G,1000,1;G,500,2;G,200,3_10\"}");
        k.world();
        k.started(DialogActiveMedalStart.class, "BtnActiveMedal");
        ActiveMedalData data = ActiveMedalM.getActiveData();
        k.rival(9, "rivalHigh", 500);
        k.rival(9, "rivalLow", 20);

        // two levels won (the in-level hook's part), the points sent to the server
        data.passNewLevel(LevelMgr.getInstance().getLevelByNum_NoExceptionButNull(46));
        data.passNewLevel(LevelMgr.getInstance().getLevelByNum_NoExceptionButNull(47));
        assertEquals(60, data.sdPoint().get(0));
        ActiveMedalNetUtil.uploadUserActiveData(3, 6, data);
        assertTrue("the server's rank", k.until(() -> data.sdLastRank().get(0) == 2));

        k.tap(k.find("BtnActiveMedal"));
        ActiveMedalRankDialog dialog = k.expect(ActiveMedalRankDialog.class);
        RankSet ranks = EventKit.field(dialog, "rankGroup");
        Group rows = EventKit.field(ranks, "spG");
        assertTrue("the list loads", k.until(() -> EventKit.rankRows(rows).size() >= 3));
        assertEquals("the player second, between 500 and 20 points", 2, data.getPlayerRank());
        assertEquals(1, EventKit.rankRows(rows).stream().filter(r -> r.isSelfBox()).count());
        k.closeAll();

        // two days on by the server's clock, which its replies to the world screen's calls hand
        // the game: the contest has ended, and its end pop-up pays place 2
        System.setProperty(StandInServer.CLOCK, "+2d");
        int coins = IU.getCoin();
        k.world();
        assertTrue("the server's clock", k.until(() -> EventKit.now() > data.getActiveEndTime()));
        assertEquals("the points stay", 60, data.sdPoint().get(0));
        ActiveMedalRankDialog end = k.expect(ActiveMedalRankDialog.class);
        assertTrue("the end pop-up offers place 2's reward", k.until(() -> ((Actor) EventKit.field(end, "btnClaime")).getStage() != null));
        k.tap((Actor) EventKit.field(end, "btnClaime"));
        // the place's chest on the player's row
        k.openChest();
        assertTrue(ActiveMedalM.getActiveData().isClaimedRankReward());
        assertEquals("place 2's 500 coins, once", coins + 500, IU.getCoin());
        System.clearProperty(StandInServer.CLOCK);
        k.server.stop();
    }
}
