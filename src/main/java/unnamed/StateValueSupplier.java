/*
 * Supplier that, on each get(), passes the stored player State to one of several SimpleBasePlayer
 * static methods chosen by index. Indexes 0 to 7 each pick their own method, and any other value
 * falls through to the default branch. The index is fixed at construction, so an instance makes
 * the same call every time.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

public final class StateValueSupplier implements ValueSupplier {
    public final int index;
    public final SimpleBasePlayer.State state;

    public StateValueSupplier(final SimpleBasePlayer.State state, final int n) {
        this.index = n;
        this.state = state;
    }

    @Override
    public final Object get() {
        final int index = this.index;
        final SimpleBasePlayer.State state = this.state;
        switch (index) {
            default: {
                return SimpleBasePlayer.g(state);
            }
            case 0: {
                return SimpleBasePlayer.N(state);
            }
            case 1: {
                return SimpleBasePlayer.U(state);
            }
            case 2: {
                return SimpleBasePlayer.J(state);
            }
            case 3: {
                return SimpleBasePlayer.l0(state);
            }
            case 4: {
                return SimpleBasePlayer.I(state);
            }
            case 5: {
                return SimpleBasePlayer.f(state);
            }
            case 6: {
                return SimpleBasePlayer.z(state);
            }
            case 7: {
                return SimpleBasePlayer.n(state);
            }
        }
    }
}
