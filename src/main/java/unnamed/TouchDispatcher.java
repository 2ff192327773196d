/*
 * Touch listener that forwards the view and event to one of four static r6 methods with the stored
 * handler, chosen by kind 0, 1 or 2, with every other kind using r6.a. The returned boolean is the
 * listener's consumed result.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatcher implements View.OnTouchListener {

    public final int kind;
    public final com.inmobi.media.r6 handler;

    public TouchDispatcher(com.inmobi.media.r6 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        var k = kind;
        var h = handler;
        switch (k) {
            case 0:
                return com.inmobi.media.r6.c(h, v, e);
            case 1:
                return com.inmobi.media.r6.d(h, v, e);
            case 2:
                return com.inmobi.media.r6.b(h, v, e);
            default:
                return com.inmobi.media.r6.a(h, v, e);
        }
     }

}
