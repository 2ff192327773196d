package com.badlogic.gdx.actors.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.button.BuffStatusBtn;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.level.WorldLevelRewardUtil;
import com.badlogic.gdx.net.dget.DoubleActiveType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.vip.VipM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pop-ups of the world map and the pass dialog: the full-star chest of a world pays its reward
 * once, multiplied for a VIP; orders from the server (gift and compensation) open their delivery dialogs, which pay once
 * per order; a double-reward buff shows its button with its time left; passing level 8 asks for a
 * rating, which opens the store.
 */
@RunWith(RobolectricTestRunner.class)
public class HubPopupsTest {

    @Test
    public void worldPopups() {
        DialogKit k = new DialogKit().passed(20);
        // the server's config names world 1's full-star reward: 1000 coins and 2 bombs, doubled for VIPs
        WorldLevelRewardUtil.updateRewardData("G,1000,1;I1,2,1;M,2,1");
        // a VIP member (as a paid membership leaves the save)
        VipM.buyVipTimeSet();
        // today's check-in already taken (it would pop up too)
        DayCheckDialog.setDaycheckTime();
        int coins = IU.getCoin();
        int bombs = ItemData.Bomb.getItemCount();
        k.world();

        // 60 stars in world 1: its chest opens on the map and pays through the reward claim, where a
        // VIP's only choice is the multiplied claim
        CommonRewardClaimDialog claim = k.await(CommonRewardClaimDialog.class, 900);
        assertNotNull("the chest's reward" + k.actors(), claim);
        k.frames(120);
        assertNull(((Actor) DialogKit.field(claim, "btnClaim")).getParent());
        k.tap(DialogKit.field(claim, "btnVipClaim"));
        k.frames(300);
        assertEquals(coins + 2000, IU.getCoin());
        assertEquals(bombs + 4, ItemData.Bomb.getItemCount());
        assertTrue(WorldLevelRewardUtil.isRewardWorld(1));
        assertNull(k.top());

        // a gift order from the server: coins and items, paid once per order (a ninth slot, past
        // the seven sell items, is left)
        coins = IU.getCoin();
        int meteorites = ItemData.Meteorite.getItemCount();
        int tnt = ItemData.GSP_TNT.getItemCount();
        assertTrue(WorldScreen.doDelive(k.stage, "MBA-1001", "500,1,0,0,0,0,0,2,1"));
        GiveyouDialog give = k.await(GiveyouDialog.class, 300);
        assertNotNull(give);
        k.frames(150).tap(DialogKit.field(give, "okayBtn"));
        k.frames(120);
        assertEquals(coins + 500, IU.getCoin());
        assertEquals(meteorites + 1, ItemData.Meteorite.getItemCount());
        assertEquals(tnt + 2, ItemData.GSP_TNT.getItemCount());
        // its close button follows the Get button
        Actor get = DialogKit.field(give, "okayBtn");
        k.tap(give.getChildren().get(give.getChildren().indexOf(get, true) + 1));
        assertFalse(give.isShowing());
        assertTrue(WorldScreen.doDelive(k.stage, "MBA-1001", "500,1,0,0,0,0,0,2"));
        k.frames(150);
        assertNull("an order is delivered once", k.dialog(GiveyouDialog.class));
        assertEquals(coins + 500, IU.getCoin());

        // a compensation order lists its rewards by type
        int lightning = ItemData.Lightning.getItemCount();
        assertTrue(WorldScreen.doDelive(k.stage, "AAA-1002", "G,300:I2,1"));
        GiveyouType2Dialog comp = k.await(GiveyouType2Dialog.class, 300);
        assertNotNull(comp);
        k.frames(150).tap(DialogKit.field(comp, "btnReward"));
        k.frames(300);
        assertFalse(comp.isShowing());
        assertEquals(coins + 800, IU.getCoin());
        assertEquals(lightning + 1, ItemData.Lightning.getItemCount());
        // a gift of coins not divisible by ten pays them all
        assertTrue(WorldScreen.doDelive(k.stage, "MBA-1003", "25"));
        give = k.await(GiveyouDialog.class, 300);
        k.frames(150).tap(DialogKit.field(give, "okayBtn"));
        k.frames(120);
        assertEquals(coins + 825, IU.getCoin());
        get = DialogKit.field(give, "okayBtn");
        k.tap(give.getChildren().get(give.getChildren().indexOf(get, true) + 1));

        // a double-reward buff won somewhere: its button shows next to the lives, a tap tells the time left
        RewardU.claimSilence(RDU.Buff(BuffItemType.AllDoubleGet, 30));
        k.frames(30);
        BuffStatusBtn buff = null;
        for (BuffStatusBtn b : DialogKit.<BuffStatusBtn[]>field(k.first(com.badlogic.gdx.net.dget.DoubleActiveBtnZone.class), "btns")) {
            if (DialogKit.field(b, "type") == DoubleActiveType.AllType) {
                buff = b;
            }
        }
        assertTrue(buff.isVisible());
        assertEquals("a VIP's double is a triple", 3, DoubleActiveType.AllType.getCurrentMult(com.badlogic.gdx.time.ServerTimeMgr.getServerTime()));
        k.tap(buff);
        VLabel left = DialogKit.field(buff, "lastLbTime");
        assertNotNull(left);
        assertTrue(left.getText().toString(), left.getText().toString().startsWith("29:") || left.getText().toString().startsWith("30:"));

        // passing level 8 asks for a rating; Rate opens the store page and is remembered
        CooYoGame.is_debug_showPassLevel = true;
        GameStage s8 = k.play(8);
        k.tap(DialogKit.field(k.await(GiftDialog.class, 100), "btnPlay"));
        k.until(() -> (Boolean) DialogKit.field(s8, "isBallRollInOver"), 2000);
        long now = SystemClock.uptimeMillis();
        k.h.graphics.getView().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3, 0));
        k.h.graphics.getView().dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_3, 0));
        CooYoGame.is_debug_showPassLevel = false;
        RateDialog rate = k.await(RateDialog.class, 1200);
        assertNotNull(rate);
        GamePassDialog pass = k.dialog(GamePassDialog.class);
        assertFalse(pass.isShowDoneWaitBtnClick());
        k.frames(60);
        // the Rate button: the last button of its box
        k.tap(DialogKit.all(rate, Btn.class).peek());
        assertFalse(rate.isShowing());
        assertTrue(MainGame.instance.isRate());
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(k.h.activity).getNextStartedActivity();
        assertNotNull(store);
        assertEquals("market://details?id=com.bellelio.marble.blast", store.getDataString());
        assertTrue(k.until(pass::isShowDoneWaitBtnClick, 600));
    }
}
