package unnamed;

/**
 * Finishes a log text: sb with four more parts appended, as a string.
 */
public final class StringBuilderUtil {

    private StringBuilderUtil() {
    }

    public static String appendToString(StringBuilder sb, Object a, Object b, Object c, Object d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }
}
