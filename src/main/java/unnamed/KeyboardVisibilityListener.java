/*
 * Runs on each global layout pass of the host's root view and compares the display size with the
 * window's visible frame to get bottom, left and right insets. The results, plus the last positive
 * bottom inset seen in portrait and in the other orientation, are kept in static fields of
 * KeyboardHost, so every instance shares them. The host's listener is called only when one tracked
 * value differs from the stored one.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.badlogic.gdx.backends.android.AndroidApplication;

// Tracks the insets of the visible window frame and notifies the host's listener when they change.
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHost owner;
    public KeyboardVisibilityListener(KeyboardHost owner){ this.owner = owner; }
    @Override public final void onGlobalLayout() {
        View view = owner.rootView;
        // Nothing is measured or stored until the host has a root view.
        if (view != null) {
            Point point = new Point();
            AndroidApplication activity = owner.activity;
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            int orientation = activity.getResources().getConfiguration().orientation;
            // A bottom gap means something covers the lower part of the window; e.g. display
            // height 2000 and frame bottom 1200 give 800.
            int bottomInset = point.y - rect.bottom;
            int leftInset = rect.left;
            int rightInset = Math.abs(point.x - rect.right);
            if (bottomInset > 0) {
                if (orientation == 1) {
                    KeyboardHost.portraitInset = bottomInset;
                } else {
                    KeyboardHost.landscapeInset = bottomInset;
                }
            }
            // Reported as visible when there is a bottom gap now, or when no positive bottom gap
            // has yet been recorded in either orientation.
            boolean visible = (bottomInset > 0 || (KeyboardHost.landscapeInset == 0 && KeyboardHost.portraitInset == 0)) ? true : false;
            if (visible != KeyboardHost.insetVisible || bottomInset != KeyboardHost.bottomInset || leftInset != KeyboardHost.leftInset || rightInset != KeyboardHost.rightInset || orientation != KeyboardHost.orientation) {
                KeyboardHost.insetVisible = visible;
                KeyboardHost.bottomInset = bottomInset;
                KeyboardHost.leftInset = leftInset;
                KeyboardHost.rightInset = rightInset;
                KeyboardHost.orientation = orientation;
                AndroidHost android = owner.listener;
                if (android != null) {
                    android.onInsetsChanged();
                }
            }
        }
    }
}
