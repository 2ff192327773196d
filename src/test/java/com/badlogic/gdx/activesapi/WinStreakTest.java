package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.winstreak.ActiveMWinStreak;
import com.badlogic.gdx.activesapi.winstreak.data.ActiveDataWinStreak;
import com.badlogic.gdx.activesapi.winstreak.ui.DialogActiveWinStreak;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IU;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Win streak (unlocks after level 21): levels won in a row climb a ladder whose chests
 * (conf/act_win_streak.txt, by the player's level band) open at set streaks; a lost level sets the
 * streak back to nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WinStreakTest {

    /** The event's manager is made anew, as on a new app start (each test starts the game anew). */
    @Before
    public void newManager() throws Exception {
        java.lang.reflect.Field f = ActiveMWinStreak.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void streakChestOpensAndALossResetsTheStreak() throws Exception {
        EventKit k = new EventKit(30);
        k.config("{\"WINSTREAK4DATA\":\"5;48\"}");
        k.world();
        // the event's dialog is its start pop-up
        k.started(DialogActiveWinStreak.class, "BtnActiveWinStreak");
        ActiveDataWinStreak data = ActiveMWinStreak.getActiveData();
        assertEquals("the band of levels 1-50: chests at 1, 3 and 5 wins", 3, data.getRewardDatas().size);

        // results of levels (the in-level hooks)
        ActiveMWinStreak.gamePassed();
        ActiveMWinStreak.gamePassed();
        assertEquals(2, data.getSdPassedLvs().get(0));
        ActiveMWinStreak.gameLosed();
        assertEquals("a loss ends the streak", 0, data.getSdPassedLvs().get(0));
        ActiveMWinStreak.gamePassed();

        int coins = IU.getCoin();
        k.tap(k.find("BtnActiveWinStreak"));
        k.expect(DialogActiveWinStreak.class);
        k.openChest();
        assertTrue(data.isClaimed(1));
        assertFalse(data.isClaimed(3));
        assertEquals("the first chest's 100 coins, once", coins + 100, IU.getCoin());
    }

    @Test
    public void closeTapWhileTheMarkerMovesIsIgnored() throws Exception {
        EventKit k = new EventKit(30);
        k.config("{\"WINSTREAK4DATA\":\"5;48\"}");
        k.world();
        k.started(DialogActiveWinStreak.class, "BtnActiveWinStreak");
        // one level won, its chest claimed; a second won: the marker moves 1 -> 2, no chest due
        ActiveMWinStreak.gamePassed();
        k.tap(k.find("BtnActiveWinStreak"));
        k.expect(DialogActiveWinStreak.class);
        k.openChest();
        k.closeAll();
        ActiveMWinStreak.gamePassed();

        k.press(k.find("BtnActiveWinStreak"));
        DialogActiveWinStreak d = (DialogActiveWinStreak) k.top();
        Actor marker = EventKit.field(d, "pointG");
        Actor close = EventKit.field(d, "btnClose");
        // the marker moves over 0.4 s (25 frames); a close tap in the middle of it
        k.frames(15);
        k.press(close);
        assertTrue("the dialog stays on a close tap with the marker moving (x " + marker.getX() + " of 38 -> 178)", k.top() == d);
        k.frames(30);
        assertEquals("the marker over level 2", 178, marker.getX(), 0.5f);
        k.tap(close);
        assertTrue("the close tap after the move closes", k.top() != d);
    }
}
