// Stand-in for AppLovin MAX's MaxReward (com.applovin:applovin-sdk, not served here): type only.
package com.applovin.mediation;

public interface MaxReward {
}
