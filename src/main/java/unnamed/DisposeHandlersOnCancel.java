/*
 * On cancellation, disposes the handle of every given entry in array order.
 */
package unnamed;

public final class DisposeHandlersOnCancel implements CancellationListener {
    public final HandleEntry[] handles;

    public DisposeHandlersOnCancel(HandleEntry[] entryArray) {
        this.handles = entryArray;
    }

    public final void disposeAll() {
        HandleEntry[] handleEntryArray = this.handles;
        for (HandleEntry entry : handleEntryArray) {
            ResourceHandle handle = entry.handle;
            // A null handle stops the loop, so later handles stay undisposed; throw null makes
            // sure an exception escapes even if throwNull returns.
            if (handle == null) {
                Strings.throwNull("handle");
                throw null;
            }
            handle.dispose();
        }
    }

    @Override
    public final void onCancel(Throwable th) {
        disposeAll();
    }

    @Override
    public final String toString() {
        // Arrays do not override toString, so this shows the array's identity rather than its
        // entries.
        return "DisposeHandlersOnCancel[" + this.handles + "]";
    }
}
