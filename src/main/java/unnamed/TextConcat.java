package unnamed;

/**
 * Index check message of the event code: prefix + a + infix + b.
 */
public final class TextConcat {

    private TextConcat() {
    }

    public static String joinInts(long a, long b, String prefix, String infix) {
        return prefix + a + infix + b;
    }
}
