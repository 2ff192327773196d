package com.badlogic.gdx.pigbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Piggy bank (level 12): wins fill the bank up to its tier's size; the bank opens from the world
 * map, and its coins stay in it while the purchase is not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PigBankTest {

    @Test
    public void winsFillTheBankWhichOpensOnlyWhenPaid() {
        HubKit kit = new HubKit(12);
        long startLimit = ServerTimeMgr.getServerTime() + TimeUnit.DAYS.toMillis(1);
        PigBankM.updateNetConfig(Collections.singletonMap("PIGBNKSET",
                "5;" + startLimit + ";48;600,299,mb_bank299;2000,499,mb_bank499"));
        assertTrue(PigBankM.isPigBankValid());

        assertEquals(500, PigBankM.levelPassed(3));
        assertFalse(PigBankM.isRewardValid());
        assertEquals(100, PigBankM.levelPassed(2));
        assertEquals(0, PigBankM.levelPassed(1));
        assertEquals(600, PigBankM.getCurrentCoins());
        assertTrue(PigBankM.isRewardValid());

        int coins = IU.getCoin();
        kit.world();
        // the bank's start is shown first, once
        kit.h.frames(300);
        assertTrue(PigBankM.sdHintStart().get());
        kit.tap(kit.<PigBankBtn>find("PigBankBtn"));
        PigBankDialog dialog = kit.find("PigBankDialog");
        assertNotNull(dialog);
        assertTrue(dialog.btnBuy.isVisible());
        kit.tap(dialog.btnBuy);
        kit.h.frames(60);

        assertEquals(coins, IU.getCoin());
        assertEquals(600, PigBankM.getCurrentCoins());
        assertEquals(600, PigBankM.getCurrentMax());
    }
}
