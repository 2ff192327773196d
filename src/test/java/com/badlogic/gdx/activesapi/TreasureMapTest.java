package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.actors.dialog.GiftDialog;
import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;
import com.badlogic.gdx.activesapi.cbt.data.ActiveCBTData;
import com.badlogic.gdx.activesapi.cbt.ui.DialogActiveCBT;
import com.badlogic.gdx.activesapi.cbt.ui.DialogActiveCBTStartHint;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The treasure map (CBT, unlocks after level 32): each hard level won for the first time gives one
 * of six map pieces (level 48 of the shipped maps is one: its banner shows as it starts); the chest
 * opens once all six are found, and the event then ends.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureMapTest {

    @Test
    public void chestOpensWithTheSixthMapPiece() throws Exception {
        EventKit k = new EventKit(40);
        k.config("{\"CBTSET\":\"4;48;G,800\"}");
        k.world();
        k.started(DialogActiveCBTStartHint.class, "BtnActiveCBT");
        ActiveCBTData data = ActiveCBTM.getActiveData();

        // four pieces from hard levels (the in-level hook's part), the fifth from level 48 won: no chest yet
        for (int i = 0; i < 4; i++) {
            data.unlockNextMapPart();
        }
        winHardLevel(k);
        assertEquals(5, pieces(data));
        k.world();
        assertFalse(data.isHasRewardValid());
        // the world screen's buttons come in
        k.h.frames(70);
        k.tap(k.find("BtnActiveCBT"));
        k.expect(DialogActiveCBT.class);
        k.frames(150);
        assertFalse(data.isClaimed());
        k.back();

        data.unlockNextMapPart();
        assertTrue(data.isCollectAllMapPart());
        assertEquals("all pieces found", null, data.unlockNextMapPart());
        int coins = IU.getCoin();
        k.tap(k.find("BtnActiveCBT"));
        k.expect(DialogActiveCBT.class);
        k.openChest();
        assertTrue(data.isClaimed());
        assertEquals("the chest's 800 coins, once", coins + 800, IU.getCoin());
        k.closeAll();
        k.frames(70);
        assertFalse("claimed: the button goes", k.find("BtnActiveCBT").isVisible());
    }

    /** Level 48 started from its dialog, its hard-level banner seen, and won (the debug build's pass key). */
    private static void winHardLevel(EventKit k) {
        CooYoGame.is_debug_showPassLevel = true;
        MainGame.instance.setScreen(new GameScreen(3, 8));
        GameStage s = ((GameScreen) MainGame.instance.getScreen()).stage;
        TextureRegion banner = TextureMgr.getInstance().getTexture("images/game/ingameui/kunlan-tishi.png");
        boolean shown = false;
        for (int i = 0; i < 900 && !s.isPushBallCreated(); i++) {
            GiftDialog start = EventKit.first(s.getRoot(), GiftDialog.class);
            if (start != null && start.isVisible() && start.getStage() != null) {
                k.h.frames(30);
                k.tap((Actor) EventKit.field(start, "btnPlay"));
            }
            for (Actor a : s.getActors()) {
                shown |= a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
                        && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() == banner;
            }
            k.h.frames(1);
        }
        assertTrue("the hard level's banner shows", shown);
        s.keyDown(Input.Keys.NUM_1);
        for (int i = 0; i < 600 && !GamePassDialog.instance.isShowDoneWaitBtnClick(); i++) {
            k.h.frames(1);
        }
        assertTrue(GamePassDialog.instance.isShowDoneWaitBtnClick());
        CooYoGame.is_debug_showPassLevel = false;
    }

    private static int pieces(ActiveCBTData data) {
        int n = 0;
        for (int i = 0; i < 6; i++) {
            if (data.isCollectMapPart(i)) n++;
        }
        return n;
    }
}
