package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.activesapi.savebird.ui.DialogActiveSaveBird;
import com.badlogic.gdx.activesapi.savebird.ui.DialogSaveBirdStartHint;
import com.badlogic.gdx.activesapi.savebird.ui.part.BoxSaveBirdLife;
import com.badlogic.gdx.activesapi.savebird.ui.part.BtnSaveBirdLevel;
import com.badlogic.gdx.screens.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Save the bird: starting an event level from its dialog spends one of its five lives, and the lives
 * box shows the spent life at once (the tap's own refresh, before the level starts).
 */
@RunWith(RobolectricTestRunner.class)
public class SaveBirdLivesTest {

    @Test
    public void startingALevelShowsTheSpentLifeAtOnce() throws Exception {
        EventKit k = new EventKit(40);
        k.config("{\"SAVEBIRDSET\":\"3;48;G,600\"}");
        k.eventLevels("LK_SVBD", 4);
        k.world();
        k.tap(k.started(DialogSaveBirdStartHint.class, "BtnActiveSaveBird"));
        DialogActiveSaveBird dialog = k.expect(DialogActiveSaveBird.class);
        BoxSaveBirdLife lives = EventKit.field(dialog, "lifeBox");
        VLabel count = EventKit.field(lives, "lbCount");
        VLabel time = EventKit.field(lives, "lbTime");
        String full = time.getText().toString();
        assertEquals("5", count.getText().toString());

        // the current level's button: its tap spends a life and starts the level half a second on
        BtnSaveBirdLevel[] levels = EventKit.field(dialog, "btnLevels");
        k.press(levels[0]);
        assertEquals("the spent life shows at once", "4", count.getText().toString());
        assertNotEquals("the recovery time, not full", full, time.getText().toString());
        k.frames(60);
        assertTrue(MainGame.instance.getScreen() instanceof GameScreen);
    }
}
