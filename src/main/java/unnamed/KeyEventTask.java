/*
 * Defers a call to the static N0.a until the task runs, passing along the captured N0, timestamp,
 * flag and config. The source is cast to either a View or an Activity first. The field is typed as
 * KeyEvent.Callback because View and Activity both implement that interface.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.N0;

public final class KeyEventTask implements Runnable {
    public final int mode;
    public final N0 target;
    public final KeyEvent.Callback source;
    public final long timestamp;
    public final boolean flag;
    public final com.inmobi.media.oj config;

    public KeyEventTask(N0 n0, KeyEvent.Callback callback, long l6, boolean bl6, com.inmobi.media.oj oj2, int n6) {
        this.mode = n6;
        this.target = n0;
        this.source = callback;
        this.timestamp = l6;
        this.flag = bl6;
        this.config = oj2;
    }

    @Override
    public final void run() {
        int n2 = this.mode;
        KeyEvent.Callback callback = this.source;
        // Mode 0 selects the View overload and any other mode selects the Activity overload; a
        // source of the other type throws ClassCastException.
        switch (n2) {
            case 0: {
                View view = (View) callback;
                N0.a(target, view, timestamp, flag, config);
                return;
            }
            default: {
                Activity activity = (Activity) callback;
                N0.a(target, activity, timestamp, flag, config);
                return;
            }
        }
    }
}
