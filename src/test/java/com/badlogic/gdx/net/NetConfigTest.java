/*
 * Brings the game to its title screen against a local server, then twice stores a remote config in
 * the saved net data and asks for a refresh, waiting each time for the update flag to clear before
 * reading the parsed fields. The first config sets all three version-control parts and two
 * switches. The second has a two-part version string and no switches, and both must leave the
 * earlier values in place.
 */
package com.badlogic.gdx.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.utils.Base64Coder;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Remote config: when getConfig.jsp has nothing newer, the kept config is applied again; its
 * version control and keyed switches reach the game, and a malformed version keeps the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class NetConfigTest {

    @Test
    public void keptConfigIsAppliedWhenTheServerHasNothingNewer() throws Exception {
        StandInServer s = StandInServer.start(0);
        try {
            CooYoGame.serverUrl = s.url();
            CooYoGame.isEncode = false;
            GameHarness<AndroidLauncher> h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720).toTitle();
            // The title's own config update is waited out first, so the refresh below starts with
            // none in flight.
            waitForConfig(h);

            NetsUtil.putNetData(Base64Coder.encodeString("{\"versionControl\":\"170,160,update\","
                    + "\"configs\":{\"CKCHRISTMAS2022\":\"true\",\"CKTAUPLOADCD\":\"10\"}}", true)).flush();
            NetsUtil.updateConfigFromNet();
            waitForConfig(h);
            assertEquals(170, NetsUtil.netNewestVersion);
            assertEquals(160, NetsUtil.netVersionControl);
            assertEquals("update", NetsUtil.netVersionControlUpdateMsg);
            assertTrue(NetsUtil.isShowChristmasUI);
            // The switch value 10 is expected back as 600000 ms, ten minutes.
            assertEquals(600000L, NetsUtil.userSetThinkingDataUploadColdDownTime);

            // Only two parts instead of three, so the newest version must stay at 170.
            NetsUtil.putNetData(Base64Coder.encodeString("{\"versionControl\":\"180,update\",\"configs\":{}}", true)).flush();
            NetsUtil.updateConfigFromNet();
            waitForConfig(h);
            assertEquals(170, NetsUtil.netNewestVersion);
            assertTrue("an empty switch set leaves the switches as they were", NetsUtil.isShowChristmasUI);
        } finally {
            s.stop();
        }
    }

    private static void waitForConfig(GameHarness<?> h) throws InterruptedException {
        // At most 300 polls of 10 ms, about 3 s, each followed by one frame; two more frames run
        // before the flag is checked.
        for (int i = 0; i < 300 && NetsUtil.isUpdateConfig; i++) {
            Thread.sleep(10);
            h.frames(1);
        }
        h.frames(2);
        assertFalse(NetsUtil.isUpdateConfig);
    }
}
