package com.badlogic.gdx.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.screens.WorldScreen;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;
import com.bellelio.marble.blast.MbBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The boot broadcast starts the app with no game running (a class of its own, so no game of
 * another test is left): the reminders still run, and the wheel's is posted; tapped, it opens the
 * game on the world map.
 */
@RunWith(RobolectricTestRunner.class)
public class BootReminderTest {

    @Test
    public void bootWithoutTheGameStillRemindsAndTheTapOpensTheWorldMap() {
        // the save as the game and the server's push left it: reminders on, two lives an hour ago
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("setting", 0).edit().putBoolean("isLifeShow", true).putInt("life", 2)
                .putLong("startTime", System.currentTimeMillis() / 1000 - 3600).commit();
        context.getSharedPreferences("levelswohahaha", 0).edit().putBoolean("canNotifyTurn", true)
                .putBoolean("canNotifyFullLife", true).commit();

        new MbBroadcastReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("the wheel only: four lives are not full", "Ahoy!Free turntable is open!!Get Free reward now!|", NotifyTest.texts(manager));

        // tapped, it starts the game, which goes from the splash and the title on to the world map
        Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        GameHarness<AndroidLauncher> h = new GameHarness<>(AndroidLauncher.class, tapped).surface(1280, 720).toTitle();
        assertTrue("on the world map", h.until(() -> MainGame.instance.getScreen() instanceof WorldScreen, 10_000));
    }
}
