package com.badlogic.gdx.notify;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.utils.Base64Coder;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;
import com.bellelio.marble.blast.MbFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import server.StandInServer;

/**
 * The pushes' replies to the server: a data push "changeData" while the game is not running and
 * "checkOnline" in the background log netValueSetBack and isOnlineBack, "checkOnline" with the game
 * in the foreground logs isOnline. The log task calls the server over https (it turns http:// into
 * https://), so the three reach the stand-in through its TLS answer on the game's port.
 */
@RunWith(RobolectricTestRunner.class)
public class PushLogTest {

    @Test
    public void thePushesRepliesReachTheServer() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            CooYoGame.serverUrl = server.url();
            Context context = RuntimeEnvironment.getApplication();
            context.getSharedPreferences("setting", 0).edit().putString("uuid", "player1").commit();
            MbFirebaseMessagingService service = Robolectric.buildService(MbFirebaseMessagingService.class).create().get();

            // the game not running
            service.onMessageReceived(push("changeData", "KVB,1," + Base64Coder.encodeString("canNotifyTurn") + ",1"));
            service.onMessageReceived(push("checkOnline", null));
            // the game in the foreground
            new GameHarness<>(AndroidLauncher.class);
            service.onMessageReceived(push("checkOnline", null));

            List<String> logs = serverLogs(server);
            String seen = "";
            // each call comes back at once; unanswered, each waits out its 10 s
            for (long end = System.currentTimeMillis() + 15_000; seen.split(";").length < 3 && System.currentTimeMillis() < end; Thread.sleep(20)) {
                synchronized (server) {
                    seen = String.join(";", logs);
                }
            }
            assertEquals("player1|netValueSetBack;player1|isOnlineBack;player1|isOnline", seen);
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> serverLogs(StandInServer server) throws Exception {
        Field f = StandInServer.class.getDeclaredField("logs");
        f.setAccessible(true);
        return (List<String>) f.get(server);
    }

    private static RemoteMessage push(String command, String msg) {
        Bundle data = new Bundle();
        data.putString("from", "game-server");
        data.putString("command", command);
        if (msg != null) {
            data.putString("msg", msg);
        }
        return new RemoteMessage(data);
    }
}
