/*
 * Runnable that defers a static p2 call on a fixed target and ad metadata, picking which call from
 * the action code given at construction.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;

public final class AdMetaInfoTask implements Runnable {
    public final int action;
    public final com.inmobi.media.p2 target;
    public final AdMetaInfo info;

    public AdMetaInfoTask(com.inmobi.media.p2 target, AdMetaInfo info, int action) {
        this.action = action;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Action 0 calls p2.b; every other value, negative ones included, falls through to p2.a.
        switch (this.action) {
            case 0:
                com.inmobi.media.p2.b(this.target, this.info);
                return;
            default:
                com.inmobi.media.p2.a(this.target, this.info);
                return;
        }
    }
}
