/*
 * Checks that an egg's hammer price is enforced for a player past level 40 with a two-egg config.
 * With 4 hammers it taps the first egg and expects nothing taken and nothing claimed. It then
 * retries with 7 hammers and follows the reward through the claim dialog.
 */
package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.eggs.ActiveEggM;
import com.badlogic.gdx.activesapi.eggs.data.ActiveEggData;
import com.badlogic.gdx.activesapi.eggs.ui.DialogActiveEgg;
import com.badlogic.gdx.activesapi.eggs.ui.DialogActiveEggStartHint;
import com.badlogic.gdx.activesapi.eggs.ui.EggBox;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Egg smash (unlocks after level 32): hammers won in levels open the eggs in turn, each egg costing
 * its own number of hammers; an egg stays shut while hammers are short.
 */
@RunWith(RobolectricTestRunner.class)
public class EggSmashTest {

    @Test
    public void eggOpensOnlyWithEnoughHammers() throws Exception {
        EventKit k = new EventKit(40);
        // Going by the assertions below, egg 1 costs 5 hammers and pays 100 coins, and egg 2 must
        // stay unclaimed.
        k.config("{\"EGGSET\":\"7;48;1,5,G_100;2,10,G_300\"}");
        k.world();
        k.started(DialogActiveEggStartHint.class, "BtnActiveEgg");
        ActiveEggData data = ActiveEggM.getActiveData();
        ItemData hammer = ItemData.ACT_EggHammer;

        hammer.setItemCount(4);
        k.tap(k.find("BtnActiveEgg"));
        DialogActiveEgg dialog = k.expect(DialogActiveEgg.class);
        // The open buttons are reached through the EggBox instances held in the dialog's
        // showedEggs field.
        Array<?> eggs = EventKit.field(dialog, "showedEggs");
        EggBox first = (EggBox) eggs.get(0);
        k.tap((Actor) EventKit.field(first, "btnOpen"));
        k.frames(60);
        assertEquals("4 hammers do not open a 5-hammer egg", 4, hammer.getItemCount());
        assertFalse(data.isClaimed(1));
        k.back();

        hammer.setItemCount(7);
        int coins = IU.getCoin();
        k.tap(k.find("BtnActiveEgg"));
        dialog = k.expect(DialogActiveEgg.class);
        first = (EggBox) ((Array<?>) EventKit.field(dialog, "showedEggs")).get(0);
        k.tap((Actor) EventKit.field(first, "btnOpen"));
        // 7 − 5 = 2: the hammers are taken as soon as the egg is tapped, before the crack
        // animation's frames run.
        assertEquals(2, hammer.getItemCount());
        // the egg cracks open, then its reward is claimed
        k.frames(300);
        assertTrue("reward dialog", k.claimRewards());
        assertTrue(data.isClaimed(1));
        assertFalse(data.isClaimed(2));
        assertEquals("the egg's 100 coins, once", coins + 100, IU.getCoin());
    }
}
