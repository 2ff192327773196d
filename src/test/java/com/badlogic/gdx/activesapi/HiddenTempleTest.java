package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;
import com.badlogic.gdx.activesapi.hiddentemple.data.ActiveHiddenTempleData;
import com.badlogic.gdx.activesapi.hiddentemple.data.HTDoor;
import com.badlogic.gdx.activesapi.hiddentemple.ui.ActiveHiddenTempleRewardBox;
import com.badlogic.gdx.activesapi.hiddentemple.ui.DialogActiveHiddenTemple;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hidden temple (unlocks after level 32): pickaxes won in levels dig the blocks in front of a
 * temple door, one pickaxe a block; once every gem behind them is found the door opens and its
 * chest can be claimed. The first visit guides two digs.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenTempleTest {

    @Test
    public void diggingOutAllGemsOpensTheDoorAndItsChest() throws Exception {
        EventKit k = new EventKit(40);
        long now = EventKit.now();
        k.config("{\"HIDDENTEMLPEDATA\":\"6;" + (now - 3600000L) + ";" + (now + 86400000L) + "\","
                + "\"HIDDENTEMLPEREWARD\":\"G,300,1;G,500,2;G,700,3;G,900,4;G,1200,5\"}");
        k.world();
        k.started(DialogActiveHiddenTemple.class, "BtnActiveHiddenTemple");
        ActiveHiddenTempleData data = ActiveHiddenTempleM.getActiveData();
        assertEquals(1, data.getCurrentDoorID());

        // the back key, as soon as it is taken after opening, comes after the guide's delayed start
        k.press(k.find("BtnActiveHiddenTemple"));
        assertTrue(k.until(() -> k.stage().getRoot().isTouchable()));
        k.back();
        k.tap(k.find("BtnActiveHiddenTemple"));
        DialogActiveHiddenTemple dialog = k.expect(DialogActiveHiddenTemple.class);
        // the guide: two taps dig the two blocks it points at
        k.tapScreen();
        k.frames(60);
        k.tapScreen();
        k.frames(60);
        assertTrue(ActiveHiddenTempleM.isGuided());
        assertEquals("guided digs", 2, count(data.getMapStatus(), '1'));
        // levels stop giving pickaxes only once they cover every block still closed
        int closedLeft = -2;
        for (HTDoor door : HTDoor.values()) {
            closedLeft += door.widthXheight;
        }
        data.getSdPickaxeCount().set(closedLeft - 1).flush();
        assertFalse(data.isCollectedAllPickaxe());
        data.getSdPickaxeCount().set(closedLeft).flush();
        assertTrue(data.isCollectedAllPickaxe());

        Actor box = EventKit.field(dialog, "pickaxeBox");
        Image[] blocks = EventKit.field(box, "blockPics");
        data.getSdPickaxeCount().set(0).flush();
        Image closed = firstClosed(blocks);
        k.tap(closed);
        assertEquals("no pickaxe: the block stays", 2, count(data.getMapStatus(), '1'));

        // pickaxes from levels (the in-level hook's part): dig until every gem is out (input then
        // waits for the door), one pickaxe a block
        data.getSdPickaxeCount().set(20).flush();
        while (!data.isAllGemCollected()) {
            k.tap(firstClosed(blocks));
        }
        assertEquals(20 - (count(data.getMapStatus(), '1') - 2), data.getSdPickaxeCount().get(0));
        // all gems out: the door opens, the next door comes
        k.frames(400);
        assertEquals(2, data.getCurrentDoorID());
        assertTrue(data.isCouldClaim(1));

        int coins = IU.getCoin();
        ActiveHiddenTempleRewardBox[] chests = EventKit.field(dialog, "rewardBoxs");
        k.tap((Actor) EventKit.field(chests[0], "_btnClaim"));
        k.openChest();
        assertTrue(data.isClaimed(1));
        assertEquals("door 1's 300 coins, once", coins + 300, IU.getCoin());

        // the page's close button takes a tap at its centre on the screen
        Actor close = EventKit.field(dialog, "_btnClose");
        Vector2 p = k.stage().stageToScreenCoordinates(close.localToStageCoordinates(new Vector2(35, 35)));
        k.h.tap(p.x, p.y);
        assertTrue(k.until(() -> dialog.getStage() == null));
    }

    private static Image firstClosed(Image[] blocks) {
        for (Image b : blocks) {
            if (b != null && b.getUserObject() != null && b.getStage() != null) {
                return b;
            }
        }
        return null;
    }

    private static int count(String s, char c) {
        int n = 0;
        for (int i = 0; i < s.length(); i++) {
            n += s.charAt(i) == c ? 1 : 0;
        }
        return n;
    }
}
