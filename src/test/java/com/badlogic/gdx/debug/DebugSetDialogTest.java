package com.badlogic.gdx.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.screens.SplashScreen;
import com.badlogic.gdx.utils.StageHelper;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With the saved debug setting "always show" on, the title screen opens the debug settings; its
 * log switch is saved, and from the next splash on the game's log lines are kept and listed by
 * the log dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSetDialogTest {

    @Test
    public void logSwitchIsSavedAndTheNextStartKeepsTheLogLines() throws Exception {
        SharedPreferences dset = RuntimeEnvironment.getApplication().getSharedPreferences(".DSET", Context.MODE_PRIVATE);
        dset.edit().putString("aot", "showA").commit();
        CooYoGame.isEncode = false;
        GameHarness<AndroidLauncher> h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720);
        h.toTitle();
        h.frames(30);

        DebugSetDialog dialog = StageHelper.stage.getRoot().findActor("DebugSetDialog");
        assertNotNull("title screen opens the debug settings", dialog);
        assertTrue(dialog.lbLogOn.getText().toString().endsWith("否"));
        assertNull(DebugHelper.getLogCaches());
        tap(h, dialog.lbLogOn);
        assertTrue(dialog.lbLogOn.getText().toString().endsWith("是"));
        assertTrue(dset.getBoolean("ocl", false));

        // the game starts again at the splash, as after a language change
        SplashScreen.isLoadRes = false;
        MainGame.instance.setScreen(new SplashScreen());
        h.toTitle();
        h.frames(30);
        assertNotNull("logs are kept", DebugHelper.getLogCaches());
        dialog = StageHelper.stage.getRoot().findActor("DebugSetDialog");
        tap(h, dialog.lbOpenLogs);
        h.frames(10);
        DebugSetLogs logs = StageHelper.stage.getRoot().findActor("DebugSetLogs");
        assertNotNull(logs);
        assertTrue("the log dialog lists the kept lines", logs.lines.size > 0);
        assertEquals(logs.lines.size, logs.scrollGroup.getChildren().size);
    }

    private static void tap(GameHarness<?> h, Actor actor) {
        Stage stage = actor.getStage();
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        stage.stageToScreenCoordinates(p);
        // input takes whole pixels; the debug labels are as low as the test fonts' one-pixel line
        h.tap(Math.round(p.x), Math.round(p.y));
    }
}
