/*
 * A Runnable that passes a diagnostics callback, an int code and a data object to one of two
 * ProfileInstaller static methods, chosen by the mode fixed at construction.
 */
package unnamed;

import androidx.profileinstaller.ProfileInstaller;

public final class DiagnosticRunnable
implements Runnable {
    public final int mode;
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final Object data;
    public final int code;

    @Override
    public final void run() {
        // Mode 0 falls out of the switch to the call after it. Every other mode takes the default
        // branch and returns right after its call.
        switch (this.mode) {
            default: {
                ProfileInstaller.b(this.callback, this.code, this.data);
                return;
            }
            case 0: 
        }
        ProfileInstaller.a(this.callback, this.code, this.data);
    }

    public DiagnosticRunnable(ProfileInstaller.DiagnosticsCallback diagnosticsCallback, int n, Object object, int n2) {
        this.mode = n2;
        this.callback = diagnosticsCallback;
        this.code = n;
        this.data = object;
    }
}
