package com.badlogic.gdx.battlepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.battlepass.data.BattlePassData;
import com.badlogic.gdx.battlepass.data.BattlePassSave;
import com.badlogic.gdx.battlepass.ui.BattlePassBtn;
import com.badlogic.gdx.battlepass.ui.BattlePassDialog;
import com.badlogic.gdx.battlepass.ui.BattlePassRewardBox;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * Battle pass (level 20): with a pass in the data the map hints its start, then its button opens
 * it; experience from levels reaches the first level, whose free reward is claimed once, and the
 * golden pass stays locked while its purchase is not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class BattlePassTest {

    @Test
    public void expReachesALevelWhoseFreeRewardIsClaimedOnce() throws Exception {
        HubKit kit = new HubKit(20);
        long now = ServerTimeMgr.getServerTime();
        // the pass's data as the server would send it: 10 exp a level, free and golden rewards
        BattlePassSave.updateLocal("0123456789abcdef0123456789abcdef", "[{\"i\":5,\"n\":\"Pass_Five\",\"s\":"
                + (now - TimeUnit.HOURS.toMillis(1)) + ",\"e\":" + (now + TimeUnit.DAYS.toMillis(20))
                + ",\"rd\":\"10,G_100,G_300;10,G_200,G_500;10,G_300,G_800\",\"crd\":\"3,500\",\"r1\":0}]");
        BattlePassData pass = BattlePassM.getBattlePassData();
        assertNotNull(pass);
        assertFalse("not before its start is hinted", BattlePassM.isBattlePassValid());

        kit.world();
        Actor hint = kit.find("BattlePassDialogStartHint");
        assertNotNull("the map hints the new pass", hint);
        ((com.badlogic.gdx.actors.dialog.exdialog.FocusDialog) hint).backCall();
        kit.h.frames(60);
        kit.closePopups();
        assertTrue(BattlePassM.isBattlePassValid());

        BattlePassM.targetAppend(15);
        assertEquals(15, pass.getExp());
        BattlePassBtn btn = kit.find("BattlePassBtn");
        assertTrue(btn.isVisible());
        kit.tap(btn);
        BattlePassDialog dialog = kit.find("BattlePassDialog");
        assertNotNull(dialog);
        BattlePassRewardBox free = null;
        for (BattlePassRewardBox box : HubKit.all(dialog, BattlePassRewardBox.class)) {
            if (HubKit.<Integer>field(box, "rewardIndex") == 0 && !HubKit.<Boolean>field(box, "isVip")) {
                free = box;
            }
        }
        assertNotNull(free);
        int coins = IU.getCoin();
        kit.tap(free);
        kit.h.frames(240);
        assertEquals(coins + 100, IU.getCoin());
        assertTrue(pass.isRewarded(0));
        assertFalse(pass.isVipRewarded(0));

        // claimed once
        for (BattlePassRewardBox box : HubKit.all(kit.<BattlePassDialog>find("BattlePassDialog"), BattlePassRewardBox.class)) {
            if (HubKit.<Integer>field(box, "rewardIndex") == 0 && !HubKit.<Boolean>field(box, "isVip")) {
                kit.tap(box);
            }
        }
        kit.h.frames(240);
        assertEquals(coins + 100, IU.getCoin());

        // the golden pass: its offer's buy button, not paid, still locked
        dialog = kit.find("BattlePassDialog");
        HubKit.<com.badlogic.gdx.listener.OnClickListener>field(dialog, "tokenBuyClicked").onClick(null);
        Actor offer = kit.find("BattlePassBuyVipDialog");
        assertNotNull(offer);
        kit.tap(HubKit.<Actor>field(offer, "btnBuy"));
        kit.h.frames(60);
        assertFalse(pass.isBattleVip());
    }
}
