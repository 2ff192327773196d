/*
 * Media3 listener event that hands a stored event time and media load data to an
 * AnalyticsListener. It goes through one of two static DefaultAnalyticsCollector helpers: V for
 * event type 0 and b for all other types. The listener set calls invoke with each registered
 * listener as the argument, so the same stored data reaches every listener.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class MediaLoadEventNotifier implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    public MediaLoadEventNotifier(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object object) {
        switch (this.eventType) {
            case 0: {
                DefaultAnalyticsCollector.V(this.eventTime, this.mediaLoadData, (AnalyticsListener) object);
                return;
            }
            default: {
                DefaultAnalyticsCollector.b(this.eventTime, this.mediaLoadData, (AnalyticsListener) object);
            }
        }
    }
}
