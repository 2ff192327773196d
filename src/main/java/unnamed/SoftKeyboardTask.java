/*
 * Runnable with two behaviours chosen by kind. Kind 0 shows or hides the Android soft keyboard for
 * the game's surface view; any other kind passes the show flag as a Boolean to a ResultCallback.
 * The target must be an AndroidHost for kind 0 and a ResultCallback otherwise, or the cast fails.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

public final class SoftKeyboardTask
implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean show;

    public SoftKeyboardTask(int kind, Object target, boolean show) {
        this.kind = kind;
        this.target = target;
        this.show = show;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AndroidHost androidHost = (AndroidHost)this.target;
                InputMethodManager inputMethodManager = (InputMethodManager)androidHost.activity.getSystemService("input_method");
                Application application = androidHost.application;
                if (this.show) {
                    GameSurfaceView gameSurfaceView = ((AndroidGraphics)application.getGraphics()).view;
                    // restartInput runs only when the input type actually changes, so repeated
                    // show requests don't reset the input connection.
                    if (gameSurfaceView.inputType != 1) {
                        gameSurfaceView.inputType = 1;
                        inputMethodManager.restartInput(gameSurfaceView);
                    }
                    // showSoftInput acts on a view that can take focus, so the view is made
                    // focusable first.
                    gameSurfaceView.setFocusable(true);
                    gameSurfaceView.setFocusableInTouchMode(true);
                    inputMethodManager.showSoftInput(((AndroidGraphics)application.getGraphics()).view, 0);
                } else {
                    // Hiding needs only the view's window token, not focus.
                    inputMethodManager.hideSoftInputFromWindow(((AndroidGraphics)application.getGraphics()).view.getWindowToken(), 0);
                }
                return;
            }
            default:
                ((ResultCallback)this.target).call(Boolean.valueOf(this.show));
                return;
        }
    }
}
