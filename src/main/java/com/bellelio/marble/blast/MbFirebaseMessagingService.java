/*
 * Handles incoming Firebase Cloud Messaging messages: data-only messages carry a "command" that is
 * handed to NotificationUtils.sendNotify together with the message, while messages with a
 * notification body are only logged. The NotificationUtils helper is created on the first message
 * and reused for later ones. The other overrides only defer to the superclass, and a new token is
 * logged but not stored.
 */
package com.bellelio.marble.blast;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.ActivityForegroundChecker;

public class MbFirebaseMessagingService extends FirebaseMessagingService {
    private NotificationUtils notificationUtils;

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (notificationUtils == null) {
            notificationUtils = new NotificationUtils(this);
        }
        Log.d("fcmtest", "From: " + remoteMessage.getFrom());

        // A notification payload with a non-empty body takes precedence, so the data branch is
        // skipped even when data is also present; the foreground check here only affects logging.
        if ((remoteMessage.getNotification() != null)
                && (!TextUtils.isEmpty(remoteMessage.getNotification().getBody()))) {
            try {
                Log.d("fcmtest", "body:" + remoteMessage.getNotification().getBody());
                boolean isRunning = ActivityForegroundChecker.isAnyForeground(); //是活动状态（在前台运行）
                if (isRunning) {
                    Log.d("fcmtest", "Notify is Running");
                }
            } catch (Exception e) {
                Log.e("fcmtest", "error1 for " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        } else if (remoteMessage.getData().size() > 0) {
            Log.d("fcmtest", "111 Message data payload: " + remoteMessage.getData());
            try {
                // A missing "command" key gives null, which matches no branch in sendNotify, so
                // such a message is then ignored.
                String isBackGround = remoteMessage.getData().get("command");
                notificationUtils.sendNotify(this, isBackGround, remoteMessage);
            } catch (Exception e) {
                Log.e("fcmtest", "error2 for " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("fcmtest", "onNewToken   " + token);

    }
}
