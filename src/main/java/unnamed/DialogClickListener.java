/*
 * Dialog button listener whose kind, fixed at construction, decides how the click and the target
 * object are handled. Kind 0 runs the game's own dialog action and 1 calls the activity's b
 * method. Kinds 2 to 5 and any other value forward the dialog and button index to static handlers
 * of login, device-auth, AppLovin and Vungle classes.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import com.badlogic.gdx.activity.CooYoGameActivity;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                DialogAction action = (DialogAction) target;
                // Kind 0 closes the dialog first, posts runnable 0 to GdxGlobals.app only when the
                // host has a callback, and always runs runnable 1 on the activity's UI thread.
                dialog.cancel();
                DialogHost host = action.host;
                if (host.callback != null) {
                    GdxGlobals.app.postRunnable(new DialogActionRunnable(action, 0));
                }
                host.activity.runOnUiThread(new DialogActionRunnable(action, 1));
                return;
            }
            case 1: {
                CooYoGameActivity activity = (CooYoGameActivity) target;
                String admob_main_inter_id = CooYoGameActivity.admob_main_inter_id;
                activity.b();
                return;
            }
            case 2:
                LoginButton.LoginClickListener.a((LoginManager) target, dialog, which);
                return;
            case 3:
                DeviceAuthDialog.d((DeviceAuthDialog) target, dialog, which);
                return;
            case 4:
                com.applovin.impl.t3.e((com.applovin.impl.t3) target, dialog, which);
                return;
            case 5:
                com.applovin.impl.v0.d((Uri) target, dialog, which);
                return;
            // Any kind outside 0 to 5 lands here, so target must then be a w or the cast throws
            // ClassCastException.
            default:
                com.vungle.ads.internal.presenter.w.a((com.vungle.ads.internal.presenter.w) target, dialog, which);
                return;
        }
    }
}
