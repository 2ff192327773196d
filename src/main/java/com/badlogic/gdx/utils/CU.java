package com.badlogic.gdx.utils;

import com.badlogic.gdx.util.StringUtil;

/**
 * Reads typed values from the columns of a split config line, with a default for missing or bad
 * cells.
 */
public class CU {

    /** The trimmed cell, or "" when the line has no such column. */
    public static String getStr(String[] cols, int index) {
        if (cols == null || index < 0 || index >= cols.length || cols[index] == null) return "";
        return cols[index].trim();
    }

    public static int getInt(String[] cols, int index, int def) {
        return StringUtil.convertInt(getStr(cols, index), def);
    }

    public static long getLong(String[] cols, int index, long def) {
        return StringUtil.convertLong(getStr(cols, index), def);
    }

    public static int[] getIntArr(String[] cols, int index, String separator) {
        return getIntArr(getStr(cols, index), separator);
    }

    /**
     * "1,2,3" with separator "," gives {1, 2, 3}. Empty text or any part that is not an int gives
     * null.
     */
    public static int[] getIntArr(String str, String separator) {
        if (str == null || str.trim().isEmpty()) return null;
        String[] parts = StringUtil.split(str.trim(), separator);
        int[] values = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) values[i] = Integer.parseInt(parts[i].trim());
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }
}
