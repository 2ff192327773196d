package com.badlogic.gdx.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.badlogic.gdx.activity.CooYoGameActivity;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.utils.IU;
import com.bellelio.marble.blast.MbBroadcastReceiver;
import com.bellelio.marble.blast.MbFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Pushes and reminders: a data push "changeData" sets the player's values while the game runs; a
 * push with only a notification body changes nothing. In the background the reminder broadcast
 * posts the free-wheel notification once, and the full-lives one only with eight lives (battle
 * pass) and its flags set.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

    @Test
    public void pushSetsValuesAndTheReminderNotifiesOnce() throws Exception {
        HubKit kit = new HubKit(1);
        MbFirebaseMessagingService service = Robolectric.buildService(MbFirebaseMessagingService.class).create().get();

        Bundle push = new Bundle();
        push.putString("from", "game-server");
        push.putString("command", "changeData");
        push.putString("msg", "C,7777");
        service.onMessageReceived(new RemoteMessage(push));
        assertEquals(7777, IU.getCoin());

        Bundle shown = new Bundle();
        shown.putString("gcm.notification.body", "Come back!");
        shown.putString("msg", "C,1");
        service.onMessageReceived(new RemoteMessage(shown));
        assertEquals(7777, IU.getCoin());

        // the game goes to the background
        Field fg = CooYoGameActivity.class.getDeclaredField("isForeground");
        fg.setAccessible(true);
        fg.setBoolean(kit.h.activity, false);
        Context context = kit.h.activity.getApplicationContext();
        SharedPreferences level = context.getSharedPreferences("levelswohahaha", 0);
        level.edit().putBoolean("canNotifyTurn", true).putBoolean("canNotifyFullLife", true).apply();
        SharedPreferences setting = context.getSharedPreferences("setting", 0);
        setting.edit().putInt("life", 8).putBoolean("isLifeShow", true).apply();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        new MbBroadcastReceiver().onReceive(context, new Intent());
        assertEquals("the wheel only: five lives at most without the battle pass", 1,
                shadowOf(manager).getAllNotifications().size());
        Notification turn = shadowOf(manager).getAllNotifications().get(0);
        assertTrue(shadowOf(turn).getContentText().toString().contains("turntable"));
        assertFalse(level.getBoolean("canNotifyTurn", true));
        assertTrue("the life reminder waits for a full eight", level.getBoolean("canNotifyFullLife", false));

        new MbBroadcastReceiver().onReceive(context, new Intent());
        assertEquals("once", 1, shadowOf(manager).getAllNotifications().size());
    }
}
