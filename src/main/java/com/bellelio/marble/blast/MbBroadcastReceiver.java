/*
 * On each received broadcast, asks NotificationUtils to check for a full-life reminder and then a
 * free-turntable reminder; neither command reads the message argument, so null is passed.
 */
package com.bellelio.marble.blast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MbBroadcastReceiver extends BroadcastReceiver {
    private NotificationUtils notificationUtils;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationUtils == null) {
            notificationUtils = new NotificationUtils(context);
        }
        notificationUtils.sendNotify(context,"checkLife",null);
        notificationUtils.sendNotify(context,"checkTurn",null);

    }
}
