/*
 * Supplies the result of one static ExoPlayer.Builder call per get(), with the index fixed at
 * construction picking which method receives the stored RenderersFactory.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;

public final class PlayerBuilderSupplier implements InstanceProvider {
    public final int index;
    public final RenderersFactory renderersFactory;

    public PlayerBuilderSupplier(RenderersFactory renderersFactory, int i) {
        this.index = i;
        this.renderersFactory = renderersFactory;
    }

    @Override // unnamed.InstanceProvider
    public final Object get() {
        int i = this.index;
        RenderersFactory renderersFactory = this.renderersFactory;
        // 0, 1 and 2 pick a, f and q; every other index picks n, and the result is returned as a
        // plain Object.
        switch (i) {
            case 0:
                return ExoPlayer.Builder.a(renderersFactory);
            case 1:
                return ExoPlayer.Builder.f(renderersFactory);
            case 2:
                return ExoPlayer.Builder.q(renderersFactory);
            default:
                return ExoPlayer.Builder.n(renderersFactory);
        }
    }
}
