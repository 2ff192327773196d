package com.badlogic.gdx.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad service has no ad to show: a free life by video grants nothing (the player is told there
 * is no ad), a video's result is "not watched", and an interstitial's caller still goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class NoAdTest {

    @Test
    public void withoutAnAdNoRewardIsGrantedAndPlayGoesOn() throws Exception {
        HubKit kit = new HubKit(1);
        kit.world();
        kit.h.frames(60);
        LifeGroup.reduceLife(LifeGroup.getLife());
        assertEquals(0, LifeGroup.getLife());
        LifeGroup lives = kit.find("lifeGroup");
        // the bar refreshes once a second: its "+" opens the lives dialog while lives are short
        kit.h.frames(90);
        kit.tap(HubKit.<Actor>field(lives, "addBtn"));
        Actor dialog = kit.find("LifeDialog");
        assertNotNull(dialog);
        assertFalse(MainGame.instance.isVideoAdLoaded());
        kit.tap(HubKit.<Actor>field(dialog, "btnFree"));
        kit.h.frames(120);
        assertEquals("no life without the ad", 0, LifeGroup.getLife());

        Boolean[] watched = { null };
        MainGame.instance.showVideoAD("test", r -> watched[0] = r);
        kit.h.frames(5);
        assertEquals(Boolean.FALSE, watched[0]);

        boolean[] goesOn = { false };
        MainGame.instance.showFullScreenAD("test", () -> goesOn[0] = true);
        kit.h.frames(5);
        assertTrue(goesOn[0]);
    }
}
