package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.treasuregiftlevel.TreasureGiftLevelM;
import com.badlogic.gdx.activesapi.treasuregiftlevel.ui.TreasureGiftLevelDialog;
import com.badlogic.gdx.activesapi.treasuregiftstar.TreasureGiftStarM;
import com.badlogic.gdx.activesapi.treasuregiftstar.ui.TreasureGiftStarDialog;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The level and star treasure gifts (unlock after levels 10 and 21): a chest that opens once enough
 * levels are won (or stars earned) in the event's time. Both belong to one group of the event
 * framework (ActiveGroupSets), of which only one runs at a time; the next starts once the running one
 * has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureGiftsTest {

    @Test
    public void levelGiftRunsFirstThenTheStarGiftAfterIt() throws Exception {
        EventKit k = new EventKit(25);
        k.config("{\"TRSGIFTLEVEL\":\"8;48;3;G,500\",\"TRSGIFTSTAR\":\"9;48;6;G,700\"}");
        k.world();
        k.frames(70);

        // one of the group runs: the level gift, the first registered
        assertTrue(TreasureGiftLevelM.isActiveValid());
        assertFalse("the star gift waits", TreasureGiftStarM.isActiveValid());
        assertTrue(k.find("TreasureGiftLevelBtn").isVisible());
        assertFalse(k.find("TreasureGiftStarBtn").isVisible());

        // two levels won of three: the chest stays shut
        TreasureGiftLevelM.passLevel();
        TreasureGiftLevelM.passLevel();
        assertFalse(TreasureGiftLevelM.isClaimValid());
        TreasureGiftLevelM.passLevel();
        assertTrue(TreasureGiftLevelM.isClaimValid());
        int coins = IU.getCoin();
        k.tap(k.find("TreasureGiftLevelBtn"));
        k.expect(TreasureGiftLevelDialog.class);
        k.openChest();
        assertEquals("the chest's 500 coins, once", coins + 500, IU.getCoin());
        assertFalse("claimed: the gift has ended", TreasureGiftLevelM.isActiveValid());
        k.frames(70);
        assertFalse(k.find("TreasureGiftLevelBtn").isVisible());

        // past the group's cool-down the next world visit starts the star gift
        EventKit.later(60_000);
        k.world();
        k.frames(70);
        assertTrue(TreasureGiftStarM.isActiveValid());
        assertTrue(k.find("TreasureGiftStarBtn").isVisible());
        TreasureGiftStarM.passLevel(3);
        assertFalse(TreasureGiftStarM.isClaimValid());
        TreasureGiftStarM.passLevel(3);
        assertTrue("six stars earned", TreasureGiftStarM.isClaimValid());
        coins = IU.getCoin();
        k.tap(k.find("TreasureGiftStarBtn"));
        k.expect(TreasureGiftStarDialog.class);
        k.openChest();
        assertEquals(coins + 700, IU.getCoin());
        assertFalse(TreasureGiftStarM.isActiveValid());
    }
}
