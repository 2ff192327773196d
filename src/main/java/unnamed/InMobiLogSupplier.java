/*
 * Deferred call on the held logger, with kind choosing the Oa.a form: kind 0 passes the tag
 * "IncompleteLogFinalizer", and any other kind passes the logger alone.
 */
package unnamed;

import com.inmobi.media.Oa;

public final class InMobiLogSupplier implements NoArgFunction {
    public final int kind;
    public final Oa logger;

    public InMobiLogSupplier(Oa logger, int kind) {
        this.kind = kind;
        this.logger = logger;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Oa logger = this.logger;
        switch (i) {
            case 0:
                return Oa.a(logger, "IncompleteLogFinalizer");
            default:
                return Oa.a(logger);
        }
    }
}
