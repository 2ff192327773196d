/*
 * Delivers one DRM session event. The dispatcher, listener and kind code are captured at
 * construction, and run passes both objects to one of four static EventDispatcher methods chosen
 * by kind.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmDispatchRunnable implements Runnable {
    /**
     * Final, so a given instance always dispatches through the same method.
     */
    public final int kind;
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    public DrmDispatchRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.listener = drmSessionEventListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        DrmSessionEventListener drmSessionEventListener = this.listener;
        DrmSessionEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Kind 0 calls f, 1 calls a and 2 calls d; every other value, negatives included, falls
        // through to b.
        switch (kind) {
            case 0:
                DrmSessionEventListener.EventDispatcher.f(eventDispatcher, drmSessionEventListener);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.a(eventDispatcher, drmSessionEventListener);
                return;
            case 2:
                DrmSessionEventListener.EventDispatcher.d(eventDispatcher, drmSessionEventListener);
                return;
            default:
                DrmSessionEventListener.EventDispatcher.b(eventDispatcher, drmSessionEventListener);
                return;
        }
    }
}
