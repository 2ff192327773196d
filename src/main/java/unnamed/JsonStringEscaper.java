/*
 * Writes a string as a quoted JSON literal. Control characters, quotes and backslashes are
 * replaced with escapes from a table indexed by character code. Runs of plain characters are
 * copied in bulk between escapes.
 */
package unnamed;

public abstract class JsonStringEscaper
{
    public static final String[] escapes;
    public static final byte[] escapeFlags;
    
    // Escape sequences for control characters, quotes and backslashes.
    static {
        final String[] array = new String[93];
        for (int i = 0; i < 32; ++i) {
            array[i] = "\\u" + hexDigit(i >> 12) + hexDigit(i >> 8) + hexDigit(i >> 4) + hexDigit(i);
        }
        array[34] = "\\\"";
        array[92] = "\\\\";
        array[9] = "\\t";
        array[8] = "\\b";
        array[10] = "\\n";
        array[13] = "\\r";
        array[12] = "\\f";
        escapes = array;
        final byte[] flags = new byte[93];
        for (int j = 0; j < 32; ++j) {
            flags[j] = 1;
        }
        flags[34] = 34;
        flags[92] = 92;
        flags[9] = 116;
        flags[8] = 98;
        flags[10] = 110;
        flags[13] = 114;
        flags[12] = 102;
        escapeFlags = flags;
    }
    
    public static final void appendEscaped(final StringBuilder sb, final String s) {
        sb.append('\"');
        final int length = s.length();
        int start = 0;
        for (int i = 0; i < length; ++i) {
            final char ch = s.charAt(i);
            // Characters at 93 or above, or with no table entry, stay where they are and are
            // copied later as part of a run.
            if (ch < JsonStringEscaper.escapes.length && JsonStringEscaper.escapes[ch] != null) {
                sb.append(s, start, i);
                sb.append(JsonStringEscaper.escapes[ch]);
                start = i + 1;
            }
        }
        // When nothing was escaped, the whole string is appended in one call.
        if (start != 0) {
            sb.append(s, start, s.length());
        }
        else {
            sb.append(s);
        }
        sb.append('\"');
    }
    
    public static final char hexDigit(final int value) {
        final int nibble = value & 0xF;
        // 48 is '0' and 87 plus 10 is 'a', so the digits are lowercase, for example 11 gives 'b'.
        return (char)((nibble < 10) ? (nibble + 48) : (nibble + 87));
    }
}
