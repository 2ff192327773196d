package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.doublecoin.ActiveDoubleCoinM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.MainScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A timed event started from its server configuration: the config map of getActiveConfig.jsp goes
 * through ActivesAPIM, which hands each event its own key; the double-coin event ("DOUBCOIN":
 * "id;startMillis;endMillis;vipMult") then runs and its world-screen button shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveEventStartTest {

    @Test
    public void doubleCoinConfigThroughActivesApiShowsItsWorldButton() throws Exception {
        CooYoGame.isEncode = false;
        GameHarness<AndroidLauncher> h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720);
        for (int i = 0; i < 200 && !(MainGame.instance.getScreen() instanceof MainScreen); i++) {
            h.frames(5);
        }
        assertTrue("splash finished loading", MainGame.instance.getScreen() instanceof MainScreen);
        // the events run on the server's clock
        ServerTimeMgr.setServerTime(DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));

        WorldScreen world = new WorldScreen(1);
        MainGame.instance.setScreen(world);
        h.frames(90);
        Actor btn = world.stage.getRoot().findActor("BtnDoubleCoin");
        assertNotNull("double-coin button is on the world screen", btn);
        assertNull(ActiveDoubleCoinM.getActiveData());
        assertFalse("no event configured yet", btn.isVisible());

        long now = ServerTimeMgr.getServerTime();
        String config = "{\"DOUBCOIN\":\"7;" + (now - 3600000L) + ";" + (now + 86400000L) + ";2.5\"}";
        Method getInstance = ActivesAPIM.class.getDeclaredMethod("getInstance");
        getInstance.setAccessible(true);
        Method parse = ActivesAPIM.class.getDeclaredMethod("parseConfigDatas", String.class);
        parse.setAccessible(true);
        parse.invoke(getInstance.invoke(null), config);

        assertNotNull("event started", ActiveDoubleCoinM.getActiveData());
        h.frames(90);
        assertTrue("its button shows", btn.isVisible());
        assertTrue(ActiveDoubleCoinM.getVipMultStr().equals("x2.5"));
    }
}
