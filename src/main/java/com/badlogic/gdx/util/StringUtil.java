package com.badlogic.gdx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers: formatting, parsing with a default, literal splitting and date text.
 */
public class StringUtil {
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** String.format with English digits, e.g. format("$%.2f", 1.5f) gives "$1.50". */
    public static String format(String pattern, Object... args) {
        return String.format(Locale.ENGLISH, pattern, args);
    }

    public static int convertInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static long convertLong(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static float convertFloat(String s, float def) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** Splits on the literal separator (not a regex); null gives an empty array. */
    public static String[] split(String s, String separator) {
        if (s == null) return new String[0];
        return s.split(Pattern.quote(separator));
    }

    /** At most maxLength characters of s; null stays null. */
    public static String subString(String s, int maxLength) {
        if (s == null || s.length() <= maxLength) return s;
        return s.substring(0, maxLength);
    }

    /**
     * Remaining seconds as "HH:mm:ss", with a day prefix above 24 hours, e.g. 90061 gives
     * "1D:01:01:01". Negative values show as zero.
     */
    public static String toDateString(long seconds) {
        if (seconds < 0) seconds = 0;
        long hours = seconds / 3600;
        String days = "";
        if (hours > 24) {
            days = hours / 24 + "D:";
            hours %= 24;
        }
        return format("%s%02d:%02d:%02d", days, hours, seconds / 60 % 60, seconds % 60);
    }

    /** Local date and time as "yyyy-MM-dd HH:mm:ss"; the first 10 characters are the date. */
    public static String longToDate(long time) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).format(new Date(time));
    }

    /** Inverse of longToDate; text it cannot read gives 0. */
    public static long dateToLong(String date) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
