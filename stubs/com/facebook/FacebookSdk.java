// Stand-in for the Facebook SDK's FacebookSdk (com.facebook.android:facebook-core; its AAR is served but
// its dependencies do not resolve here). Facebook is a remote service: nothing is started or sent.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
