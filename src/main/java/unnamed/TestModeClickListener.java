/*
 * Forwards a view click, together with the stored object, to one of four static methods of class
 * a, chosen by a fixed index.
 */
package unnamed;

import android.view.View;

public final class TestModeClickListener implements View.OnClickListener
{
    /**
     * 0 calls d, 1 calls c, 2 calls b, and any other value, negatives included, calls a.
     */
    public final int index;
    public final com.applovin.impl.mediation.debugger.ui.testmode.a dialog;
    
    /**
     * Both values are fixed at construction, so one listener always routes to the same method.
     */
    public TestModeClickListener(final com.applovin.impl.mediation.debugger.ui.testmode.a dialog, final int index) {
        this.index = index;
        this.dialog = dialog;
    }
    
    // index selects which test-mode handler receives the click
    @Override
    public final void onClick(final View view) {
        final int index = this.index;
        final com.applovin.impl.mediation.debugger.ui.testmode.a dialog = this.dialog;
        switch (index) {
            case 0: {
                com.applovin.impl.mediation.debugger.ui.testmode.a.d(dialog, view);
                return;
            }
            case 1: {
                com.applovin.impl.mediation.debugger.ui.testmode.a.c(dialog, view);
                return;
            }
            case 2: {
                com.applovin.impl.mediation.debugger.ui.testmode.a.b(dialog, view);
                return;
            }
            default: {
                com.applovin.impl.mediation.debugger.ui.testmode.a.a(dialog, view);
                return;
            }
        }
    }
}
