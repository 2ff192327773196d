package com.badlogic.gdx.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * VIP membership from the world map: unpaid, the buy button ends on the purchase result screen and
 * leaves the player without VIP; once a purchase is delivered, the dialog's button claims the
 * day's 2000 coins, once a day (also after another dialog's coin bar has closed).
 */
@RunWith(RobolectricTestRunner.class)
public class VipDialogTest {

    @Test
    public void unpaidBuyGivesNothingAndAMemberClaimsDailyCoins() throws Exception {
        HubKit kit = new HubKit(1);
        kit.world();
        kit.tap(kit.<VipButton>find("VipButton"));
        VipDialog dialog = kit.find("VipDialog");
        assertNotNull(dialog);
        kit.tap(dialog.btn);
        kit.h.frames(60);
        assertFalse(VipM.isVIP());
        // the purchase result screen tells it didn't go through
        kit.tap(HubKit.field(kit.find("DialogPayResult"), "btnContinue"));
        dialog.backCall();
        kit.h.frames(60);

        // the purchase's delivery; the shop, with its own coin bar, was opened and closed meanwhile
        kit.tap(kit.find("coinsGroup"));
        kit.<ShopDialog>find("ShopDialog").backCall();
        kit.h.frames(60);
        VipM.buyVipTimeSet();
        int coins = IU.getCoin();
        kit.tap(kit.<VipButton>find("VipButton"));
        dialog = kit.find("VipDialog");
        kit.h.frames(60);
        kit.tap(dialog.btn);
        kit.h.frames(180);
        assertEquals(coins + VipM.COIN_REWARD, IU.getCoin());
        assertTrue(VipM.nextVipCoinRewardTime() > ServerTimeMgr.getServerTime());
        kit.tap(dialog.btn);
        kit.h.frames(180);
        assertEquals(coins + VipM.COIN_REWARD, IU.getCoin());
    }
}
