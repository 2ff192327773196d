package com.bellelio.marble.blast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.button.LevelButton;
import com.badlogic.gdx.actors.button.WorldButton;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.screens.MainScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The start as the README runs it, through the launcher and the stand-in server: the server's
 * replies set the game's clock; the first launch's Start opens level 1 (the first guide) and the
 * app-integrity check closes the app while the level builds; the next launch, on the same saved
 * data, goes from the title to the world map and into world 1 (its card tapped where its glow
 * plays), where the current level's button opens that level.
 */
@RunWith(RobolectricTestRunner.class)
public class StartToWorldTest {

    @Test
    @SuppressWarnings("unchecked")
    public void firstStartPlaysLevelOneThenTheNextStartOpensTheWorldMap() throws Exception {
        StandInServer server = StandInServer.start(0);
        CooYoGame.serverUrl = server.url();
        GameHarness<AndroidLauncher> first = launch();
        assertTrue("the server's replies set the clock", first.until(ServerTimeMgr::isServerTimeOkay, 20_000));
        assertEquals(System.currentTimeMillis(), ServerTimeMgr.getServerTime(), 60000);
        tap(first, 640, 340);
        assertTrue(MainGame.instance.getScreen() instanceof GameScreen);
        assertTrue("the integrity check ends the level", first.until(first.activity::isFinishing, 20_000));

        GameHarness<AndroidLauncher> next = launch();
        assertEquals(1, LevelMgr.getInstance().currentLevel().getLevelNum());
        tap(next, 640, 340);
        assertTrue(MainGame.instance.getScreen() instanceof WorldScreen);
        // the current world's card, tapped at its centre once its glow plays there (3 s idle), opens
        // its level select
        WorldButton card = StartRun.stageOf(MainGame.instance.getScreen()).getRoot().findActor("1");
        assertTrue("the glow", next.until(() -> card.getChildren().select(a -> a instanceof SParticleActor && a.isVisible()).iterator().hasNext(), 20_000));
        Vector2 centre = card.localToStageCoordinates(new Vector2(card.getWidth() / 2, card.getHeight() / 2));
        tap(next, centre.x, centre.y);
        assertTrue(MainGame.instance.getScreen() instanceof LevelScreen);
        assertFalse(next.activity.isFinishing());
        // the current level's button, tapped at its centre (where its glow plays), opens the level
        next.frames(60);
        Field btns = LevelScreen.class.getDeclaredField("levelBtns");
        btns.setAccessible(true);
        for (LevelButton b : (Array<LevelButton>) btns.get(MainGame.instance.getScreen())) {
            if (b.getLevel() == LevelMgr.getInstance().currentLevel()) {
                Vector2 c = b.localToStageCoordinates(new Vector2(b.getWidth() / 2, b.getHeight() / 2));
                tap(next, c.x, c.y);
            }
        }
        assertTrue(MainGame.instance.getScreen() instanceof GameScreen);
        server.stop();
    }

    private static GameHarness<AndroidLauncher> launch() {
        return new GameHarness<>(AndroidLauncher.class).surface(1280, 720).toTitle();
    }

    /** A tap at the stage point (x, y) of the current screen. */
    private static void tap(GameHarness<AndroidLauncher> h, float x, float y) {
        Vector2 p = StartRun.stageOf(MainGame.instance.getScreen()).stageToScreenCoordinates(new Vector2(x, y));
        h.tap(p.x, p.y);
    }
}
