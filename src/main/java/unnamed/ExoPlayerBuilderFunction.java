/*
 * Adapts three one-argument calls to ObjectMapper.apply, choosing one by kind, with context
 * holding the bound first argument or receiver. Kinds 0 and 1 pass an AnalyticsCollector and the
 * input Clock to two static ExoPlayer.Builder helpers.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

public final class ExoPlayerBuilderFunction implements ObjectMapper {

    public final int kind;
    public final Object context;

    public ExoPlayerBuilderFunction(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        Object obj = this.context;
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.r((AnalyticsCollector) obj, (Clock) input);
            case 1:
                return ExoPlayer.Builder.o((AnalyticsCollector) obj, (Clock) input);
            default:
                // Every kind other than 0 and 1 lands here, so context must be a
                // FragmentedMp4Extractor and input a Track, or the casts throw ClassCastException.
                return ((FragmentedMp4Extractor) obj).modifyTrack((Track) input);
        }
    }
}
