package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.threebox.ActiveDataThreeBox;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.badlogic.gdx.activesapi.threebox.ui.ActiveDialogThreeBox;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Three boxes (unlocks after level 8): three chests, each for passing a level a set number of
 * levels after the one the player stood at when the event began; a chest opens only once its level
 * is passed (on the map, or on the win dialog of that level), and gives its reward once.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeBoxTest {

    @Test
    public void chestOpensOnceItsLevelIsPassed() throws Exception {
        EventKit k = new EventKit(20);
        k.config("{\"THREEBOXSET\":\"5;72;G,100,1;G,200,2;G,300,3\"}");
        k.world();

        // the event starts at level 21: chests for levels 22, 23 and 24
        k.expect(ActiveDialogThreeBox.class);
        ActiveDataThreeBox data = ActiveMThreeBox.getActiveData();
        assertEquals(5, data.getActiveId());
        assertEquals(21, data.getActiveStartLevelNum());
        assertFalse("level 22 not passed yet", data.isClaimValid(1));
        k.started(ActiveDialogThreeBox.class, "ActiveBtnThreeBox");

        EventKit.pass(22);
        assertTrue(data.isClaimValid(1));
        assertFalse(data.isClaimValid(2));
        int coins = IU.getCoin();
        k.tap(k.find("ActiveBtnThreeBox"));
        k.expect(ActiveDialogThreeBox.class);
        // the dialog opens the chest that is due
        k.openChest();
        assertTrue(data.isClaimed(1));
        assertFalse(data.isClaimed(2));
        assertEquals("chest 1's 100 coins, once", coins + 100, IU.getCoin());
        assertEquals(23, data.getNextRewardLv());

        // level 23 (world 2), the second chest's, won: its chest opens on the win dialog
        k.closeAll();
        k.win(2, 3);
        k.openChest();
        assertTrue(data.isClaimed(2));
        assertEquals("chest 2's 200 coins", coins + 300, IU.getCoin());
    }
}
