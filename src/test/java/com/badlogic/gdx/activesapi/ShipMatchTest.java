/*
 * Checks that the ship race, configured to run from an hour ago to a day on with three podium
 * rewards, opens from its start hint into a race dialog with five lanes and a chest for each
 * podium place. The manager's private singleton is reached by reflection for its activeData, which
 * is then written into the menu button's inherited activeData field so that btnClicked works on
 * the config just set. The hint's continue button is tapped, and after 60 frames the top dialog is
 * taken as the race. The kit's server is stopped at the end.
 */
package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.shipmatch.ActiveShipMatchM;
import com.badlogic.gdx.activesapi.shipmatch.data.ActiveShipMatchData;
import com.badlogic.gdx.activesapi.shipmatch.ui.BoxActiveShipMatchShip;
import com.badlogic.gdx.activesapi.shipmatch.ui.BtnActiveShipMatch;
import com.badlogic.gdx.activesapi.shipmatch.ui.DialogActiveShipMatch;
import com.badlogic.gdx.activesapi.shipmatch.ui.DialogActiveShipMatchStartHint;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The ship race (switched off: unlocks at level 999999): with its config kept, its button opens
 * the start hint, whose Enter opens the race: five lanes, the player's ship in the first, the
 * podium's three reward chests.
 */
@RunWith(RobolectricTestRunner.class)
public class ShipMatchTest {

    @Test
    public void enterFromTheHintOpensTheRaceLanes() throws Exception {
        EventKit k = new EventKit(60, true);
        long now = EventKit.now();
        // The times are milliseconds: 3600000 is one hour and 86400000 is one day, so the window
        // is already open when the world map loads.
        k.config("{\"SHIPMATCHDATA\":\"18;" + (now - 3600000L) + ";" + (now + 86400000L) + "\","
                + "\"SHIPMATCHREWARD\":\"G,1000,1;G,500,2;G,200,3\"}");
        k.world();
        k.closeAll();
        Method getInstance = ActiveShipMatchM.class.getDeclaredMethod("getInstance");
        getInstance.setAccessible(true);
        ActiveShipMatchData data = EventKit.field(getInstance.invoke(null), "activeData");
        BtnActiveShipMatch btn = k.find("BtnActiveShipMatch");
        Field f = ActiveMenuBtn.class.getDeclaredField("activeData");
        f.setAccessible(true);
        // The button is given the manager's own data object, and its click is called directly
        // rather than tapped.
        f.set(btn, data);
        btn.btnClicked();
        DialogActiveShipMatchStartHint hint = k.expect(DialogActiveShipMatchStartHint.class);
        k.tap((Actor) EventKit.field(hint, "btnContinue"));
        // The race dialog needs these frames to come up after Enter; the cast on the next line
        // fails if another dialog is on top.
        k.frames(60);
        DialogActiveShipMatch race = (DialogActiveShipMatch) k.top();

        Object[] lanes = EventKit.field(race, "shipBoxs");
        assertEquals(5, lanes.length);
        assertTrue("the player's lane", ((BoxActiveShipMatchShip) lanes[0]).isVisible());
        // Only lane 0, the player's, is shown at first, so rival lanes stay hidden until they are
        // drawn.
        assertFalse("no rival drawn yet", ((BoxActiveShipMatchShip) lanes[1]).isVisible());
        assertTrue(((Group) EventKit.field(race, "shipBox")).getChildren().size >= 5);
        Object[] chests = EventKit.field(race, "rewardBox");
        for (Object chest : chests) {
            // Each entry of rewardBox must exist and hang in the scene graph, not merely be built.
            assertTrue("a chest for each podium place", chest != null && ((Actor) chest).getParent() != null);
        }
        k.server.stop();
    }
}
