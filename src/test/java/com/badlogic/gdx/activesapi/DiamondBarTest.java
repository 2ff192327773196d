package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.diamond.ui.ActiveDiamondRankDialog;
import com.badlogic.gdx.activesapi.diamond.ui.DialogActiveDiamondStart;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 42: the diamond rank dialog's accumulate bar, with 12 found, stands up with its chests apart. */
@RunWith(RobolectricTestRunner.class)
public class DiamondBarTest {

    @Test
    public void theBarFillsFromTheBottomWithItsChestsApart() throws Exception {
        EventKit k = new EventKit(45);
        long now = EventKit.now();
        k.config("{\"DMDCSET\":\"11;" + (now - 3600000L) + ";" + (now + 86400000L) + "\",\"DMDCRKR\":\"G,1000,1\","
                + "\"DMDCCTR\":\"G,30,5\",\"DMDACURD\":\"G,50,10;G,100,30\"}");
        k.world();
        k.started(DialogActiveDiamondStart.class, "BtnActiveDiamond");
        ActiveDiamondM.getActiveData().sdCount().add(12).flush();
        // the start dialog's Continue opens the rank dialog
        k.press(k.find("BtnActiveDiamond"));
        assertTrue(k.until(() -> k.stage().getRoot().isTouchable()));
        k.tap((Actor) EventKit.field(EventKit.first(k.stage().getRoot(), DialogActiveDiamondStart.class), "btnContinue"));
        Actor box = EventKit.field(k.expect(ActiveDiamondRankDialog.class), "barBox");
        Actor[] lv = EventKit.field(box, "lvBoxs");
        HpBar bar = EventKit.field(box, "bar");
        Vector2 p10 = lv[0].localToStageCoordinates(new Vector2()), p30 = lv[1].localToStageCoordinates(new Vector2());
        assertTrue("10 below 30 and apart: " + p10 + " " + p30, p10.y + lv[0].getHeight() <= p30.y);
        assertEquals(396, bar.getHeight(), 0);
        assertEquals(HpBar.BarType.Vertical, EventKit.field(bar, "type"));
        assertEquals("12 of 10, 30", 0.55f, bar.getPercent(), 0.001f);
    }
}
