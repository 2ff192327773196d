/*
 * Holds one shared throwable created at class load, with its stack trace replaced by
 * emptyStackTrace.
 */
package unnamed;

public final class PreallocatedException extends StacklessThrowable {
    public static final PreallocatedException PREALLOCATED;

    static {
        PREALLOCATED = new PreallocatedException();
        StackTraceElement[] elements = emptyStackTrace;
        PREALLOCATED.setStackTrace(elements);
    }
}
