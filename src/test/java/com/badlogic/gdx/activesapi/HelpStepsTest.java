/*
 * Opens the help dialogs of three events and checks their layout: each dialog's step pictures,
 * with arrows between them, and its step labels must run left to right without overlapping, stay
 * inside the 1280x720 stage, and fit each label's text in its label. steps collects a dialog's
 * numbered fields in display order, and row walks that array carrying the previous actor's right
 * edge forward. The lava and temple dialogs are reached in one world visit, the star turn after a
 * second world() call.
 */
package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;
import com.badlogic.gdx.activesapi.hiddentemple.ui.DialogActiveHiddenTemple;
import com.badlogic.gdx.activesapi.hiddentemple.ui.DialogActiveHiddenTempleHelp;
import com.badlogic.gdx.activesapi.lava.ui.DialogActiveLavaHelp;
import com.badlogic.gdx.activesapi.lava.ui.DialogActiveLavaMain;
import com.badlogic.gdx.activesapi.lava.ui.DialogActiveLavaStartHint;
import com.badlogic.gdx.activesapi.lava.ui.DialogActiveLavaWaitPlayers;
import com.badlogic.gdx.activesapi.starturn.ui.DialogActiveStarTurn;
import com.badlogic.gdx.activesapi.starturn.ui.DialogActiveStarTurnHelp;
import com.badlogic.gdx.activesapi.starturn.ui.DialogActiveStarTurnStartHint;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The help dialogs of the star wheel, the hidden temple and the lava, opened by their help
 * buttons: their steps (pictures with the arrows between them, and the step texts) lie left to
 * right, apart, on the 1280x720 stage, each text within its label.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpStepsTest {

    @Test
    public void helpStepsLieLeftToRightApartOnTheStage() throws Exception {
        EventKit k = new EventKit(60);
        long now = EventKit.now();
        // Suffix of the form ";start;end" in epoch milliseconds: an hour ago (3600000) to a day
        // ahead (86400000), so every event configured with it is already running.
        String time = ";" + (now - 3600000L) + ";" + (now + 86400000L);
        k.config("{\"STARTURNSETA\":\"3" + time + ";10,G_1;10,G_2;10,G_3;10,G_4;10,G_5;10,G_6;10,G_7;10,G_8\","
                + "\"HIDDENTEMLPEDATA\":\"6" + time + "\",\"HIDDENTEMLPEREWARD\":\"G,300,1;G,500,2;G,700,3;G,900,4;G,1200,5\","
                + "\"LAVADATA\":\"14" + time + ";30;100_500\"}");
        ActiveHiddenTempleM.setGuided(true);
        k.world();
        k.started(DialogActiveLavaStartHint.class, "BtnActiveLava");
        k.tap(k.find("BtnActiveLava"));
        k.expect(DialogActiveLavaWaitPlayers.class);
        // Backing out of the wait-players dialog is what brings up the lava main dialog, whose
        // help button is read from its _btnHelp field.
        k.back();
        k.tap(EventKit.<Actor>field(k.expect(DialogActiveLavaMain.class), "_btnHelp"));
        Object lava = k.expect(DialogActiveLavaHelp.class);
        row(steps(lava, "_helpPic", "_picArrow", 3));
        row(steps(lava, "_lbHelp", null, 3));
        k.closeAll();
        // the temple's start pop came with the lava's
        k.tap(k.find("BtnActiveHiddenTemple"));
        k.tap(EventKit.<Actor>field(k.expect(DialogActiveHiddenTemple.class), "_btnHelp"));
        Object temple = k.expect(DialogActiveHiddenTempleHelp.class);
        row(steps(temple, "_helpPic", "_picArrow", 4));
        row(steps(temple, "_lbHelp", null, 4));
        k.closeAll();

        k.world();
        k.started(DialogActiveStarTurnStartHint.class, "BtnActiveStarTurn");
        k.tap(k.find("BtnActiveStarTurn"));
        // The star turn's help is opened by tapping its starBox field, not a _btnHelp field.
        k.tap(EventKit.<Actor>field(k.expect(DialogActiveStarTurn.class), "starBox"));
        Group star = k.expect(DialogActiveStarTurnHelp.class);
        Actor[] pics = new Actor[4];
        Actor[] lbs = new Actor[4];
        for (int i = 0; i < 4; i++) {
            // This help dialog is searched by actor name: children step1 to step4, each holding a
            // "pic" and a "lb".
            pics[i] = ((Group) star.findActor("step" + (i + 1))).findActor("pic");
            lbs[i] = ((Group) star.findActor("step" + (i + 1))).findActor("lb");
        }
        row(pics);
        row(lbs);
    }

    /** The dialog's fields step1, arrow1, step2, ... (no arrows when arrow is null). */
    private static Actor[] steps(Object dialog, String step, String arrow, int n) {
        // With arrows, n pictures and n-1 arrows interleave; for example, n=3 gives 5 slots:
        // step1, arrow1, step2, arrow2, step3.
        Actor[] a = new Actor[arrow == null ? n : 2 * n - 1];
        for (int i = 0, j = 0; i < n; i++) {
            a[j++] = EventKit.field(dialog, step + (i + 1));
            // Skipping the arrow after the last step makes j end exactly at the array's length.
            if (arrow != null && i < n - 1) {
                a[j++] = EventKit.field(dialog, arrow + (i + 1));
            }
        }
        return a;
    }

    /** Each actor on the stage, right of the one before, and a label's text within its width. */
    private static void row(Actor... row) {
        // Starting at 0 requires the first actor's left edge to be on the stage.
        float right = 0;
        for (Actor a : row) {
            Vector2 p = a.localToStageCoordinates(new Vector2());
            Vector2 q = a.localToStageCoordinates(new Vector2(a.getWidth(), a.getHeight()));
            // Comparing with the previous right edge lets neighbours touch but not overlap.
            assertTrue(a.getName() + " at " + p + " right of " + right, p.x >= right && a.isVisible());
            // The left bound needs no check here, since the line above already requires p.x >=
            // right >= 0.
            assertTrue(a.getName() + " to " + q + " on the stage", p.y >= 0 && q.x <= 1280 && q.y <= 720);
            if (a instanceof VLabel) {
                ((VLabel) a).validate();
                assertTrue(a.getName() + " text fits", ((VLabel) a).getGlyphLayout().width <= a.getWidth());
            }
            right = q.x;
        }
    }
}
