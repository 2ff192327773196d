// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.android:facebook-core, not usable here).
// App events are a remote service: nothing is sent.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}
