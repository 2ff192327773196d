package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.diamond.ActiveDiamondData;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondNetUtil;
import com.badlogic.gdx.activesapi.diamond.ui.ActiveDiamondRankDialog;
import com.badlogic.gdx.activesapi.diamond.ui.DialogActiveDiamondStart;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Diamond collection (unlocks after level 40): diamonds found in levels pay a start reward, then
 * chests on an accumulation bar, and rank the players on the server; the end pays the place reached.
 */
@RunWith(RobolectricTestRunner.class)
public class DiamondTest {

    @Test
    public void diamondsPayTheBarChestsAndThePlace() throws Exception {
        EventKit k = new EventKit(45, true);
        long now = EventKit.now();
        String rest = "\"DMDCRKR\":\"G,1000,1;G,500,2;G,200,3_10\",\"DMDCCTR\":\"G,30,5\",\"DMDACURD\":\"G,50,10;G,100,30\"}";
        k.config("{\"DMDCSET\":\"11;" + (now - 3600000L) + ";" + (now + 86400000L) + "\"," + rest);
        k.world();
        k.started(DialogActiveDiamondStart.class, "BtnActiveDiamond");
        ActiveDiamondData data = ActiveDiamondM.getActiveData();
        k.rival(11, "rivalHigh", 40);
        k.rival(11, "rivalLow", 5);

        // 12 diamonds from levels (the in-level hook's part), sent to the server
        data.sdCount().add(12).flush();
        // two more levels' diamonds add up
        data.collectAdd(5);
        data.collectAdd(3);
        assertEquals(20, data.sdCount().get(0));
        ActiveDiamondNetUtil.uploadUserActiveData(3, 6, data);
        assertTrue("the server's rank", k.until(() -> data.getPlayerRank() == 2));

        // the start reward (5 diamonds) flies in from the start dialog, Continue tapped as soon as
        // it is taken or not
        int coins = IU.getCoin();
        k.press(k.find("BtnActiveDiamond"));
        assertTrue(k.until(() -> k.stage().getRoot().isTouchable()));
        k.tap((Actor) EventKit.field(EventKit.first(k.stage().getRoot(), DialogActiveDiamondStart.class), "btnContinue"));
        k.frames(200);
        assertTrue(data.isClaimedStartReward());
        assertEquals(coins + 30, IU.getCoin());
        k.closeAll();

        // then the rank dialog: the bar's 10-diamond chest opens
        coins = IU.getCoin();
        k.tap(k.find("BtnActiveDiamond"));
        k.expect(ActiveDiamondRankDialog.class);
        k.openChest();
        assertTrue(data.isClaimedAccumulateReward(10));
        assertEquals(coins + 50, IU.getCoin());
        k.closeAll();

        // the server ends the event: place 2 pays
        now = EventKit.now();
        k.config("{\"DMDCSET\":\"11;" + (now - 7200000L) + ";" + (now - 3600000L) + "\"," + rest);
        coins = IU.getCoin();
        k.world();
        ActiveDiamondRankDialog end = k.expect(ActiveDiamondRankDialog.class);
        assertTrue(k.until(() -> ((Actor) EventKit.field(end, "btnClaime")).getStage() != null));
        k.tap((Actor) EventKit.field(end, "btnClaime"));
        k.openChest();
        assertTrue(ActiveDiamondM.getActiveData().isClaimedRankReward());
        assertEquals("place 2's 500 coins, once", coins + 500, IU.getCoin());
        k.server.stop();
    }
}
