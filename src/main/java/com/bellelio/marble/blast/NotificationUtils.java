/*
 * Turns background commands into local notifications and server updates. sendNotify reads the
 * "setting" and "levelswohahaha" preference files, then branches on whether any activity is in the
 * foreground: in the foreground only the data update and the online ping run, while in the
 * background it also evaluates the life and turntable reminders and posts them through
 * sendNotification. sendNotification picks a channel-based builder on Android O and later or the
 * legacy builder otherwise, and the instance keeps the system NotificationManager and the last
 * built Notification. Each reminder is gated by a one-shot flag in levelswohahaha that is cleared
 * before posting.
 */
package com.bellelio.marble.blast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.badlogic.gdx.utils.NetValueSetUtil;
import com.badlogic.gdx.utils.OutGameValueSetUtil;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.ActivityForegroundChecker;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.Preferences;

public class NotificationUtils extends ContextWrapper {
    /**
     * Channel id and name shared by createNotificationChannel and getChannelNotification; the
     * builder's channel id has to match the created channel.
     */
    public static final String id = "channel_1";
    public static final String name = "channel_name_1";
    private NotificationManager manager;
    public Notification notification;

    /**
     * "setting" and "levelswohahaha" reuse the editors passed in; any other name gets a new editor
     * over its own SharedPreferences file, opened in private mode.
     */
    public static Preferences selectPrefsSource(AndroidPreferences settingPrefs, AndroidPreferences levelPrefs, Context context, String filename) {
        Preferences prefsSource = null;
        if ("setting".equals(filename))
            prefsSource = settingPrefs;
        else if ("levelswohahaha".equals(filename))
            prefsSource = levelPrefs;
        else
            prefsSource = new AndroidPreferences(context.getSharedPreferences(filename, Context.MODE_PRIVATE));
        return prefsSource;
    }

    public NotificationUtils(Context context) {
        super(context);
    }

    /**
     * Looks up the system NotificationManager once and caches it for later calls.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void sendNotification(String title, String message, Bundle bundle) {
        Notification.Builder builder;
        // On Android O and later a notification needs a channel, so the channel is created before
        // every post; creating it again with the same id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            builder = getChannelNotification(title, message);
        } else {
            builder = getNotification_25(title, message);
        }
        // A tap opens the game with the reminder's command; each command keeps its own notification
        // and its own PendingIntent (one request code for all would hand every tap the last command).
        int code = bundle.getString("command", "").hashCode();
        Intent intent = new Intent(this, AndroidLauncher.class).putExtras(bundle);
        builder.setContentIntent(PendingIntent.getActivity(this, code, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The built notification is also kept in the public notification field, overwritten by
        // each post.
        notification = builder.build();
        getManager().notify(code, notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // IMPORTANCE_HIGH lets the reminders make sound and appear as heads-up notifications.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(channel);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String content) {
        return new Notification.Builder(getApplicationContext(), id)
                .setContentTitle(title)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentText(content)
                .setTicker(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true);
    }

    /**
     * Pre-O builder without a channel; it sets the same title, text, ticker, icons, sound and
     * vibration defaults, and auto-cancel as getChannelNotification.
     */
    public Notification.Builder getNotification_25(String title, String content) {

        return new Notification.Builder(this)
                .setTicker(content)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setTicker(content)
                .setContentText(content)
                .setContentTitle(title)
                .setAutoCancel(true);
    }

