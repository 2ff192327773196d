/*
 * Forwards a consent form dismissal, together with the three objects captured at construction, to
 * the static handler com.applovin.impl.privacy.cmp.a.g.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final com.applovin.impl.privacy.cmp.a consentManager;

    public final com.applovin.impl.m0 callback;

    public final com.applovin.impl.privacy.cmp.a.a_2 dialogState;

    public ConsentFormDismissListener(com.applovin.impl.privacy.cmp.a manager, com.applovin.impl.m0 listener, com.applovin.impl.privacy.cmp.a.a_2 state) {
        consentManager = manager;
        callback = listener;
        dialogState = state;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // The argument order differs from the constructor's: callback, dialog state and manager
        // come first, then the error the form reports.
        com.applovin.impl.privacy.cmp.a.g(callback, dialogState, consentManager, formError);
    }
}
