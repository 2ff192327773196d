package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;
import com.badlogic.gdx.activesapi.bpasslv.ui.BPassLvRewardBox;
import com.badlogic.gdx.activesapi.bpasslv.ui.DialogBPassLv;
import com.badlogic.gdx.activesapi.bpasslv.ui.DialogBPassLvStartHint;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Level pass (unlocks after level 20): experience from levels climbs the pass's levels; each
 * reached level's free reward is claimed once, while its VIP reward waits for the pass bought
 * through billing (never, with billing unavailable here).
 */
@RunWith(RobolectricTestRunner.class)
public class LevelPassTest {

    @Test
    public void reachedLevelPaysItsFreeRewardButNotTheVipOne() throws Exception {
        EventKit k = new EventKit(25);
        long now = EventKit.now();
        k.config("{\"BPASSSET\":\"15;" + (now - 3600000L) + ";" + (now + 86400000L) + "\","
                + "\"BPASSLEVEL\":\"10,G_100,G_300;20,G_200,G_600\"}");
        k.world();
        k.started(DialogBPassLvStartHint.class, "BtnActiveBPassLv");
        ActiveBPassLvData data = ActiveBPassLvM.getActiveData(true, true);

        // experience from levels (the in-level hook's part): level 1 reached
        data.expAdd(12);
        assertEquals(1, data.getCurrentBattleLevel());

        k.tap(k.find("BtnActiveBPassLv"));
        DialogBPassLv pass = k.expect(DialogBPassLv.class);
        BPassLvRewardBox[] free = EventKit.field(pass, "rewardBoxsFree");
        BPassLvRewardBox[] vip = EventKit.field(pass, "rewardBoxsVip");
        int coins = IU.getCoin();
        k.tap(vip[0]);
        k.frames(60);
        assertFalse("no pass bought: the VIP reward waits", data.isVipRewarded(0));
        assertEquals(coins, IU.getCoin());

        // one reward flies to the counter
        k.tap(free[0]);
        k.frames(200);
        assertTrue(data.isRewarded(0));
        assertEquals("level 1's free 100 coins, once", coins + 100, IU.getCoin());
        k.tap(free[1]);
        k.frames(60);
        assertFalse("level 2 not reached", data.isRewarded(1));
        assertEquals(coins + 100, IU.getCoin());
    }
}
