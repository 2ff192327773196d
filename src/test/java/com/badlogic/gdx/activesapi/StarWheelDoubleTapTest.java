/*
 * Checks that two taps in a row on the star wheel's spin button pay for and count a single spin.
 * With 4 stars, one spin costing 1 leaves 3. An accepted second spin would cost 2 more and leave
 * 1, so the star count tells the two cases apart. The turned count is read only after the wheel
 * has had time to stop.
 */
package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.activesapi.starturn.ActiveStarTurnM;
import com.badlogic.gdx.activesapi.starturn.data.ActiveStarTurnData;
import com.badlogic.gdx.activesapi.starturn.ui.DialogActiveStarTurn;
import com.badlogic.gdx.activesapi.starturn.ui.DialogActiveStarTurnStartHint;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Star wheel: a second tap on the spin button while the wheel still turns costs no stars and
 * starts no second spin.
 */
@RunWith(RobolectricTestRunner.class)
public class StarWheelDoubleTapTest {

    @Test
    public void aTapWhileTheWheelTurnsCostsNothing() throws Exception {
        EventKit k = new EventKit(30);
        long now = EventKit.now();
        // The eight slots appended below read 10,G_10 through 10,G_80 (i * 10 for i = 1..8).
        StringBuilder cfg = new StringBuilder("3;" + (now - 3600000L) + ";" + (now + 86400000L));
        for (int i = 1; i <= 8; i++) {
            cfg.append(";10,G_").append(i * 10);
        }
        k.config("{\"STARTURNSETA\":\"" + cfg + "\"}");
        k.world();
        k.started(DialogActiveStarTurnStartHint.class, "BtnActiveStarTurn");
        ActiveStarTurnData data = ActiveStarTurnM.getActiveData();
        // Four stars would cover both the 1-star and the 2-star spin, so only the wheel's own
        // guard can refuse the second tap.
        data.getSdStarCount().set(4).flush();

        k.tap(k.find("BtnActiveStarTurn"));
        Actor spin = EventKit.field(k.expect(DialogActiveStarTurn.class), "btnTurn");
        k.tap(spin);
        // No frames pass between the taps, so the wheel is still turning when the second one
        // lands.
        k.tap(spin);
        assertEquals("one spin's star", 3, data.getSdStarCount().get(0));
        k.frames(600);
        assertEquals(1, data.getSdTurnedCount().get(0));
    }
}
