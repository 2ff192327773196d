package com.badlogic.gdx.notify;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bellelio.marble.blast.MbBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The boot broadcast starts the app with no game running (a class of its own, so no game of
 * another test is left): the reminders still run, and the wheel's is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class BootReminderTest {

    @Test
    public void bootWithoutTheGameStillReminds() {
        // the save as the game and the server's push left it: reminders on, lives lost an hour ago
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("setting", 0).edit().putBoolean("isLifeShow", true).putInt("life", 0)
                .putLong("startTime", System.currentTimeMillis() / 1000 - 3600).commit();
        context.getSharedPreferences("levelswohahaha", 0).edit().putBoolean("canNotifyTurn", true)
                .putBoolean("canNotifyFullLife", true).commit();

        new MbBroadcastReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("the wheel only", "Ahoy!Free turntable is open!!Get Free reward now!|", NotifyTest.texts(manager));
    }
}
