package com.badlogic.gdx.actors.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.ui.DialogActiveReturnConfirm;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxLife;
import com.badlogic.gdx.actors.actor.GuideMask;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.SaveU;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dialogs of a main level: the level-start dialog sells and selects boosters; an empty item
 * in the level's bar sells three and uses one at once when auto-use is ticked; pause toggles sound
 * and music and resumes or leaves (the confirmation lists the life lost); the retry asks for lives;
 * a pass shows the stars, saves them and goes on to the next level or back to the map where a
 * feature unlocks.
 */
@RunWith(RobolectricTestRunner.class)
public class InLevelDialogsTest {

    private static GameStage stageOf(DialogKit k) {
        GameStage s = ((GameScreen) MainGame.instance.getScreen()).stage;
        k.stage = s;
        return s;
    }

    private static void key(DialogKit k, int code) {
        long now = SystemClock.uptimeMillis();
        k.h.graphics.getView().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        k.h.graphics.getView().dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, code, 0));
        k.frames(10);
    }

    @Test
    public void levelDialogs() {
        DialogKit k = new DialogKit().passed(19);
        final GameStage s = k.play(20);

        // level start: an empty booster opens its shop (no auto-use there); too few coins opens the coin shop
        GiftDialog start = k.await(GiftDialog.class, 100);
        assertNotNull(start);
        Actor[] boxes = DialogKit.field(start, "itemBoxs");
        int price = ItemData.GSP_Frozen.getItemPrice() * 3;
        assertEquals(0, ItemData.GSP_Frozen.getItemCount());
        IU.coinSub(IU.getCoin() - (price - 1));
        k.tap(boxes[1]);
        PropDialog prop = k.dialog(PropDialog.class);
        assertNotNull(prop);
        assertNull(DialogKit.field(prop, "cbAutoUse"));
        k.tap(DialogKit.field(prop, "btnBuy"));
        assertNotNull("the coin shop opens", k.dialog(ShopDialog.class));
        assertEquals(price - 1, IU.getCoin());
        assertEquals(0, ItemData.GSP_Frozen.getItemCount());
        k.back();
        IU.coinAdd(1);
        k.tap(DialogKit.field(prop, "btnBuy"));
        assertEquals(0, IU.getCoin());
        assertEquals(3, ItemData.GSP_Frozen.getItemCount());
        k.back();
        assertFalse(prop.isShowing());
        // now owned: a tap selects it, and the level uses one as it starts
        k.tap(boxes[1]);
        assertTrue(s.isUseGSPFrozen);
        assertNull(k.dialog(PropDialog.class));
        k.tap(DialogKit.field(start, "btnPlay"));
        assertFalse(start.isShowing());
        assertTrue(k.until(() -> ItemData.GSP_Frozen.getItemCount() == 2, 2000));
        k.until(() -> (Boolean) DialogKit.field(s, "isBallRollInOver"), 2000);
        // the level's butterfly tutorial first: a tap on each spot it highlights
        for (int i = 0; i < 10 && !(s.getGuideStep().isGuideStepEnd() && s.canShoot); i++) {
            k.frames(60);
            GuideMask m = k.first(GuideMask.class);
            if (m != null && !m.getParent().hasActions()) k.tap(m);
        }

        // an empty item of the level's bar: three for coins, one used at once with auto-use ticked
        Actor bomb = s.getRoot().findActor("ItemActor_" + ItemData.Bomb.getSaveKeyName());
        assertEquals(0, ItemData.Bomb.getItemCount());
        k.until(() -> (Boolean) DialogKit.field(s, "canShoot"), 600);
        k.tap(bomb);
        prop = k.dialog(PropDialog.class);
        assertNotNull(prop);
        IU.coinAdd(ItemData.Bomb.getItemPrice() * 3);
        Actor autoUse = DialogKit.field(prop, "cbAutoUse");
        assertNotNull(autoUse);
        if (!SaveU.sdAutoUsePropAfterBuy().get()) {
            k.tap(autoUse);
        }
        k.tap(DialogKit.field(prop, "btnBuy"));
        assertEquals(0, IU.getCoin());
        assertEquals(3, ItemData.Bomb.getItemCount());
        k.back();
        assertTrue(SaveU.sdAutoUsePropAfterBuy().get());
        assertEquals("one used on closing", 2, ItemData.Bomb.getItemCount());

        // pause: sound and music are switched and saved; continue resumes the level
        k.tap(DialogKit.field(GameScreen.instance, "btnPause"));
        PauseDialog pause = k.dialog(PauseDialog.class);
        assertNotNull(pause);
        assertTrue((Boolean) DialogKit.field(s, "pause"));
        boolean sound = SoundMgr.getInstance().isSoundOn();
        boolean music = SoundMgr.getInstance().isMusicOn();
        k.tap(DialogKit.field(pause, "btnSound"));
        k.tap(DialogKit.field(pause, "btnMusic"));
        assertEquals(!sound, SoundMgr.getInstance().isSoundOn());
        assertEquals(!music, SoundMgr.getInstance().isMusicOn());
        assertEquals(!sound, k.h.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("SoundOn", sound));
        k.tap(DialogKit.field(pause, "btnContinue"));
        assertFalse(pause.isShowing());
        assertFalse((Boolean) DialogKit.field(s, "pause"));

        // leave: the confirmation lists the life it costs; quitting takes it and restarts the level as a retry
        k.tap(DialogKit.field(GameScreen.instance, "btnPause"));
        pause = k.dialog(PauseDialog.class);
        k.tap(DialogKit.field(pause, "btnLeave"));
        DialogActiveReturnConfirm confirm = k.dialog(DialogActiveReturnConfirm.class);
        assertNotNull(confirm);
        Array<?> lost = DialogKit.field(confirm, "lostBoxs");
        assertEquals(1, lost.size);
        assertTrue(lost.get(0) instanceof LostBoxLife);
        int lives = LifeGroup.getLife();
        k.tap(DialogKit.field(confirm, "btnYes"));
        assertEquals(lives - 1, LifeGroup.getLife());
        assertTrue(k.until(() -> ((GameScreen) MainGame.instance.getScreen()).stage != s, 600));
        GameStage retry = stageOf(k);
        GiftDialog again = k.await(GiftDialog.class, 100);
        assertNotNull(again);
        assertEquals("Retry", ((BtnLabel) DialogKit.field(again, "btnPlay")).getLbTxt().getText().toString());

        // a retry with no lives left opens the life shop and does not start
        LifeGroup.reduceLife(LifeGroup.getLife());
        k.frames(10).tap(DialogKit.field(again, "btnPlay"));
        assertNotNull(k.dialog(LifeDialog.class));
        assertTrue(again.isShowing());
        assertFalse((Boolean) DialogKit.field(retry, "startTime"));
        k.back();
        // closing it goes back to the map (the player is past level 20)
        k.tap(DialogKit.field(again, "btnClose"));
        assertTrue(MainGame.instance.getScreen() instanceof WorldScreen);

        // a two-star pass (the debug keys) of a three-star level keeps three; Continue plays the next
        LifeGroup.addLife(5);
        CooYoGame.is_debug_showPassLevel = true;
        GameStage s19 = k.play(19);
        k.tap(DialogKit.field(k.await(GiftDialog.class, 100), "btnPlay"));
        k.until(() -> (Boolean) DialogKit.field(s19, "isBallRollInOver"), 2000);
        key(k, KeyEvent.KEYCODE_2);
        GamePassDialog pass = k.await(GamePassDialog.class, 600);
        assertNotNull(pass);
        assertTrue(k.until(pass::isShowDoneWaitBtnClick, 1200));
        assertEquals("the best stars are kept", 3, LevelMgr.getInstance().getLevel(1, 19).getStar());
        k.tap(DialogKit.field(pass, "btnContinue"));
        k.frames(60);
        GameStage s20 = stageOf(k);
        assertEquals(20, s20.level.getLevelNum());

        // passing level 20 returns to the map, where the daily check-in unlocks
        k.tap(DialogKit.field(k.await(GiftDialog.class, 100), "btnPlay"));
        k.until(() -> (Boolean) DialogKit.field(s20, "isBallRollInOver"), 2000);
        key(k, KeyEvent.KEYCODE_2);
        GamePassDialog pass20 = k.await(GamePassDialog.class, 600);
        assertTrue(k.until(pass20::isShowDoneWaitBtnClick, 1200));
        assertEquals(2, LevelMgr.getInstance().getLevel(1, 20).getStar());
        k.tap(DialogKit.field(pass20, "btnContinue"));
        CooYoGame.is_debug_showPassLevel = false;
        assertTrue(MainGame.instance.getScreen() instanceof WorldScreen);
        k.stage = WorldScreen.instance.stage;
        assertNotNull("check-in unlocked" + k.actors(), k.await(DayCheckDialog.class, 600));
    }
}
