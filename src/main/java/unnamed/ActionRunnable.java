/*
 * Runnable that hands its target to one of two static methods of the target's class: y1.h when
 * kind is 0, y1.k for any other kind.
 */
package unnamed;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final com.applovin.impl.y1 target;

    public ActionRunnable(com.applovin.impl.y1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        var k = kind;
        var t = target;
        switch (k) {
            case 0:
                com.applovin.impl.y1.h(t);
                return;
            default:
                com.applovin.impl.y1.k(t);
                return;
        }
    }

}
