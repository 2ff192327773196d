/*
 * A ListenerSet event that carries an event time, an int and a boolean, and passes them with the
 * listener to one of three static DefaultAnalyticsCollector methods each time it is invoked for a
 * listener. The type chosen at construction picks the method, and the three-argument constructor
 * always sets type 1.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    public final int value;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, boolean flag, int value, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.flag = flag;
        this.value = value;
    }

    public final int type;

    /**
     * The int comes before the boolean here, the reverse of the four-argument constructor, and
     * type is fixed at 1.
     */
    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, int value, boolean flag) {
        this.type = 1;
        this.eventTime = eventTime;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object o) {
        // Types 0 and 1 each have their own method, and any other value falls to the default
        // branch; o must be an AnalyticsListener or the cast throws.
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.E(eventTime, value, flag, (AnalyticsListener) o);
                break;
            case 1:
                DefaultAnalyticsCollector.v(eventTime, value, flag, (AnalyticsListener) o);
                break;
            default:
                DefaultAnalyticsCollector.N(eventTime, value, flag, (AnalyticsListener) o);
        }
    }
}
