/*
 * Runnable that performs one of four static calls chosen by the kind given at construction: 0, 1
 * and 2 each select their own call, and any other value selects the fourth.
 */
package unnamed;

public final class DelayedStaticCall implements Runnable {

    public final int kind;

    public DelayedStaticCall(int i) {
        kind = i;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.mbridge.msdk.config.component.common.util.d.d();
                return;
            case 1:
                com.inmobi.media.hj.c();
                return;
            case 2:
                com.applovin.impl.u7.c();
                return;
            default:
                com.inmobi.media.qk.b();
                return;
        }
    }
}
