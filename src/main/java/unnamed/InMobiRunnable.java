/*
 * Runnable that calls one of two static methods of com.inmobi.media.n1 with the stored target,
 * picked by kind. Kind 0 calls c and any other value calls b.
 */
package unnamed;

public final class InMobiRunnable implements Runnable {

    public final int kind;
    public final com.inmobi.media.n1 target;

    public InMobiRunnable(com.inmobi.media.n1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        com.inmobi.media.n1 target = this.target;
        switch (kind) {
            case 0:
                com.inmobi.media.n1.c(target);
                return;
            default:
                com.inmobi.media.n1.b(target);
                return;
        }
    }
}
