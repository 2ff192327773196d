/*
 * Runnable that applies one of four static helpers to the stored target, chosen by kind: 0, 1 and
 * 2 each pick their own, and any other value picks the last.
 */
package unnamed;

public final class ListenerRunnable implements Runnable {

    public final int kind;
    public final com.applovin.impl.j0 target;

    public ListenerRunnable(com.applovin.impl.j0 j0Var, int i) {
        kind = i;
        target = j0Var;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.applovin.impl.j0.l(target);
                return;
            case 1:
                com.applovin.impl.j0.j(target);
                return;
            case 2:
                com.applovin.impl.j0.m(target);
                return;
            default:
                com.applovin.impl.j0.k(target);
                return;
        }
    }
}
