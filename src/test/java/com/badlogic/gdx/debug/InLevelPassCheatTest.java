package com.badlogic.gdx.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.MainScreen;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import server.StandInServer;

/**
 * With the quick-pass debug flag, a level shows the Star1..3 labels; Star3 passes the level with
 * three stars, and the pass is logged (NetsLog) to the server's log.jsp.
 */
@RunWith(RobolectricTestRunner.class)
public class InLevelPassCheatTest {

    @Test
    public void star3LabelPassesTheLevelAndThePassIsLoggedToTheServer() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            CooYoGame.serverUrl = server.url();
            CooYoGame.isEncode = false;
            CooYoGame.is_debug_showPassLevel = true;
            GameHarness<AndroidLauncher> h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720);
            for (int i = 0; i < 200 && !(MainGame.instance.getScreen() instanceof MainScreen); i++) {
                h.frames(5);
            }
            assertTrue("splash finished loading", MainGame.instance.getScreen() instanceof MainScreen);

            MainGame.instance.setScreen(new GameScreen(1, 1));
            GameStage stage = ((GameScreen) MainGame.instance.getScreen()).stage;
            for (int i = 0; i < 100 && !stage.isGuideStopShoot; i++) {
                h.frames(5);
            }
            Actor star3 = null;
            for (Actor a : stage.getActors()) {
                if (a instanceof VLabel && "Star3".contentEquals(((VLabel) a).getText())) star3 = a;
            }
            assertNotNull("quick-pass labels shown", star3);
            Vector2 p = star3.localToStageCoordinates(new Vector2(star3.getWidth() / 2, star3.getHeight() / 2));
            stage.stageToScreenCoordinates(p);
            h.tap(p.x, p.y);
            assertTrue(stage.gameOver);

            List<String> logs = serverLogs(server);
            String pass = null;
            for (int i = 0; i < 100 && pass == null; i++) {
                h.frames(5);
                Thread.sleep(10);
                synchronized (server) {
                    for (String line : logs) {
                        if (line.contains("|passMainLevel1|")) pass = line;
                    }
                }
            }
            assertNotNull("the pass reached log.jsp", pass);
            String[] f = pass.split("\\|");
            assertEquals(MainGame.instance.getUser().getUuId(), f[0]);
            // level id 1, level number 1, then score and stars
            assertEquals("1", f[2]);
            assertEquals("1", f[3]);
            assertEquals("3", f[5]);
            assertEquals(3, LevelMgr.getInstance().getLevel(1, 1).getStar());
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> serverLogs(StandInServer server) throws Exception {
        Field f = StandInServer.class.getDeclaredField("logs");
        f.setAccessible(true);
        return (List<String>) f.get(server);
    }
}
