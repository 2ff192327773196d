/*
 * Wraps one of seven static calls on an owner object as a Runnable, so the call can be handed to
 * anything that accepts a Runnable. The id fixed at construction picks the call, and the owner is
 * passed to it as the only argument.
 */
package unnamed;

public final class AdTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 5 each pick their own call, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int id;
    public final com.applovin.impl.f2 owner;

    public AdTaskRunnable(com.applovin.impl.f2 owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                com.applovin.impl.f2.G(this.owner);
                return;
            case 1:
                com.applovin.impl.f2.J(this.owner);
                return;
            case 2:
                com.applovin.impl.f2.H(this.owner);
                return;
            case 3:
                com.applovin.impl.f2.E(this.owner);
                return;
            case 4:
                com.applovin.impl.f2.F(this.owner);
                return;
            case 5:
                com.applovin.impl.f2.D(this.owner);
                return;
            default:
                com.applovin.impl.f2.C(this.owner);
        }
    }
}
