/*
 * Opens the world map through DialogKit and taps the setup button to open the settings dialog. It
 * then drags four times from the centre of the dialog's title, each drag 80 stage units. With the
 * keypad open, it types TesterDialog.key and then OK. It checks that tester mode flipped from its
 * value before typing and that the debug settings dialog is on the world stage.
 */
package com.badlogic.gdx.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.MotionEvent;

import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.dialog.DialogKit;
import com.badlogic.gdx.actors.dialog.NewSettingDialog;
import com.badlogic.gdx.actors.dialog.TesterDialog;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.utils.Tester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tester keypad: swipes down, down, left, right on the settings dialog's title open it; its
 * code, typed on its keys, switches tester mode and opens the debug settings on the world map.
 */
@RunWith(RobolectricTestRunner.class)
public class TesterKeypadTest {

    @Test
    public void keypadCodeSwitchesTesterModeAndOpensTheDebugSettings() {
        DialogKit k = new DialogKit();
        k.world();
        k.tap(k.stage.getRoot().findActor("SetupButton"));
        NewSettingDialog dialog = k.stage.getRoot().findActor("NewSettingDialog");
        Actor title = ((DialogBox) DialogKit.field(dialog, "dialogBox")).getTitleBox();
        for (int[] move : new int[][] {{0, -80}, {0, -80}, {-80, 0}, {80, 0}}) {
            Vector2 from = title.localToStageCoordinates(new Vector2(title.getWidth() / 2, title.getHeight() / 2));
            // The end point is converted first, because stageToScreenCoordinates converts the
            // vector in place, and from is changed on the next line. Stage y points up, so a move
            // of -80 in y becomes a downward swipe on screen.
            Vector2 to = k.stage.stageToScreenCoordinates(new Vector2(from.x + move[0], from.y + move[1]));
            k.stage.stageToScreenCoordinates(from);
            k.h.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
            k.frames(2);
            k.h.touch(MotionEvent.ACTION_UP, to.x, to.y);
            k.frames(5);
        }
        TesterDialog keypad = k.stage.getRoot().findActor("TesterDialog");
        assertNotNull(keypad);
        // The mode is read before typing, so the test holds whether tester mode starts on or off.
        boolean testerOn = Tester.isTesterOn;
        for (char digit : TesterDialog.key.toCharArray()) {
            press(k, keypad, String.valueOf(digit));
        }
        press(k, keypad, "OK");
        assertEquals(!testerOn, Tester.isTesterOn);
        assertNotNull(WorldScreen.instance.stage.getRoot().findActor("DebugSetDialog"));
    }

    /** Taps the keypad's key of that text. */
    private static void press(DialogKit k, TesterDialog keypad, String key) {
        // Keys are found by the text in their user object. If no key matches, nothing is tapped
        // and no error is raised here.
        for (Actor btn : keypad.getChildren()) {
            if (key.equals(btn.getUserObject())) {
                k.tap(btn);
                return;
            }
        }
    }
}
