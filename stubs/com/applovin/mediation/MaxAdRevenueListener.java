// Stand-in for AppLovin MAX's MaxAdRevenueListener (com.applovin:applovin-sdk, not served here).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
