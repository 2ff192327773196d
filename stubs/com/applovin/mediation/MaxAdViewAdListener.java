// Stand-in for AppLovin MAX's MaxAdViewAdListener (com.applovin:applovin-sdk, not served here): banner events.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
}
