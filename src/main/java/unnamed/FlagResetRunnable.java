/*
 * Runnable that clears one state flag on a ball: mode 0 makes it movable again, and any other mode
 * resets its colorChanged flag to false.
 */
package unnamed;

public final class FlagResetRunnable implements Runnable {
    public final int mode;
    public final Ball target;

    public FlagResetRunnable(Ball ball, int mode) {
        this.mode = mode;
        this.target = ball;
    }

    @Override
    public final void run() {
        int flagIndex = mode;
        Ball ballToReset = this.target;
        switch (flagIndex) {
            case 0:
                ballToReset.movable = true;
                return;
            default:
                ballToReset.colorChanged = false;
                return;
        }
    }
}
