package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.vipreviveoff.ui.BtnVipRevive;
import com.badlogic.gdx.actors.dialog.ReviveDialog;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.vip.VipM;
import com.badlogic.gdx.vip.VipReviveOffGiftBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * VIP revive discount: in the revive dialog of a lost level, a player without VIP is offered the
 * VIP pass (its gift box), and a VIP player revives for 70% of the coin price.
 */
@RunWith(RobolectricTestRunner.class)
public class VipReviveOffTest {

    @Test
    public void vipRevivesForSeventyPercentOfThePrice() throws Exception {
        EventKit k = new EventKit(20);
        MainGame.instance.setScreen(new GameScreen(1, 1));
        k.frames(120);
        GameStage stage = ((GameScreen) MainGame.instance.getScreen()).stage;

        // as the level shows it when lost
        ReviveDialog offer = new ReviveDialog(stage, 0);
        offer.setLevel(stage.level);
        stage.addActor(offer);
        offer.show();
        k.frames(60);
        assertTrue("the VIP offer", EventKit.first(offer, VipReviveOffGiftBox.class) != null);
        BtnVipRevive vip = EventKit.field(offer, "btnVip");
        assertFalse(vip.isVisible());
        offer.remove();

        // the VIP pass bought (billing stands unpaid here; the purchase's own grant)
        VipM.buyVipTimeSet();
        ReviveDialog revive = new ReviveDialog(stage, 0);
        revive.setLevel(stage.level);
        stage.addActor(revive);
        revive.show();
        k.frames(60);
        int price = EventKit.field(revive, "revivePrice");
        vip = EventKit.field(revive, "btnVip");
        assertTrue(vip.isVisible());
        assertEquals(Math.round(price * 0.7f), vip.cost);
        assertTrue(EventKit.first(revive, VipReviveOffGiftBox.class) == null);
        IU.setCoin(5000);
        k.tap(vip);
        assertEquals(5000 - Math.round(price * 0.7f), IU.getCoin());
    }
}
