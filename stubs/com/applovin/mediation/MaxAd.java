// Stand-in for AppLovin MAX's MaxAd (com.applovin:applovin-sdk, not served here): the ad a listener is told about.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    double getRevenue();
}
