package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.diamond.ui.ActiveDiamondRankDialog;
import com.badlogic.gdx.activesapi.diamond.ui.DialogActiveDiamondStart;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The diamond rank dialog's accumulate bar, with 12 found, stands up with its chests apart, and
 * the found count's glyphs and the icon meet neither chest, nor each other, nor the bar.
 */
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
        Label lb = EventKit.field(box, "lbBar");
        assertEquals("12", lb.getText().toString());
        Rectangle count = glyphs(lb), icon = rect(((Group) box).findActor("icon"));
        Rectangle page = rect(box), barBg = rect(((Group) box).findActor("barBg"));
        assertTrue("count " + count + " and icon " + icon + " apart", !count.overlaps(icon));
        for (Rectangle r : new Rectangle[] {count, icon}) {
            assertTrue(r + " inside the page " + page, r.x >= page.x && r.y >= page.y
                    && r.x + r.width <= page.x + page.width && r.y + r.height <= page.y + page.height);
            assertTrue(r + " clear of the bar " + barBg, !r.overlaps(barBg));
            for (Actor lvBox : lv) {
                // the chest as placed (box 10's may be flying out to be claimed): the hidden boxPic
                // it is centred on, and the RewardTrasureBox with its image while it stands there
                Actor boxPic = ((Group) lvBox).findActor("boxPic");
                Group rbox = EventKit.field(lvBox, "rbox");
                assertTrue(r + " clear of the chest at " + rect(boxPic), !r.overlaps(rect(boxPic)));
                if (rbox.getParent() == boxPic.getParent()) {
                    assertTrue(r + " clear of the chest " + rect(rbox), !r.overlaps(rect(rbox)));
                    for (Actor c : rbox.getChildren()) {
                        assertTrue(r + " clear of the chest's " + c + " " + rect(c), !r.overlaps(rect(c)));
                    }
                }
            }
        }
    }

    /** The actor's rectangle on the stage. */
    private static Rectangle rect(Actor a) {
        Vector2 p = a.localToStageCoordinates(new Vector2()), q = a.localToStageCoordinates(new Vector2(a.getWidth(), a.getHeight()));
        return new Rectangle(Math.min(p.x, q.x), Math.min(p.y, q.y), Math.abs(q.x - p.x), Math.abs(q.y - p.y));
    }

    /** The label's text on the stage: its glyph layout's size, placed in the label per its alignment. */
    private static Rectangle glyphs(Label lb) {
        lb.validate();
        GlyphLayout g = lb.getGlyphLayout();
        int al = lb.getLabelAlign();
        float x = (al & Align.left) != 0 ? 0 : (al & Align.right) != 0 ? lb.getWidth() - g.width : (lb.getWidth() - g.width) / 2;
        float y = (al & Align.bottom) != 0 ? 0 : (al & Align.top) != 0 ? lb.getHeight() - g.height : (lb.getHeight() - g.height) / 2;
        Vector2 p = lb.localToStageCoordinates(new Vector2(x, y));
        return new Rectangle(p.x, p.y, g.width, g.height);
    }
}
