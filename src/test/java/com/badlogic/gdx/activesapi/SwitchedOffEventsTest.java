package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.luckytable.ActiveLuckyTableM;
import com.badlogic.gdx.activesapi.shipmatch.ActiveShipMatchM;
import com.badlogic.gdx.level.LevelMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lucky table, the arrow rank and the ship race unlock at level 999999, that is never: their
 * configs arrive and are kept, but no event starts, their world buttons stay hidden and levels won
 * or lost give them nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchedOffEventsTest {

    @Test
    public void switchedOffEventsNeverStart() throws Exception {
        EventKit k = new EventKit(60);
        long now = EventKit.now();
        String window = (now - 3600000L) + ";" + (now + 86400000L);
        k.config("{\"LUCKYTABLE\":\"16;" + window + "\","
                + "\"ARROWRANKDATA\":\"17;" + window + "\",\"ARROWRANKCTR\":\"G,100,1\",\"ARROWRANKRNK\":\"G,1000,1;G,500,2_10\","
                + "\"SHIPMATCHDATA\":\"18;" + window + "\",\"SHIPMATCHREWARD\":\"G,1000,1;G,500,2;G,200,3\"}");
        k.world();
        k.closeAll();
        k.frames(70);

        assertNull(ActiveLuckyTableM.getActiveData());
        assertNull(ActiveMArrowRank.getActiveData());
        assertNull(ActiveShipMatchM.getActiveData());
        assertFalse(k.find("BtnActiveLuckyTable").isVisible());
        assertFalse(k.find("BtnActiveArrowRank").isVisible());
        assertFalse(k.find("BtnActiveShipMatch").isVisible());

        // the in-level hooks: no tokens, no counts
        assertEquals(0, ActiveLuckyTableM.getTokenGetCount(LevelMgr.getInstance().currentLevel()));
        ActiveLuckyTableM.gamePassed();
        ActiveLuckyTableM.gameLosed();
        ActiveMArrowRank.gameLose();
        assertNull(ActiveLuckyTableM.getActiveData());
    }
}
