/*
 * Supplies an object built from one BandwidthMeter through an ExoPlayer.Builder static method:
 * selector 0 uses t, and any other value uses i.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

public final class BandwidthMeterSupplier implements ObjectSupplier {

	public final int selector;
	public final BandwidthMeter bandwidthMeter;

	@Override
	public final Object get() {
	    switch (this.selector) {
	        case 0:
	            return ExoPlayer.Builder.t(this.bandwidthMeter);
	        default:
	            return ExoPlayer.Builder.i(this.bandwidthMeter);
	    }
	}

	public BandwidthMeterSupplier(BandwidthMeter bandwidthMeter, int selector) {
	    this.selector = selector;
	    this.bandwidthMeter = bandwidthMeter;
	}

}
