package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.starturn.ActiveStarTurnM;
import com.badlogic.gdx.activesapi.starturn.data.ActiveStarTurnData;
import com.badlogic.gdx.activesapi.starturn.ui.DialogActiveStarTurn;
import com.badlogic.gdx.activesapi.starturn.ui.DialogActiveStarTurnHelp;
import com.badlogic.gdx.activesapi.starturn.ui.DialogActiveStarTurnStartHint;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Star wheel (unlocks after level 22): stars won in levels pay for spins of an eight-slot wheel,
 * the n-th spin costing n stars; each spin lands on a slot not yet won and gives its reward. A spin
 * is refused while stars are short.
 */
@RunWith(RobolectricTestRunner.class)
public class StarWheelTest {

    @Test
    public void spinCostsStarsAndWinsAnUnclaimedSlot() throws Exception {
        EventKit k = new EventKit(30);
        long now = EventKit.now();
        StringBuilder cfg = new StringBuilder("3;" + (now - 3600000L) + ";" + (now + 86400000L));
        for (int i = 1; i <= 8; i++) {
            cfg.append(";10,G_").append(i * 10);
        }
        k.config("{\"STARTURNSETA\":\"" + cfg + "\"}");
        k.world();
        k.started(DialogActiveStarTurnStartHint.class, "BtnActiveStarTurn");
        ActiveStarTurnData data = ActiveStarTurnM.getActiveData();

        k.tap(k.find("BtnActiveStarTurn"));
        DialogActiveStarTurn wheel = k.expect(DialogActiveStarTurn.class);
        Actor spin = EventKit.field(wheel, "btnTurn");
        k.tap(spin);
        k.frames(300);
        assertEquals("no stars: no spin", 0, data.getSdTurnedCount().get(0));

        // stars from levels (the in-level hook's part)
        data.getSdStarCount().set(4).flush();
        int coins = IU.getCoin();
        k.tap(spin);
        assertEquals("the first spin costs one star", 3, data.getSdStarCount().get(0));
        k.frames(600);
        assertEquals(1, data.getSdTurnedCount().get(0));
        int won = 0;
        for (int i = 1; i <= 8; i++) {
            if (data.isClaimed(i)) {
                assertEquals("the slot's coins", coins + i * 10, IU.getCoin());
                won++;
            }
        }
        assertEquals(1, won);

        // the second costs two; the slot won before is not won again
        k.tap(spin);
        k.frames(600);
        assertEquals(1, data.getSdStarCount().get(0));
        assertEquals(2, data.getSdTurnedCount().get(0));
        won = 0;
        for (int i = 1; i <= 8; i++) {
            won += data.isClaimed(i) ? 1 : 0;
        }
        assertEquals(2, won);
        k.tap(spin);
        k.frames(300);
        assertEquals("one star does not pay the third spin", 2, data.getSdTurnedCount().get(0));
        assertFalse(data.isClaimedAll());
        assertTrue(data.isTimeValid(EventKit.now()));

        // the help, from the star count, closes by its button at the top right corner
        k.tap(EventKit.<Actor>field(wheel, "starBox"));
        DialogActiveStarTurnHelp help = k.expect(DialogActiveStarTurnHelp.class);
        Vector2 p = k.stage().stageToScreenCoordinates(new Vector2(1280 - 155, 720 - 115));
        k.h.tap(p.x, p.y);
        assertTrue(k.until(() -> !help.isShowing()));
    }
}
