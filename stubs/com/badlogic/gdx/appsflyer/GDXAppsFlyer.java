// Stand-in for the AppsFlyer libGDX wrapper's interface (not served here); the game's
// appsflyer/AndroidGDXAppsFlyer implements it over the AppsFlyer SDK.
package com.badlogic.gdx.appsflyer;

public interface GDXAppsFlyer {
    void trackAdClick();

    void trackAdView();

    void trackInapp(double price, String inappID);

    void setCustomerIdAndTrack(String id);
}
