package unnamed;

/**
 * Runs one of four static calls on the target; action values other than 0 to 2 all take the
 * default branch.
 */
public final class IbActionRunnable implements Runnable {
    public final int action;
    public final com.inmobi.media.ib target;

    public IbActionRunnable(com.inmobi.media.ib target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                com.inmobi.media.ib.a(this.target);
                return;
            case 1:
                com.inmobi.media.ib.c(this.target);
                return;
            case 2:
                com.inmobi.media.ib.b(this.target);
                return;
            default:
                com.inmobi.media.ib.e(this.target);
                return;
        }
    }
}
