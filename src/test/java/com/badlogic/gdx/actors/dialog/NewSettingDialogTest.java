package com.badlogic.gdx.actors.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.screens.MainScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.utils.Tester;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The world map's gear button opens the settings dialog, whose sound button is saved; swipes on
 * its title open the tester keypad, whose code switches tester mode and opens the debug settings.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSettingDialogTest {

    private static void tapActor(GameHarness<?> h, Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(p);
        h.tap(p.x, p.y);
    }

    @Test
    public void gearButtonOpensSettingsAndSoundToggleIsSaved() {
        // the shipped placeholder assets keep their own names
        CooYoGame.isEncode = false;
        GameHarness<AndroidLauncher> h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720);
        // the splash waits for its network calls and fonts, which run on threads of their own
        long end = System.currentTimeMillis() + 60000;
        while (!(MainGame.instance.getScreen() instanceof MainScreen) && System.currentTimeMillis() < end) {
            h.frames(5);
        }
        assertTrue("splash finished loading", MainGame.instance.getScreen() instanceof MainScreen);
        MainGame.instance.setScreen(new WorldScreen(0));
        Group root = WorldScreen.instance.stage.getRoot();
        // the map takes touches once its opening has played
        for (int i = 0; i < 100 && root.getTouchable() != Touchable.enabled; i++) {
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
        assertEquals(before, dialog.soundOffSign.isVisible());
        assertEquals(!before, h.activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getBoolean("SoundOn", before));
    }

    /** Taps the keypad's key of that text. */
    private static void press(DialogKit k, TesterDialog keypad, String key) {
        for (Actor btn : keypad.getChildren()) {
            if (key.equals(btn.getUserObject())) {
                k.tap(btn);
                return;
            }
        }
    }

    @Test
    public void titleSwipesOpenTheTesterKeypadWhoseCodeOpensTheDebugSettings() {
        DialogKit k = new DialogKit();
        k.world();
        k.tap(k.stage.getRoot().findActor("SetupButton"));
        NewSettingDialog dialog = k.stage.getRoot().findActor("NewSettingDialog");
        Actor title = ((DialogBox) DialogKit.field(dialog, "dialogBox")).getTitleBox();
        // down, down, left, right on the title
        for (int[] move : new int[][] {{0, -80}, {0, -80}, {-80, 0}, {80, 0}}) {
            Vector2 from = title.localToStageCoordinates(new Vector2(title.getWidth() / 2, title.getHeight() / 2));
            Vector2 to = k.stage.stageToScreenCoordinates(new Vector2(from.x + move[0], from.y + move[1]));
            k.stage.stageToScreenCoordinates(from);
            k.h.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
            k.frames(2);
            k.h.touch(MotionEvent.ACTION_UP, to.x, to.y);
            k.frames(5);
        }
        TesterDialog keypad = k.stage.getRoot().findActor("TesterDialog");
        assertNotNull(keypad);
        boolean testerOn = Tester.isTesterOn;
        for (char digit : TesterDialog.key.toCharArray()) {
            press(k, keypad, String.valueOf(digit));
        }
        press(k, keypad, "OK");
        assertEquals(!testerOn, Tester.isTesterOn);
        assertNotNull(WorldScreen.instance.stage.getRoot().findActor("DebugSetDialog"));
    }
}
