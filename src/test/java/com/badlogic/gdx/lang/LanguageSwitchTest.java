/*
 * Drives the whole game under Robolectric through GameHarness and checks that picking German in
 * the settings takes effect. It reaches the title, puts a world screen up directly, opens its
 * settings and then the language list with simulated screen taps, and taps the German row. It then
 * checks the saved setting, the language code, the reloaded strings and the return to the splash,
 * and finally the title's labels after a second start. labelRow finds rows by their label text in
 * the actor tree, and tap turns an actor's centre into a screen point so each tap goes through the
 * game's real input path.
 */
package com.badlogic.gdx.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.extendd.LanguageSelectGroup;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.screens.MainScreen;
import com.badlogic.gdx.screens.SplashScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The splash fills R.strings from values/strings.properties; choosing Deutsch in the settings'
 * language list saves the choice, sets the language, fills R.strings again from the bundle
 * (values/strings_de.properties) and restarts at the splash, which keeps the choice: the title
 * screen then reads German.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageSwitchTest {

    @Test
    public void choosingALanguageInSettingsSavesItAndReloadsTheStrings() throws Exception {
        CooYoGame.isEncode = false;
        GameHarness<AndroidLauncher> h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720);
        h.toTitle();
        // English baseline, so the later German values show a real switch.
        assertEquals("Music", R.strings.dialogSet_music);
        assertEquals("en", MainGame.instance.getLanguage());

        // The world screen is set directly instead of navigated to, and it is given 200 frames to
        // build its stage before its setup button is looked up and tapped.
        MainGame.instance.setScreen(new WorldScreen(0));
        h.frames(200);
        tap(h, WorldScreen.instance.stage.getRoot().findActor("SetupButton"));
        h.frames(30);
        Group dialog = WorldScreen.instance.stage.getRoot().findActor("NewSettingDialog");
        assertNotNull("settings open", dialog);
        // btnLanguage is private in the settings dialog, so it is read by reflection; if that
        // field is renamed, this lookup throws.
        Field f = dialog.getClass().getDeclaredField("btnLanguage");
        f.setAccessible(true);
        tap(h, (Actor) f.get(dialog));
        h.frames(5);
        LanguageSelectGroup list = null;
        // Only the dialog's direct children are searched, and if there are several lists the last
        // one wins.
        for (Actor a : dialog.getChildren()) {
            if (a instanceof LanguageSelectGroup) list = (LanguageSelectGroup) a;
        }
        assertNotNull("language list open", list);
        Actor deutsch = labelRow(list, "Deutsch");

        // A marker value, so "Musik" can only appear if the tap assigns R.strings again from the
        // German bundle.
        R.strings.dialogSet_music = "stale";
        tap(h, deutsch);
        // No frames run between the tap and these checks, so saving, switching and reloading must
        // all finish inside the tap's handling.
        assertEquals(3, h.activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getInt(LanguageSelectGroup.SK_LANG, -1));
        assertEquals("de", MainGame.instance.getLanguage());
        assertEquals("Musik", R.strings.dialogSet_music);
        assertTrue(MainGame.instance.getScreen() instanceof SplashScreen);

        // The second start runs the splash again; it must keep German and not load the default
        // bundle.
        h.toTitle();
        assertEquals("de", MainGame.instance.getLanguage());
        assertEquals("Musik", R.strings.dialogSet_music);
        // The private stage field is read through MainScreen.class, so the current screen must be
        // a MainScreen here.
        Field stage = MainScreen.class.getDeclaredField("stage");
        stage.setAccessible(true);
        Group title = ((com.badlogic.gdx.scenes.scene2d.Stage) stage.get(MainGame.instance.getScreen())).getRoot();
        assertNotNull("the title's Facebook button reads German", labelRow(title, "Verbinden"));
        // The English label must also be gone, not just hidden behind the German one.
        assertNull(labelRow(title, "Connect"));
    }

    /** The row (a group holding one label) whose label reads text. */
    private static Actor labelRow(Group g, String text) {
        // Depth-first over the children in order, so the first match wins; null if nothing matches
        // anywhere below g.
        for (Actor a : g.getChildren()) {
            // contentEquals compares the label's CharSequence without building a String, and the
            // label's parent is returned: a group holding a "Deutsch" label yields that group.
            if (a instanceof VLabel && text.contentEquals(((VLabel) a).getText())) return a.getParent();
            if (a instanceof Group) {
                Actor row = labelRow((Group) a, text);
                if (row != null) return row;
            }
        }
        return null;
    }

    private static void tap(GameHarness<?> h, Actor actor) {
        // Centre in local coordinates, for example (100, 40) for a 200×80 actor, then converted to
        // stage coordinates and to screen coordinates, which in libGDX have y pointing down.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(p);
        // The harness takes whole pixels, so the point is rounded.
        h.tap(Math.round(p.x), Math.round(p.y));
    }
}
