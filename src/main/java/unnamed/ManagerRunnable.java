/*
 * Runnable that calls one of three static methods of the owner's class with the owner as argument.
 * Ids 0 and 1 pick their own method, and any other id takes the default branch.
 */
package unnamed;

public final class ManagerRunnable implements Runnable {
    public final int id;
    public final com.applovin.impl.sdk.m owner;

    public ManagerRunnable(com.applovin.impl.sdk.m owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                com.applovin.impl.sdk.m.d(this.owner);
                return;
            case 1:
                com.applovin.impl.sdk.m.e(this.owner);
                return;
            default:
                com.applovin.impl.sdk.m.b(this.owner);
        }
    }
}
