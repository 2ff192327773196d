package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.activesapi.cbt.ui.DialogActiveCBT;
import com.badlogic.gdx.activesapi.cbt.ui.DialogActiveCBTStartHint;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The treasure map (CBT, unlocks after level 32): each hard level won for the first time gives one
 * of six map pieces; the chest opens once all six are found, and the event then ends.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureMapTest {

    @Test
    public void chestOpensWithTheSixthMapPiece() throws Exception {
        EventKit k = new EventKit(40);
        k.config("{\"CBTSET\":\"4;48;G,800\"}");
        k.world();
        k.started(DialogActiveCBTStartHint.class, "BtnActiveCBT");
        ActiveCBTData data = ActiveCBTM.getActiveData();

        // five pieces from hard levels (the in-level hook's part): no chest yet
        for (int i = 0; i < 5; i++) {
            data.unlockNextMapPart();
        }
        assertFalse(data.isHasRewardValid());
        k.tap(k.find("BtnActiveCBT"));
        k.expect(DialogActiveCBT.class);
        k.frames(150);
        assertFalse(data.isClaimed());
        k.back();

        data.unlockNextMapPart();
        assertTrue(data.isCollectAllMapPart());
        assertEquals("all pieces found", null, data.unlockNextMapPart());
        int coins = IU.getCoin();
        k.tap(k.find("BtnActiveCBT"));
        k.expect(DialogActiveCBT.class);
        k.openChest();
        assertTrue(data.isClaimed());
        assertEquals("the chest's 800 coins, once", coins + 800, IU.getCoin());
        k.closeAll();
        k.frames(70);
        assertFalse("claimed: the button goes", k.find("BtnActiveCBT").isVisible());
    }
}
