/*
 * Routes an Android touch event to one of four handlers chosen by type. Type 0 goes to a web view
 * container and 1 to a DragStartHelper. Type 2 and any other value go to static a() methods of two
 * further classes. target must be the class its type expects or the cast throws, and the handler's
 * result is returned as whether the event was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.DragStartHelper;

import com.unity3d.ads.adplayer.AndroidWebViewContainer;

public final class ViewTouchDelegate implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public ViewTouchDelegate(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                return AndroidWebViewContainer.a((AndroidWebViewContainer) this.target, view, motionEvent);
            case 1:
                return ((DragStartHelper) this.target).onTouch(view, motionEvent);
            case 2:
                return com.vungle.ads.internal.ui.view.j.a((com.vungle.ads.internal.ui.view.j) this.target, view, motionEvent);
            default:
                return com.vungle.ads.internal.n1.a((com.vungle.ads.internal.n1) this.target, view, motionEvent);
        }
    }
}
