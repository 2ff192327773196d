package com.badlogic.gdx.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.NewTurnDialog;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.IU;
import com.bellelio.marble.blast.MbBroadcastReceiver;
import com.bellelio.marble.blast.MbFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * Pushes and reminders: a data push "changeData" sets the player's values while the game runs,
 * the reminders' switches (isLifeShow, canNotifyTurn) among them, which nothing else writes; a
 * push with only a notification body changes nothing. With the game in the background, the wheel
 * free again gives the free-wheel reminder once, and lives refilled to full (five) the full-lives
 * one once; the wheel's reminder tapped brings the game back on the world map.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

    @Test
    public void pushSetsValuesAndTheRemindersNotifyOnce() throws Exception {
        // twenty levels passed: the battle pass opens at level 20
        HubKit kit = new HubKit(20);
        MbFirebaseMessagingService service = Robolectric.buildService(MbFirebaseMessagingService.class).create().get();

        service.onMessageReceived(push("changeData", "C,7777;KVB,0," + Base64Coder.encodeString("isLifeShow")
                + ",1;KVB,1," + Base64Coder.encodeString("canNotifyTurn") + ",1"));
        assertEquals(7777, IU.getCoin());

        Bundle shown = new Bundle();
        shown.putString("gcm.notification.body", "Come back!");
        shown.putString("msg", "C,1");
        service.onMessageReceived(new RemoteMessage(shown));
        assertEquals(7777, IU.getCoin());

        // the player loses every life and has spun the wheel; two hours and a day pass: four lives
        LifeGroup.reduceLife(5);
        long now = System.currentTimeMillis() / 1000;
        MainGame.instance.getMyPreferences().putLong("startTime", now - TimeUnit.HOURS.toSeconds(2))
                .putLong(NewTurnDialog.SK_TURN_LAST_TIME, now - TimeUnit.HOURS.toSeconds(25)).flush();

        // the game goes to the background
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(kit.h.activity);
        Context context = kit.h.activity.getApplicationContext();
        SharedPreferences level = context.getSharedPreferences("levelswohahaha", 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        new MbBroadcastReceiver().onReceive(context, new Intent());
        assertEquals("the wheel; four lives are not full", "Ahoy!Free turntable is open!!Get Free reward now!|", texts(manager));
        assertFalse(level.getBoolean("canNotifyTurn", true));

        // three hours later five lives are full
        MainGame.instance.getMyPreferences().putLong("startTime", now - TimeUnit.HOURS.toSeconds(5)).flush();
        service.onMessageReceived(push("checkLife", null));
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        assertTrue(texts(manager), texts(manager).contains("life is full"));
        new MbBroadcastReceiver().onReceive(context, new Intent());
        assertEquals("once each", 2, shadowOf(manager).getAllNotifications().size());

        // the wheel's reminder tapped: the running game gets its intent and comes back on the world map
        Notification wheel = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> shadowOf(n).getContentText().toString().contains("turntable")).findFirst().get();
        instrumentation.callActivityOnNewIntent(kit.h.activity, shadowOf(wheel.contentIntent).getSavedIntent());
        instrumentation.callActivityOnResume(kit.h.activity);
        assertTrue("back on the world map", kit.h.until(() -> MainGame.instance.getScreen() instanceof WorldScreen, 10_000));
    }

    static String texts(NotificationManager manager) {
        StringBuilder b = new StringBuilder();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            b.append(shadowOf(n).getContentText()).append('|');
        }
        return b.toString();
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
