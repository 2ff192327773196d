// Stand-in for the AppsFlyer SDK's AppsFlyerLib (com.appsflyer:af-android-sdk, not served here).
// Attribution is a remote service: this stand-in sends nothing; it keeps the customer id and logs each
// call locally.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String customerId;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d(TAG, "logEvent " + eventName + " " + eventValues + " customer " + customerId);
    }

    public void setCustomerIdAndLogSession(String id, Context context) {
        customerId = id;
        Log.d(TAG, "session of customer " + id);
    }
}
