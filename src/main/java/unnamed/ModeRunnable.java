/*
 * Runs one of three static y1 calls with the stored target and action, chosen by `mode`: 0 calls
 * `i`, 1 calls `j`, and any other value calls `d`.
 */
package unnamed;

public final class ModeRunnable implements Runnable {

    public final int mode;
    public final com.applovin.impl.adview.g target;
    public final Runnable action;

    public ModeRunnable(com.applovin.impl.adview.g target, Runnable action, int mode) {
        this.mode = mode;
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                com.applovin.impl.y1.i(target, action);
                break;
            case 1:
                com.applovin.impl.y1.j(target, action);
                break;
            default:
                com.applovin.impl.y1.d(target, action);
                break;
        }
    }
}
