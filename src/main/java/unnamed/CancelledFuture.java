package unnamed;

/**
 * A future that is cancelled as soon as it is created.
 */
public final class CancelledFuture extends FutureBase {
    /**
     * Null when cancellation causes are generated; a new instance is needed then.
     */
    public static final CancelledFuture CANCELLED =
        IncompleteFutureBase.GENERATE_CANCELLATION_CAUSES ? null : new CancelledFuture();

    public CancelledFuture() {
        cancel(false);
    }
}
