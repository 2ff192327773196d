package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.luckytable.ActiveLuckyTableM;
import com.badlogic.gdx.activesapi.luckytable.data.ActiveLuckyTableData;
import com.badlogic.gdx.activesapi.luckytable.ui.BtnActiveLuckyTable;
import com.badlogic.gdx.activesapi.luckytable.ui.DialogActiveLuckyTable;
import com.badlogic.gdx.activesapi.luckytable.ui.DialogActiveLuckyTableHelp;
import com.badlogic.gdx.activesapi.luckytable.ui.DialogActiveLuckyTableLvRewards;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.activesapi.ui.ActiveTimeBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The lucky table (switched off: unlocks at level 999999): its config, once it arrives, reads the
 * point rewards of conf/act_lucky_table.txt; its button opens the slot machine, whose spin costs
 * tokens, whose points claim the reward tiers in order, and whose help and reward list open.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyTableTest {

    @Test
    public void slotMachineOpensSpinsAndClaimsItsPointRewards() throws Exception {
        EventKit k = new EventKit(60);
        long now = EventKit.now();
        k.config("{\"LUCKYTABLE\":\"16;" + (now - 3600000L) + ";" + (now + 86400000L) + "\"}");
        k.world();
        k.closeAll();
        Method i = ActiveLuckyTableM.class.getDeclaredMethod("i");
        i.setAccessible(true);
        ActiveLuckyTableData data = EventKit.field(i.invoke(null), "activeData");

        // the point tiers of conf/act_lucky_table.txt, lowest first
        assertEquals(5, data.getCountReward().size);
        ChallengeReward first = data.getCountReward().first();
        assertEquals(20, first.rewardId);
        RewardData coins = first.rewards.first();
        assertEquals(RewardType.Coin, coins.type);
        assertEquals(100, coins.count);
        assertEquals("the last tier of several rewards shows the biggest chest", 6,
                data.getCountReward().get(3).boxPic);
        assertEquals(20, data.getBarMax());

        // the button's own click, with the event's data in hand (the world map keeps it hidden)
        BtnActiveLuckyTable btn = k.find("BtnActiveLuckyTable");
        Field f = ActiveMenuBtn.class.getDeclaredField("activeData");
        f.setAccessible(true);
        f.set(btn, data);
        btn.btnClicked();
        k.frames(60);
        DialogActiveLuckyTable dialog = (DialogActiveLuckyTable) k.top();
        Object table = EventKit.field(dialog, "table");
        ActiveTimeBox timeBox = EventKit.first((Group) table, ActiveTimeBox.class);
        assertTrue("the table shows the time left", timeBox != null && !"00:00:00".contentEquals(timeBox.lbTime.getText()));

        // a spin costs the multiplier in tokens; none left: refused
        data.addTokens(2);
        k.tap((Actor) EventKit.field(table, "btnSpin"));
        k.frames(240);
        assertEquals(1, data.getTokens());
        assertEquals(1, data.getSdTurnTimes().get(0));
        k.tap((Actor) EventKit.field(table, "btnMult"));
        k.frames(120);
        k.tap((Actor) EventKit.field(table, "btnSpin"));
        k.frames(240);
        assertEquals("5 tokens do not pay from 1", 1, data.getTokens());

        // points past the first tier claim it, and the bar moves to the next
        data.getSdPoints().set(25).flush();
        table.getClass().getMethod("updatePoints").invoke(table);
        assertTrue(data.isClaimed(20));
        assertFalse(data.isClaimed(60));
        assertEquals(40, data.getBarMax());

        k.tap((Actor) EventKit.field(table, "progressBox"));
        assertTrue(k.top() instanceof DialogActiveLuckyTableLvRewards);
        k.back();
        k.tap((Actor) EventKit.field(dialog, "btnHelp"));
        assertTrue(k.top() instanceof DialogActiveLuckyTableHelp);
    }
}
