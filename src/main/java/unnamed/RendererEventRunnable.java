/*
 * Carries a video renderer event dispatcher and decoder counters so a dispatch can run later on
 * whichever thread runs this. Kind 0 calls the static e with both values, and any other kind calls
 * d.
 */
package unnamed;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class RendererEventRunnable implements Runnable {
    public final int kind;
    public final VideoRendererEventListener.EventDispatcher eventDispatcher;
    public final DecoderCounters decoderCounters;

    public RendererEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int kind) {
        this.kind = kind;
        this.eventDispatcher = dispatcher;
        this.decoderCounters = counters;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.e(this.eventDispatcher, this.decoderCounters);
                break;
            default:
                VideoRendererEventListener.EventDispatcher.d(this.eventDispatcher, this.decoderCounters);
                break;
        }
    }
}
