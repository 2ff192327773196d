// Stand-in for AppLovin MAX's MaxRewardedAdListener (com.applovin:applovin-sdk, not served here).
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
