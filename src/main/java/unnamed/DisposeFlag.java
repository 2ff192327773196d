package unnamed;

public final class DisposeFlag implements ManagedResource {
    /**
     * Static, so disposing any instance sets it for all; it is never cleared here.
     */
    public static boolean disposed = false;

    @Override
    public final void dispose() {
        disposed = true;
    }
}
