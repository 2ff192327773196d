package com.badlogic.gdx.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.net.SuperSellUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.sell.beginner.BeginnerGift;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * The sales the map offers: the super sale from the remote config and, once level 1 is won, the
 * beginner gift; both pop up on the map and keeps a button, and neither is bought nor pays out
 * while its purchase is not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesTest {

    @Test
    public void superSaleAndBeginnerGiftPopUpAndStayUnboughtWhenUnpaid() throws Exception {
        HubKit kit = new HubKit(6);
        long now = ServerTimeMgr.getServerTime();
        HubKit.config("{\"superSell\":\"4," + (now - TimeUnit.HOURS.toMillis(1)) + ","
                + (now + TimeUnit.DAYS.toMillis(1)) + "\",\"configs\":{}}");
        assertTrue(SuperSellUtils.isCanBuySuperSell());
        assertFalse("not before the first win", BeginnerGift.isValid());
        // what the first win of level 1 records
        BeginnerGift.initGift();
        assertTrue(BeginnerGift.isValid());
        int coins = IU.getCoin();

        kit.world();
        kit.h.frames(240);
        FocusDialog gift = kit.find("BeginnerGiftDialog");
        assertNotNull("the beginner gift pops up", gift);
        kit.tap(HubKit.<Actor>field(gift, "btnBuy"));
        kit.h.frames(60);
        assertEquals(0, BeginnerGift.getBuyCount());
        gift.backCall();
        kit.h.frames(120);

        // the beginner gift's popup stands for the super sale's: its button opens it
        assertNull(kit.find("SuperSellDialog"));
        kit.closePopups();
        kit.tap(kit.find("SuperSaleButton"));
        FocusDialog superSale = kit.find("SuperSellDialog");
        assertNotNull(superSale);
        kit.tap(HubKit.<Actor>field(superSale, "btnBuy"));
        kit.h.frames(60);
        assertEquals(0, SuperSellUtils.getSuperSellBuyCount());
        superSale.backCall();
        kit.h.frames(60);

        assertTrue(kit.find("SuperSaleButton").isVisible());
        assertTrue(kit.find("BeginnerBtn").isVisible());
        assertEquals(coins, IU.getCoin());
    }
}
