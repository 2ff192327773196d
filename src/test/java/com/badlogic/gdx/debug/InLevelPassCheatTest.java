/*
 * Runs one quick level pass against a local server and checks what reaches that server. A
 * StandInServer is started on port 0 and its URL is handed to the game, with encoding off and the
 * quick-pass flag on. The test opens level 1-1 and waits for the first-shot guide, then sends key
 * 3 through the Android view. It then polls the server's private log list, read by reflection, for
 * the pass line and checks its fields and the three saved stars. The finally block stops the
 * server even when an assertion fails.
 */
package com.badlogic.gdx.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import server.StandInServer;

/**
 * With the quick-pass debug flag, a level takes the debug keys of its Star1..3 labels; 3 passes the
 * level with three stars, and the pass is logged (NetsLog) to the server's log.jsp.
 */
@RunWith(RobolectricTestRunner.class)
public class InLevelPassCheatTest {

    @Test
    public void key3PassesTheLevelAndThePassIsLoggedToTheServer() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            // The game's URL is pointed at this server before the harness starts, so the pass log
            // request goes to it.
            CooYoGame.serverUrl = server.url();
            CooYoGame.isEncode = false;
            CooYoGame.is_debug_showPassLevel = true;
            GameHarness<AndroidLauncher> h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720).toTitle();

            MainGame.instance.setScreen(new GameScreen(1, 1));
            GameStage stage = ((GameScreen) MainGame.instance.getScreen()).stage;
            // This waits at most 100 rounds of 5 frames for the guide to hold the shooter. The
            // test goes on whether or not it ever does.
            for (int i = 0; i < 100 && !stage.isGuideStopShoot; i++) {
                h.frames(5);
            }
            // the first-shot guide covers the Star labels: their key (NUM_3) is pressed instead
            long now = SystemClock.uptimeMillis();
            // The down and up events share one down time and are 50 ms apart, so the view receives
            // one whole press of the 3 key.
            h.graphics.getView().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3, 0));
            h.graphics.getView().dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_3, 0));
            h.frames(1);
            assertTrue(stage.gameOver);

            List<String> logs = serverLogs(server);
            String pass = null;
            // The log line arrives after some delay, so this polls up to 100 times, each time with
            // 5 frames and a 10 ms sleep. The list is walked under the server's lock so that no
            // line is added during the walk.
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
        // The field is private, so setAccessible is needed first. The cast is unchecked, hence the
        // warning suppression.
        Field f = StandInServer.class.getDeclaredField("logs");
        f.setAccessible(true);
        return (List<String>) f.get(server);
    }
}
