// Stand-in for the AppsFlyer SDK's event names (com.appsflyer:af-android-sdk, not served here).
package com.appsflyer;

public class AFInAppEventType {
    public static final String PURCHASE = "af_purchase";
}
