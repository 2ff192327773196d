// Stand-in for the AppsFlyer libGDX wrapper's static holder (not served here): the platform installs
// its GDXAppsFlyer, the game reaches it through I().
package com.badlogic.gdx.appsflyer;

public class GDXAppsFlyerSystem {
    private static GDXAppsFlyer appsFlyer;

    public static GDXAppsFlyer install(GDXAppsFlyer platform) {
        appsFlyer = platform;
        return appsFlyer;
    }

    public static GDXAppsFlyer I() {
        return appsFlyer;
    }
}
