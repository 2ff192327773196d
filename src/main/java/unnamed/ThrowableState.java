/*
 * Holds a Throwable with a handled flag stored as a volatile int; the static initializer looks up
 * that field's Unsafe offset once.
 */
package unnamed;

import java.lang.reflect.Field;

public class ThrowableState {
    private volatile int _handled$volatile;
    public static final long handledOffset;
    public final Throwable error;

    public ThrowableState(Throwable error, boolean handled) {
        this.error = error;
        // Stored as 1 or 0 so the flag can be reached through the int field offset.
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + "[" + this.error + ']';
    }

    static {
        try {
            Field field = ThrowableState.class.getDeclaredField("_handled$volatile");
            handledOffset = UnsafeHolder.unsafe.objectFieldOffset(field);
        }
        catch (Throwable throwable) {
            // Any failure to find the field propagates out of class initialisation, so the class
            // cannot be used.
            throw ThrowableState.rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
