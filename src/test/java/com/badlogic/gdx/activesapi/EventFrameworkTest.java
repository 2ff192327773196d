/*
 * Configures three events that each pop a start hint, then counts those hints over three visits of
 * the world screen. The first visit follows a reset of the pop-up limit, the second has no level
 * played, and the third follows a game screen. Each visit's pop-ups are all closed, so the next
 * visit starts from an empty stage.
 */
package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.exchange.ui.DialogActiveExchangeStartHint;
import com.badlogic.gdx.activesapi.oneegg.ui.DialogActiveOneEggStartHint;
import com.badlogic.gdx.activesapi.starturn.ui.DialogActiveStarTurnStartHint;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.screens.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * The event framework's start pop-ups (ActiveStartPopStep with ActivePopStartLimit): at most two
 * events announce their start on one visit of the world map; the others wait, through further
 * visits, until a level has been played.
 */
@RunWith(RobolectricTestRunner.class)
public class EventFrameworkTest {

    /**
     * Only these classes are counted; other entry pop-ups are closed without counting.
     */
    private static final Set<Class<?>> HINTS = new HashSet<>();

    static {
        HINTS.add(DialogActiveExchangeStartHint.class);
        HINTS.add(DialogActiveStarTurnStartHint.class);
        HINTS.add(DialogActiveOneEggStartHint.class);
    }

    @Test
    public void twoStartPopUpsAVisitTheThirdAfterALevel() throws Exception {
        EventKit k = new EventKit(60);
        long now = EventKit.now();
        String window = (now - 3600000L) + ";" + (now + 86400000L);
        StringBuilder wheel = new StringBuilder("3;" + window);
        // Appends eight entries to the star-turn config, one per i, after its id and window.
        for (int i = 1; i <= 8; i++) {
            wheel.append(";10,G_").append(i * 10);
        }
        k.config("{\"EXCHANGE\":\"3;" + window + "\",\"STARTURNSETA\":\"" + wheel + "\","
                + "\"OEGSET\":\"5;" + window + ";2,G_100;4,G_200\"}");
        k.world();
        assertEquals("two of three announced", 2, startHints(k));
        k.worldAgain();
        assertEquals("the third waits: no level played", 0, startHints(k));

        // Uses worldAgain rather than world, so the limit is not cleared by hand and only the
        // level can release the third hint.
        MainGame.instance.setScreen(new GameScreen(1, 1));
        k.frames(30);
        k.worldAgain();
        assertEquals("after a level the third is announced", 1, startHints(k));
    }

    /** Closes the pop-ups of the visit, counting the events' start hints among them. */
    private static int startHints(EventKit k) {
        int n = 0;
        k.frames(60);
        for (int i = 0; i < 20; i++) {
            FocusDialog d = k.top();
            // An empty top may be a gap between queued pop-ups, so 30 more frames pass before the
            // visit counts as done.
            if (d == null) {
                k.frames(30);
                if (k.top() == null) {
                    break;
                }
                continue;
            }
            n += HINTS.contains(d.getClass()) ? 1 : 0;
            k.back();
        }
        // After the cap of twenty rounds, any pop-up still showing fails here rather than carrying
        // into the next visit.
        assertTrue(k.top() == null);
        return n;
    }
}
