package unnamed;

/**
 * Lenient number parsing for config strings: a value that is missing or not a number gives the default.
 */
public final class NumberParser {

    public static int parseInt(int defValue, String str) {
        if (str == null) return defValue;
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long parseLong(long defValue, String str) {
        if (str == null) return defValue;
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** Splits on the literal separator; an empty or null string gives no parts. */
    public static String[] split(String str, String sep) {
        if (str == null || str.isEmpty()) return new String[0];
        return str.split(java.util.regex.Pattern.quote(sep), -1);
    }

    /**
     * Seconds left as "HH:MM:SS", with a "nD:" prefix above 24 hours as ServerTimeMgr shows it, or
     * endText once none are left.
     */
    public static String formatLeft(int seconds, String endText) {
        if (seconds <= 0) return endText;
        int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        String days = "";
        if (h > 24) {
            days = h / 24 + "D:";
            h = h % 24;
        }
        return days + String.format("%02d:%02d:%02d", h, m, s);
    }

    /** x of slot index laid out in a row of equal slots from left; anchor 0.5 is the slot's middle. */
    public static float calcX(int index, float anchor, float slotWidth, float left) {
        return left + (index + anchor) * slotWidth;
    }
}
