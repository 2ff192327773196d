package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.oneegg.ActiveOneEggM;
import com.badlogic.gdx.activesapi.oneegg.data.ActiveOneEggData;
import com.badlogic.gdx.activesapi.oneegg.ui.DialogActiveOneEgg;
import com.badlogic.gdx.activesapi.oneegg.ui.DialogActiveOneEggStartHint;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One egg (unlocks after level 32): levels won while it runs crack one big egg; chests along its
 * bar open at set counts of levels won, each once.
 */
@RunWith(RobolectricTestRunner.class)
public class OneEggTest {

    @Test
    public void chestOpensAtItsCountOfLevelsWon() throws Exception {
        EventKit k = new EventKit(40);
        long now = EventKit.now();
        k.config("{\"OEGSET\":\"5;" + (now - 3600000L) + ";" + (now + 86400000L) + ";2,G_100;4,G_200;6,G_500\"}");
        k.world();
        k.started(DialogActiveOneEggStartHint.class, "BtnActiveOneEgg");
        ActiveOneEggData data = ActiveOneEggM.getActiveData();

        // one level won (the in-level hook's count): nothing due
        data.sdLvPassed().add(1).flush();
        assertFalse(data.isHasRewardValid());
        k.tap(k.find("BtnActiveOneEgg"));
        k.expect(DialogActiveOneEgg.class);
        k.frames(250);
        assertFalse(data.isClaimed(2));
        k.closeAll();

        data.sdLvPassed().add(1).flush();
        assertTrue(data.isHasRewardValid());
        int coins = IU.getCoin();
        k.tap(k.find("BtnActiveOneEgg"));
        k.expect(DialogActiveOneEgg.class);
        // the egg takes its hit, then the chest comes up
        k.frames(200);
        k.openChest();
        assertTrue(data.isClaimed(2));
        assertFalse(data.isClaimed(4));
        assertEquals("the chest's 100 coins, once", coins + 100, IU.getCoin());
    }
}
