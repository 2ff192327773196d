package com.badlogic.gdx.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.net.HubKit;
import com.bellelio.marble.blast.MbFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A "changeData" push that sets the coins while the game is not running (no game in this process:
 * the service writes the saved values itself); the game started afterwards shows those coins, not
 * the old ones, on the world map's coin bar.
 */
@RunWith(RobolectricTestRunner.class)
public class OutGameCoinsTest {

    @Test
    public void coinsPushedWhileTheGameIsClosedShowAtItsStart() throws Exception {
        // a returning player: an earlier start left 2000 coins and gave its one-time first-pass gift
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit()
                .putInt("coins", 2000).putBoolean("_GUIDE#Sign2", true).commit();
        Bundle data = new Bundle();
        data.putString("command", "changeData");
        data.putString("msg", "C,1234");
        assertNull("the game is not running", MainGame.instance);
        Robolectric.buildService(MbFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        // the game starts (to the title), then opens the world map
        HubKit kit = new HubKit(1);
        kit.world();
        VLabel coins = HubKit.field(kit.find("coinsGroup"), "numberActor");
        assertEquals("1234", coins.getText().toString());
    }
}
