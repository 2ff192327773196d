package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.redball.ActiveRedBallM;
import com.badlogic.gdx.activesapi.redball.data.ActiveRedBallData;
import com.badlogic.gdx.activesapi.redball.ui.DialogActiveRedBall;
import com.badlogic.gdx.activesapi.redball.ui.DialogActiveRedBallStartHint;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Red balls (unlocks after level 28): red balls shot in levels fill a bar of levels, each level
 * needing more balls than the one before (the config gives each level's share); a reached level's
 * reward is claimed once when the dialog opens, or on the win dialog of the game that reached it.
 */
@RunWith(RobolectricTestRunner.class)
public class RedBallTest {

    @Test
    public void reachedLevelRewardIsClaimedOnce() throws Exception {
        EventKit k = new EventKit(30);
        long now = EventKit.now();
        k.config("{\"REDBALLSET\":\"4;" + (now - 3600000L) + ";" + (now + 86400000L) + "\","
                + "\"REDBALLLVDATA\":\"10,G_50;20,G_120;30,G_300\"}");
        k.world();
        k.started(DialogActiveRedBallStartHint.class, "BtnActiveRedBall");
        ActiveRedBallData data = ActiveRedBallM.getActiveData(true, true);
        assertEquals("levels need 10, 30 and 60 balls in all", 30, data.getRedBallLevelExp(1));

        // red balls shot in levels (the in-level hook's part)
        data.expAdd(9);
        assertEquals(0, data.getCurrentRedBallLevel());
        data.expAdd(20);
        assertEquals("29 balls: the first level reached", 1, data.getCurrentRedBallLevel());

        int coins = IU.getCoin();
        k.tap(k.find("BtnActiveRedBall"));
        // the dialog claims what is due as it opens
        assertTrue("reward dialog", k.claimRewards());
        assertTrue(k.top() instanceof DialogActiveRedBall);
        assertTrue(data.isClaimed(0));
        assertFalse(data.isClaimed(1));
        assertEquals("level 1's 50 coins, once", coins + 50, IU.getCoin());

        // opened again: nothing more to claim
        k.closeAll();
        k.tap(k.find("BtnActiveRedBall"));
        k.expect(DialogActiveRedBall.class);
        assertFalse(k.claimRewards());
        assertEquals(coins + 50, IU.getCoin());

        // one ball more reaches level 2 (30 balls); the next game's win dialog claims it
        data.expAdd(1);
        k.closeAll();
        k.win(1, 6);
        assertTrue("reward dialog on the win", k.claimRewards());
        assertTrue(data.isClaimed(1));
        assertEquals("level 2's 120 coins", coins + 170, IU.getCoin());
    }
}
