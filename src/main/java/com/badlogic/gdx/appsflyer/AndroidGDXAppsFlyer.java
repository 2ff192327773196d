/*
 * Android bridge that sends purchase and customer-id events to the AppsFlyer SDK, using the
 * Context given at construction.
 */
package com.badlogic.gdx.appsflyer;

import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AndroidGDXAppsFlyer implements GDXAppsFlyer {
    private Context context;

    public AndroidGDXAppsFlyer(Context c) {
        context = c;
    }

    @Override
    public void trackAdClick() {

    }

    @Override
    public void trackAdView() {

    }

    @Override
    public void trackInapp(final double price, final String inappID) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // Revenue is reported as 70 percent of the price, e.g. 4.99 gives about 3.493. The
        // currency is always USD, and the product id fills both content type and content id.
        eventValue.put(AFInAppEventParameterName.REVENUE, price * 0.7f);
        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, inappID);
        eventValue.put(AFInAppEventParameterName.CONTENT_ID, inappID);
        eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.PURCHASE, eventValue);
    }

    @Override
    public void setCustomerIdAndTrack(String id) {
        AppsFlyerLib.getInstance().setCustomerIdAndLogSession(id, context);
    }
}
