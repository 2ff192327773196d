/*
 * Runs a single startup call against the stored Context, chosen by kind: 0, 1 and 2 each select a
 * fixed static call, and any other value falls through to the default call. Each instance makes
 * exactly that one call every time it runs.
 */
package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.tiktok.appevents.TTIdentifierFactory;

public final class InitTaskRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public InitTaskRunnable(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProfileInstallerInitializer.c(this.context);
                break;
            case 1:
                ProfileInstallerInitializer.b(this.context);
                break;
            case 2:
                TTIdentifierFactory.a(this.context);
                break;
            default:
                com.applovin.impl.i1.c(this.context);
                break;
        }
    }
}
