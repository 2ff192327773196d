/*
 * Holds a billing client version, a context and a mode so that an in-app purchase auto-logging
 * call can run later as a Runnable. The mode, fixed at construction, picks which
 * InAppPurchaseAutoLogger entry point is called.
 */
package unnamed;

import android.content.Context;

import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;

/**
 * 调用内购自动记录
 */
public final class BillingLogRunnable implements Runnable {
    public final InAppPurchaseUtils.BillingClientVersion version;
    public final Context context;
    public final int mode;

    public BillingLogRunnable(InAppPurchaseUtils.BillingClientVersion billingClientVersion, Context context, int mode) {
        this.mode = mode;
        version = billingClientVersion;
        this.context = context;
    }

    @Override
    public final void run() {
        // Mode 0 calls c, and every other value, negatives included, falls to b.
        switch (mode) {
            case 0:
                InAppPurchaseAutoLogger.c(version, context);
                break;
            default:
                InAppPurchaseAutoLogger.b(version, context);
                break;
        }
    }
}
