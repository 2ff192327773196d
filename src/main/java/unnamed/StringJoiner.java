package unnamed;

/**
 * Log text joins of the event code: a text and a value, or an index check message.
 */
public final class StringJoiner {

    private StringJoiner() {
    }

    public static String join(String text, Object value) {
        return text + value;
    }

    /** prefix + a + infix + b, e.g. (5, 3, "index can't be >= size: ", " >= "). */
    public static String join(long a, long b, String prefix, String infix) {
        return prefix + a + infix + b;
    }
}
