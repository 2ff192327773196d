// Part of the stand-in for AppLovin MAX (com.applovin:applovin-sdk, not served here). There is no ad
// network: every load and show is answered, on the main thread as the SDK does, with "no fill".
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

final class NoAdService {
    /** MAX's error code for "no ad to show". */
    static final int NO_FILL = 204;

    private static Handler handler;

    private NoAdService() {
    }

    static synchronized void post(Runnable r) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(r);
    }

    static MaxError noFill() {
        return new MaxError() {
            @Override
            public int getCode() {
                return NO_FILL;
            }

            @Override
            public String getMessage() {
                return "No ad service in this build";
            }
        };
    }

    static MaxAd ad(final String adUnitId) {
        return new MaxAd() {
            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public String getNetworkName() {
                return "";
            }

            @Override
            public double getRevenue() {
                return 0;
            }
        };
    }
}
