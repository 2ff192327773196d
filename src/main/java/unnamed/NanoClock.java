/*
 * Measures nanoseconds elapsed since this class was first initialized.
 */
package unnamed;

public abstract class NanoClock implements Clock2 {
    public static final int INITIAL;
    public static final long startNanos;

    static {
        INITIAL = 0;
        startNanos = System.nanoTime();
    }

    public static long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }
}
