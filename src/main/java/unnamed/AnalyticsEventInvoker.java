/*
 * Carries one analytics event to listeners. It holds an event time, a Format, a
 * DecoderReuseEvaluation and a selector. When ListenerSet delivers the event, invoke casts each
 * listener to AnalyticsListener and hands all four values to a static DefaultAnalyticsCollector
 * method chosen by the selector.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    /**
     * Selects the target in invoke: 0 goes to DefaultAnalyticsCollector.C, and any other value
     * goes to DefaultAnalyticsCollector.o.
     */
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation decoderReuseEvaluation;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime time, Format format, DecoderReuseEvaluation evaluation, int eventType) {
        this.eventType = eventType;
        this.eventTime = time;
        this.format = format;
        this.decoderReuseEvaluation = evaluation;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.eventType) {
            case 0 -> {
                DecoderReuseEvaluation evaluation = this.decoderReuseEvaluation;
                // The cast expects the ListenerSet to hold only AnalyticsListener instances; any
                // other listener type throws ClassCastException here.
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.C(this.eventTime, this.format, evaluation, analyticsListener);
            }
            default -> {
                DecoderReuseEvaluation evaluation = this.decoderReuseEvaluation;
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.o(this.eventTime, this.format, evaluation, analyticsListener);
            }
        }
    }
}