    /**
     * isBackGround is the command name; the receiver passes checkLife and checkTurn with a null
     * remoteMessage, which works because those branches never read it, while changeData needs a
     * message with a "msg" data entry.
     */
    public void sendNotify(Context context, String isBackGround, RemoteMessage remoteMessage) {
        try {
            final SharedPreferences settingPrefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
            final SharedPreferences levelPrefs = context.getSharedPreferences("levelswohahaha", Context.MODE_PRIVATE);
            // While an activity is in the foreground the reminders are skipped entirely, and the
            // method returns after the two data commands.
            boolean isRunning = ActivityForegroundChecker.isAnyForeground(); //是活动状态（在前台运行）
            if (isRunning) {
                if ("changeData".equals(isBackGround)) {
                    try {
                        NetValueSetUtil.updateValueSet(remoteMessage.getData().get("msg"), false, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if ("checkOnline".equals(isBackGround)) {
                    String uuId = settingPrefs.getString("uuid", "");
                    boolean isBuyer = settingPrefs.getBoolean("isBuyer", false);
                    // The three arguments fill uuId, isBuyer and log in the log.jsp query; the tag
                    // differs from the background branch's "isOnlineBack", so the two states are
                    // told apart in the log.
                    new NetLogAsyncTask().execute(uuId, ("" + isBuyer), "isOnline");
                }
                return;
            } else {
                if ("checkLife".equals(isBackGround)) {
                    int lifeNum = settingPrefs.getInt("life", 0);
                    long lifeStartTime = settingPrefs.getLong("startTime", 0);
                    boolean isLifeShow = settingPrefs.getBoolean("isLifeShow", false);
                    boolean canNotifyFullLife = levelPrefs.getBoolean("canNotifyFullLife", false);
                    // Without the game (a push or the boot broadcast started the app) the battle
                    // pass is unknown, and LifeGroup needs the game: the plain maximum of 5.
                    int maxLife = MainGame.instance != null ? LifeGroup.lifeMax() : 5;
                    // Stored life is clamped to 0..maxLife before regeneration is added.
                    if (lifeNum < 0) lifeNum = 0;
                    if (lifeNum >= maxLife) lifeNum = maxLife;

                    // A missing start time counts as now, so no lives are regenerated.
                    if (lifeStartTime == 0)
                        lifeStartTime = System.currentTimeMillis() / 1000;
                    long currentTime = System.currentTimeMillis() / 1000;
                    long timeIntervalAsSecond = currentTime - lifeStartTime;
                    long retCount;
                    // One life is regained per full 30 minutes (1800 s) since startTime. Example:
                    // life 2 with 4000 s elapsed gives 4000/1800 = 2, so 4 of 5 and no reminder;
                    // 7200 s gives 4 more, capped at 5, which is full.
                    if (timeIntervalAsSecond >= 30 * 60) {
                        retCount = timeIntervalAsSecond / (30 * 60);
                        lifeNum += (int) retCount;
                        if (lifeNum >= maxLife) lifeNum = maxLife;
                    }

                    // "Full" means maxLife. The flag is cleared first, so the reminder fires
                    // once until the flag is set true again.
                    if (lifeNum >= maxLife && canNotifyFullLife && isLifeShow) {
                        levelPrefs.edit().putBoolean("canNotifyFullLife", false).apply();
                        Bundle bundle = new Bundle();
                        bundle.putString("command", "checkLife");
                        sendNotification(context.getResources().getString(R.string.app_name), "Ahoy!Your life is full!Get in here so we can keep going!", bundle);
                    }
                } else if ("checkTurn".equals(isBackGround)) {
                    long live_reward_lastTime = settingPrefs.getLong("adTurnLastShowTime", 0);
                    boolean canNotifyTurn = levelPrefs.getBoolean("canNotifyTurn", false);
                    // Returns unless the turntable was never shown (time 0) or at least 24 hours
                    // (86400 s) have passed since it was; shown 3600 s ago, for example, returns
                    // here.
                    if (!(live_reward_lastTime == 0) && !(System.currentTimeMillis() / 1000 - live_reward_lastTime >= 24 * 60 * 60)) {
                        return;
                    }
                    if (canNotifyTurn) {
                        // The flag is cleared before posting so the turntable reminder fires once
                        // until it is set true again; the tap carries command "getTurn", not
                        // checkTurn.
                        levelPrefs.edit().putBoolean("canNotifyTurn", false).apply();
                        Bundle bundle = new Bundle();
                        bundle.putString("command", "getTurn");
                        sendNotification(context.getResources().getString(R.string.app_name), "Ahoy!Free turntable is open!!Get Free reward now!", bundle);
                    }

                } else if ("changeData".equals(isBackGround)) {
                    try {
                        // If MainGame.instance exists, the msg goes straight to NetValueSetUtil.
                        // Otherwise preference-backed sources are set up first, the msg is passed to
                        // OutGameValueSetUtil, and the outcome is logged as netValueSetBack.
                        if (MainGame.instance != null) {
                            NetValueSetUtil.updateValueSet(remoteMessage.getData().get("msg"), false, false);
                        } else {
                            AndroidPreferences settingPref = new AndroidPreferences(settingPrefs);
                            AndroidPreferences levelsPref = new AndroidPreferences(levelPrefs);
                            // The lambda captures this call's context and preference wrappers in a
                            // static field, so they remain referenced by OutGameValueSetUtil until
                            // another changeData call replaces them.
                            OutGameValueSetUtil.pfGetter = name -> selectPrefsSource(settingPref, levelsPref, context, name);
                            String uuId = settingPrefs.getString("uuid", "");
                            boolean isBuyer = settingPrefs.getBoolean("isBuyer", false);
                            OutGameValueSetUtil.updateValueSet(remoteMessage.getData().get("msg"));
                            // The netValueSetBack log is sent only after updateValueSet returns;
                            // if it throws, the catch below skips the log.
                            new NetLogAsyncTask().execute(uuId, ("" + isBuyer), "netValueSetBack");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if ("checkOnline".equals(isBackGround)) {
                    String uuId = settingPrefs.getString("uuid", "");
                    boolean isBuyer = settingPrefs.getBoolean("isBuyer", false);
                    new NetLogAsyncTask().execute(uuId, ("" + isBuyer), "isOnlineBack");

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
