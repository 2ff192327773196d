package com.badlogic.gdx.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.NewSettingDialog;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.vip.VipButton;
import com.badlogic.gdx.vip.VipDialog;
import com.badlogic.gdx.vip.VipM;
import com.evvebex.lib.purchasehelper.platform.google.PurchasePlatformGoogle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Buying through MainGame.buy with a store that answers paid (the tests' own): prices come from
 * the store; a product the store doesn't list ends on the purchase-failed screen; the game's
 * server check refusing the order leaves it unbought, the holding dialog shown during the check
 * and then closed; once confirmed, the order is delivered once even when
 * the store sends it again, and a restore delivers an order paid outside the game. The wait
 * screen can be closed after 30 s, which tells the purchase was cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void paidOrdersAreCheckedDeliveredOnceAndRestored() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            CooYoGame.serverUrl = server.url();
            HubKit kit = new HubKit(1);
            assertEquals("no store yet: the game's own price", "$7.99", MainGame.instance.getSkuPrice(VipDialog.SKU, "$7.99"));
            PaidBilling store = PaidBilling.install();
            PurchasePlatformGoogle platform = platform();
            waitFor(kit, platform::checkPurchaseReady);
            assertEquals("the store's price", "$1.99", MainGame.instance.getSkuPrice(VipDialog.SKU, "$7.99"));
            kit.world();

            // a product the store doesn't list: the purchase-failed screen, nothing granted
            MainGame.instance.buy("mb_unlisted", (orderId, sku) -> fail("granted " + sku), "test");
            kit.h.frames(5);
            Actor failed = kit.find("DialogPayResult");
            StringBuilder texts = new StringBuilder("|");
            for (VLabel l : HubKit.all((Group) failed, VLabel.class)) {
                texts.append(l.getText()).append('|');
            }
            assertTrue(texts.toString(), texts.toString().contains("|Purchase failed.|"));
            kit.tap(HubKit.field(failed, "btnContinue"));
            kit.h.frames(60);
            assertNull(kit.find("DialogPayResult"));

            // paid at the store, refused by the server's check (the stand-in never confirms)
            store.pay(VipDialog.SKU, "GPA.1", "token-1");
            VipDialog vip = buyVip(kit);
            waitFor(kit, () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
            Dialog holding = ShadowDialog.getLatestDialog();
            assertNotNull("the holding dialog was shown",
                    holding.findViewById(com.bellelio.marble.blast.R.id.id_waiting_cricle_animation));
            assertFalse("and closed", holding.isShowing());
            assertFalse(VipM.isVIP());
            assertFalse(store.consumed.contains("token-1"));
            vip.backCall();
            kit.h.frames(60);
            // the store refunds the refused order
            store.owned.clear();

            // the server's check confirms (tests only): delivered once
            platform.setCustomConfirm((helper, p, token, orderId, sku, result, from) -> result.call(true));
            store.pay(VipDialog.SKU, "GPA.2", "token-2");
            vip = buyVip(kit);
            waitFor(kit, VipM::isVIP);
            waitFor(kit, () -> store.consumed.contains("token-2"));
            kit.h.frames(300);
            vip.backCall();
            kit.h.frames(60);
            long vipEnd = VipM.getVIPEndTime();
            // the store sends the same order again: not a second week
            store.owned.add(store.pay(VipDialog.SKU, "GPA.2", "token-2"));
            NewSettingDialog.restorePurchase();
            waitFor(kit, () -> store.owned.isEmpty());
            kit.h.frames(60);
            assertEquals(vipEnd, VipM.getVIPEndTime());

            // restore: a super sale paid outside the game is delivered on the map, once
            int coins = IU.getCoin();
            store.owned.add(store.pay("mb_supersale099", "GPA.3", "token-3"));
            NewSettingDialog.restorePurchase();
            waitFor(kit, () -> store.consumed.contains("token-3"));
            kit.h.frames(60);
            assertEquals(coins + 4000, IU.getCoin());
            assertNotNull("the purchase's rewards are shown", kit.find("DialogPayClaims"));
            store.owned.add(store.pay("mb_supersale099", "GPA.3", "token-3"));
            NewSettingDialog.restorePurchase();
            waitFor(kit, () -> store.owned.isEmpty());
            kit.h.frames(60);
            assertEquals(coins + 4000, IU.getCoin());

            // the wait screen: its close button comes after 30 s and tells the purchase was cancelled
            PayM.purchaseShowBlockDialog();
            kit.h.frames(30);
            Actor block = kit.find("DialogPayBlock");
            Actor close = HubKit.field(block, "btnClose");
            assertFalse(close.isVisible());
            kit.h.frames(1900);
            kit.tap(close);
            assertNotNull(kit.find("DialogPayResult"));
        } finally {
            server.stop();
        }
    }

    /** The VIP dialog's buy button; the dialog stays open for the purchase's end. */
    private static VipDialog buyVip(HubKit kit) throws Exception {
        kit.tap(kit.<VipButton>find("VipButton"));
        VipDialog dialog = kit.find("VipDialog");
        kit.tap(HubKit.<Actor>field(dialog, "btn"));
        return dialog;
    }

    private static PurchasePlatformGoogle platform() throws Exception {
        Field f = MainGame.instance.getAction().getClass().getSuperclass().getDeclaredField("purchaseHelper");
        f.setAccessible(true);
        return (PurchasePlatformGoogle) ((com.evvebex.lib.purchasehelper.PurchaseHelper) f.get(MainGame.instance.getAction())).getPlatform();
    }

    /** Frames (and real time, for the server's thread) until the condition holds; fails after 20 s. */
    static void waitFor(HubKit kit, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited 20 s", System.currentTimeMillis() < end);
            Thread.sleep(5);
            kit.h.frames(1);
        }
    }
}
