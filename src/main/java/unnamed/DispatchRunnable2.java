/*
 * Runnable that passes its holder to one of two static methods: ka.a when kind is 0, ka.b for any
 * other kind.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {

    public final int kind;
    public final ValueHolder2 target;

    public DispatchRunnable2(ValueHolder2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        var k = kind;
        var t = target;
        switch (k) {
            case 0:
                com.inmobi.media.ka.a(t);
                return;
            default:
                com.inmobi.media.ka.b(t);
                return;
        }
    }

}
