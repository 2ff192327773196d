package com.badlogic.gdx.utils;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.actors.dialog.DialogKit;
import com.badlogic.gdx.screens.WorldScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coins flown to the world map's coin bar add up to the amount given, also below ten. */
@RunWith(RobolectricTestRunner.class)
public class ActionsUtilTest {

    @Test
    public void flyingCoinsGrantTheWholeAmount() {
        DialogKit k = new DialogKit().passed(20);
        WorldScreen world = k.world();
        int coins = IU.getCoin();
        world.addCoins(25);
        k.frames(120);
        assertEquals(coins + 25, IU.getCoin());
        world.addCoins(7);
        k.frames(120);
        assertEquals(coins + 32, IU.getCoin());
    }
}
