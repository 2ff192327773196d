/*
 * Starts a local server and points the game at it. It places the player one level short of the end
 * of the main levels, then passes that last level and marks the other reveals as seen. It then
 * injects a match of six identical levels and follows the map's champion button into the match
 * dialog. There it waits in real time for the dialog's enter button, which appears once the rank
 * has loaded, and enters the match. It checks that the screen runs a champion level and that
 * reporting that level as passed raises the match's count by one. The server is stopped in the
 * finally block whatever the outcome.
 */
package com.badlogic.gdx.championlevels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.championlevels.ui.ChampionButton;
import com.badlogic.gdx.championlevels.ui.ChampionDialog;
import com.badlogic.gdx.data.unlockreturn.UnlockReturnOrchard;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.localact.LocalActM;
import com.badlogic.gdx.localact.data.ILocalActHandler;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.time.ServerTimeMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import server.StandInServer;

/**
 * Champion levels: open only after the last main level (240 with twelve worlds); with a match in the
 * data the map's champion button opens the match, whose "enter" starts one of its levels once the
 * server's rank has loaded; a passed champion level counts for the match.
 */
@RunWith(RobolectricTestRunner.class)
public class ChampionTest {
    /**
     * One level definition: one shooter position and a six-point rail. The match data repeats it
     * as every level of the match.
     */
    static final String LEVEL = "{\"levelType\":2,\"ballNum\":4,\"num\":40,\"popNum\":5,\"speed\":45,\"rollInPos\":150,"
            + "\"shootType\":0,\"pos\":[{\"x\":640,\"y\":360}],\"rail1\":[{\"x\":-60,\"y\":80},{\"x\":640,\"y\":60},"
            + "{\"x\":1200,\"y\":200},{\"x\":640,\"y\":660},{\"x\":90,\"y\":330},{\"x\":420,\"y\":300}]}";

    @Test
    public void aMatchOpensAfterTheLastMainLevelAndStartsItsLevels() throws Exception {
        // The try/finally stops the server even when an assertion fails.
        StandInServer server = StandInServer.start(0);
        try {
            // Set before the map opens, so the dialog's rank request goes to the local server.
            CooYoGame.serverUrl = server.url();
            HubKit kit = new HubKit(239);
            // At 239 passed levels the match is still closed; passing 240 opens it.
            assertFalse(ChampionLevelMgr.isCouldEnterMatch());
            HubKit.passLevels(240);
            assertTrue(ChampionLevelMgr.isCouldEnterMatch());
            // the other reveals of the way here were seen
            new UnlockReturnOrchard().setHinted();
            for (ILocalActHandler h : LocalActM.getLocalActHandlers()) {
                h.setHintOpened();
            }

            // the match's data as the server would send it
            long now = ServerTimeMgr.getServerTime();
            StringBuilder levels = new StringBuilder();
            // The comma is added only before entries after the first, so six copies form a valid
            // JSON array.
            for (int i = 0; i < 6; i++) {
                levels.append(i > 0 ? "," : "").append(LEVEL);
            }
            // The start an hour ago and the end in three days place the match inside its window,
            // with empty reward strings.
            ChampionLevelMgr.localDataSet("0123456789abcdef0123456789abcdef", "{\"i\":7,\"n\":\"Cup\",\"s\":"
                    + (now - TimeUnit.HOURS.toMillis(1)) + ",\"e\":" + (now + TimeUnit.DAYS.toMillis(3))
                    + ",\"la\":[" + levels + "],\"rd\":\"\",\"crd\":\"\",\"hd\":\"\"}");
            ChampionMatchData match = ChampionLevelMgr.championMatch(true);
            assertNotNull(match);

            kit.world();
            kit.closePopups();
            ChampionButton btn = kit.find("ChampionButton");
            assertTrue(btn.isVisible());
            kit.tap(btn);
            ChampionDialog dialog = kit.find("ChampionDialog");
            assertNotNull(dialog);
            Actor enter = HubKit.field(dialog, "btnEnter");
            // The rank arrives from the server over the network rather than on the frame clock, so
            // the wait is bounded by a 20-second wall-clock deadline instead of a frame count. The
            // 5 ms sleep per frame gives the reply time to arrive, and the assertion after the
            // loop reports a timeout.
            long end = System.currentTimeMillis() + 20_000;
            while (!enter.isVisible() && System.currentTimeMillis() < end) {
                Thread.sleep(5);
                kit.h.frames(1);
            }
            assertTrue("enter shows once the rank has loaded", enter.isVisible());
            kit.tap(enter);
            // These frames let the game switch to its game screen.
            kit.h.frames(30);
            assertTrue(MainGame.instance.getScreen() instanceof GameScreen);
            Level level = ((GameScreen) MainGame.instance.getScreen()).level;
            assertEquals(Level.LevelGroup.ChampionLevel, level.getLevelGroupType());

            // The count is read before the pass is reported, so a difference of exactly one shows
            // the pass counted once.
            int count = ChampionLevelMgr.getCurrentChampionCount();
            ChampionLevelMgr.championLevelPassed(level.getWorld(), level.getLevelId());
            assertEquals(count + 1, ChampionLevelMgr.getCurrentChampionCount());
        } finally {
            server.stop();
        }
    }
}
