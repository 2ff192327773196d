package unnamed;

/**
 * String building helpers of the event code: a value put between a prefix and a suffix, texts
 * joined into a builder, and a builder finished with a value and a suffix.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** All parts appended in order, as a builder the caller may go on appending to. */
    public static StringBuilder concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** prefix + value + suffix, e.g. (3, "images/box", ".png") gives "images/box3.png". */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** The two texts appended to sb. */
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String wrap(int value, String prefix, String suffix) {
        return concat(value, prefix, suffix);
    }

    public static String formatWrapped(int value, String prefix, String suffix) {
        return concat(value, prefix, suffix);
    }

    public static String format(int value, String prefix, String suffix) {
        return concat(value, prefix, suffix);
    }

    public static String buildPath(int value, String prefix, String suffix) {
        return concat(value, prefix, suffix);
    }

    public static String buildKey(int value, String prefix, String suffix) {
        return concat(value, prefix, suffix);
    }

    /** prefix + value + pattern, e.g. (7, "EXC", "_%d") gives the key pattern "EXC7_%d". */
    public static String appendFormat(int value, String prefix, String pattern) {
        return prefix + value + pattern;
    }

    /** prefix + value, e.g. (1499, "mb_token") gives "mb_token1499". */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }

    /** sign + value, e.g. (5, "+") gives "+5". */
    public static String withSign(int value, String sign) {
        return sign + value;
    }

    public static String toText(int value, String prefix) {
        return prefix + value;
    }

    /** sb with value and suffix appended, as a string. */
    public static String appendAndBuild(Object value, String suffix, StringBuilder sb) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendWithSuffix(Object value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    public static String buildMessage(Object value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    /** x of slot index in a row of equal slots from left; anchor 0.5 is the slot's middle. */
    public static float spreadX(int index, float anchor, float slotWidth, float left) {
        return NumberParser.calcX(index, anchor, slotWidth, left);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
