/*
 * Static factory helpers that construct Android ad-services request and builder objects and a
 * context-bound MediaPlayer, so callers get these platform types through one class instead of
 * calling their constructors directly.
 */
package unnamed;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.common.AdData;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.content.Context;
import android.media.MediaPlayer;

public abstract class AdRequestFactory {

    /**
     * Performs no work, so nothing depends on calling it before the other factory methods.
     */
    public static void prepare() {
    }

    /**
     * The long is passed through as the request's ad selection id, paired with the config used for
     * that selection.
     */
    public static ReportImpressionRequest newReportImpressionRequest(long j, AdSelectionConfig adSelectionConfig) {
        return new ReportImpressionRequest(j, adSelectionConfig);
    }


    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static JoinCustomAudienceRequest.Builder newJoinCustomAudienceRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }


    public static MediaPlayer newMediaPlayer(Context context) {
        return new MediaPlayer(context);
    }
}
