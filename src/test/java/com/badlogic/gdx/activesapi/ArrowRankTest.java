/*
 * Runs the arrow rank through EventKit from a config whose window covers now, then drives its menu
 * button by hand. The rank's data is read from the manager's non-public singleton and put into the
 * button's activeData by reflection before each click. With no points, the click opens the start
 * hint. With 3 points, it opens the rank dialog. Tapping that dialog's bar opens the count-reward
 * track, and its helper button opens the help.
 */
package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveDataArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.ui.ArrowRankLvDataBox;
import com.badlogic.gdx.activesapi.arrowrank.ui.BoxActiveArrowRankInGame;
import com.badlogic.gdx.activesapi.arrowrank.ui.BtnActiveArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.ui.DialogActiveArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.ui.DialogArrowRankHelp;
import com.badlogic.gdx.activesapi.arrowrank.ui.DialogArrowRankLvDatas;
import com.badlogic.gdx.activesapi.arrowrank.ui.DialogArrowRankStartHint;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The arrow rank (switched off: unlocks at level 999999): with its config kept, its button opens
 * the start hint before any point and the rank dialog after; the dialog's bar counts toward the
 * next count reward, and opens the reward track and the help.
 */
@RunWith(RobolectricTestRunner.class)
public class ArrowRankTest {

    @Test
    public void buttonOpensTheHintThenTheRankWithItsBarTrackAndHelp() throws Exception {
        EventKit k = new EventKit(60, true);
        long now = EventKit.now();
        // The ARROWRANKDATA window runs from an hour before now to a day after. ARROWRANKCTR holds
        // two count rewards, at 5 and at 20 points.
        k.config("{\"ARROWRANKDATA\":\"17;" + (now - 3600000L) + ";" + (now + 86400000L) + "\","
                + "\"ARROWRANKCTR\":\"G,100,5;G,300,20\",\"ARROWRANKRNK\":\"G,1000,1;G,500,2_10\"}");
        k.world();
        k.closeAll();
        // getInstance is not accessible from here, so it is reached by reflection.
        Method getInstance = ActiveMArrowRank.class.getDeclaredMethod("getInstance");
        getInstance.setAccessible(true);
        ActiveDataArrowRank data = EventKit.field(getInstance.invoke(null), "activeData");
        BtnActiveArrowRank btn = k.find("BtnActiveArrowRank");
        Field f = ActiveMenuBtn.class.getDeclaredField("activeData");
        f.setAccessible(true);

        // no point yet: the start hint
        f.set(btn, data);
        btn.btnClicked();
        assertTrue(k.backUntil(DialogArrowRankStartHint.class) != null);
        k.closeAll();

        // Stores 3 points and flushes them. The data is put into the button again so the click
        // reads the same object.
        data.sdPoint().set(3).flush();
        f.set(btn, data);
        btn.btnClicked();
        DialogActiveArrowRank rank = k.expect(DialogActiveArrowRank.class);
        BoxActiveArrowRankInGame box = EventKit.first(rank, BoxActiveArrowRankInGame.class);
        Group bar = EventKit.field(box, "lvBarBox");
        // 3 points against the first count reward's target of 5 gives "3/5".
        assertEquals("3 of the first reward's 5", "3/5", ((VLabel) EventKit.field(box, "lbbar")).getText().toString());

        k.tap(bar);
        DialogArrowRankLvDatas track = (DialogArrowRankLvDatas) k.top();
        int cells = 0;
        for (Actor a : ((Group) EventKit.field(track, "scrollContent")).getChildren()) {
            if (a instanceof ArrowRankLvDataBox) cells++;
        }
        // One ArrowRankLvDataBox per ARROWRANKCTR entry, so two. Other children of scrollContent
        // are not counted.
        assertEquals("a cell a count reward", 2, cells);
        k.back();
        k.tap((Actor) EventKit.field(rank, "btnHelper"));
        assertTrue(k.top() instanceof DialogArrowRankHelp);
        k.server.stop();
    }
}
