package unnamed;

import android.app.Notification;

public abstract class NotificationStyles {
    /**
     * Notification.ProgressStyle exists only on recent Android API levels, so callers must check
     * the version first.
     */
    public static Notification.ProgressStyle newProgressStyle() {
        return new Notification.ProgressStyle();
    }
}
