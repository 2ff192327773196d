/*
 * Runs the game under Robolectric on a 1280x720 surface, switches to the world map and waits until
 * its root takes touches. It then taps the gear actor found by name, checks that the settings
 * dialog shows, and taps its sound button. The test checks that sound flips, the off sign tracks
 * the new state and the value is written to the "setting" preferences.
 */
package com.badlogic.gdx.actors.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.screens.WorldScreen;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The world map's gear button opens the settings dialog, whose sound button is saved. */
@RunWith(RobolectricTestRunner.class)
public class NewSettingDialogTest {

    /**
     * Taps the actor's centre: for a 100x50 actor the local point (50, 25) goes to stage and then
     * screen coordinates, so the tap goes through the same input path as a real touch.
     */
    private static void tapActor(GameHarness<?> h, Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(p);
        h.tap(p.x, p.y);
    }

    @Test
    public void gearButtonOpensSettingsAndSoundToggleIsSaved() {
        // the shipped placeholder assets keep their own names
        CooYoGame.isEncode = false;
        GameHarness<AndroidLauncher> h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720).toTitle();
        MainGame.instance.setScreen(new WorldScreen(0));
        Group root = WorldScreen.instance.stage.getRoot();
        // the map takes touches once its opening has played
        for (int i = 0; i < 100 && root.getTouchable() != Touchable.enabled; i++) {
            // Caps the wait at 100 rounds of 5 frames, 500 frames in all.
            h.frames(5);
        }

        Actor gear = root.findActor("SetupButton");
        assertNotNull(gear);
        tapActor(h, gear);
        h.frames(30);

        NewSettingDialog dialog = root.findActor("NewSettingDialog");
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        boolean before = SoundMgr.getInstance().isSoundOn();
        tapActor(h, dialog.btnSound);
        assertEquals(!before, SoundMgr.getInstance().isSoundOn());
        // The off sign is visible exactly when sound is now off, which is when it was on before
        // the tap.
        assertEquals(before, dialog.soundOffSign.isVisible());
        // The default is the old state, so a missing key would read as unchanged and fail the
        // check.
        assertEquals(!before, h.activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getBoolean("SoundOn", before));
    }
}
