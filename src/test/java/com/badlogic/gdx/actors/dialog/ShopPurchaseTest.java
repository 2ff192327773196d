package com.badlogic.gdx.actors.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.button.ShopButton;
import com.badlogic.gdx.actors.dialog.pay.DialogPayClaims;
import com.badlogic.gdx.actors.group.ShopCoinsGroup;
import com.badlogic.gdx.actors.group.ShopGiftGroup;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BuyUtil;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shop purchases with billing set to paid (tests only): a gift pack pays its coins and items, a
 * coin pack its coins; each purchase makes the player a buyer and its order is recorded delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPurchaseTest {

    @Test
    public void paidPacksAreDelivered() {
        DialogKit k = new DialogKit(PaidLauncher.class).passed(5);
        k.world();
        for (int i = 0; i < 10 && k.top() != null; i++) {
            k.back();
        }
        k.tap(k.first(ShopButton.class));
        ShopDialog shop = k.dialog(ShopDialog.class);
        assertNotNull(shop);
        assertFalse(MainGame.instance.isBuyer());

        // the beginner's pack: 1500 coins and one bomb, lightning and rainbow ball
        int coins = IU.getCoin();
        int bombs = ItemData.Bomb.getItemCount();
        int rainbows = ItemData.RainbowBall.getItemCount();
        ShopGiftGroup pack = ((ShopGiftGroup[]) DialogKit.field(shop, "shopGiftGroups"))[1];
        k.tap(DialogKit.field(pack, "buyBtn"));
        DialogPayClaims paid = k.dialog(DialogPayClaims.class);
        assertNotNull(paid);
        k.frames(120).tap(DialogKit.field(paid, "btnClaim")).frames(180);
        assertFalse(paid.isShowing());
        assertEquals(coins + 1500, IU.getCoin());
        assertEquals(bombs + 1, ItemData.Bomb.getItemCount());
        assertEquals(rainbows + 1, ItemData.RainbowBall.getItemCount());
        assertTrue(MainGame.instance.isBuyer());
        assertTrue(BuyUtil.isOrderDone("GPA.TEST-1"));

        // a coin pack, at the end of the list
        shop.scrollToCoin();
        k.frames(10);
        Array<ShopCoinsGroup> packs = DialogKit.all(shop, ShopCoinsGroup.class);
        ShopCoinsGroup thousand = null;
        for (ShopCoinsGroup g : packs) {
            if ("1000".equals(g.item.getName())) {
                thousand = g;
            }
        }
        coins = IU.getCoin();
        k.frames(150).tap(DialogKit.all(thousand, com.badlogic.gdx.actors.baseui.BtnLabel.class).peek());
        paid = k.dialog(DialogPayClaims.class);
        assertNotNull(paid);
        k.frames(120).tap(DialogKit.field(paid, "btnClaim")).frames(180);
        assertEquals(coins + 1000, IU.getCoin());
        assertTrue(BuyUtil.isOrderDone("GPA.TEST-2"));
    }
}
