/*
 * Converts between bytes and Base64 text using either the standard alphabet or the URL-safe one,
 * which differ only in their last two symbols. Encoding turns a string into UTF-8 bytes and maps
 * every three bytes to four symbols, padding with '='. Decoding strips the padding, looks each
 * symbol up in the alphabet's key table and packs each four 6-bit values back into up to three
 * bytes. Invalid input is reported through Checks.fail and yields null.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public abstract class Base64Codec
{
    /**
     * The key array is the decode lookup indexed by character, and the symbols array is the encode
     * table indexed by 6-bit value.
     */
    public static final TaskWorker standardAlphabet = new TaskWorker('+', '/');
    public static final TaskWorker urlSafeAlphabet = new TaskWorker('-', '_');

    public static byte[] decode(final String s)
    {
        final char[] array = s.toCharArray();
        return decodeChars(array, (byte[]) Base64Codec.standardAlphabet.key, array.length);
    }

    /**
     * Only the first length characters are read. Example "TWE=": length 4 passes the check,
     * stripping one '=' leaves 3, and 3*3/4 gives 2 output bytes.
     */
    public static byte[] decodeChars(final char[] array, final byte[] key, int length)
    {
        if (length % 4 != 0) {
            Checks.fail("Length of Base64 encoded input string is not a multiple of 4.");
            return null;
        }
        while (length > 0 && array[length - 1] == '=') {
            --length;
        }
        final byte[] value = new byte[length * 3 / 4];
        int i = 0;
        int n = 0;
        while (i < length) {
            final char c = array[i];
            final char c2 = array[i + 1];
            // Missing third or fourth characters of a short final group are filled with 'A'. The
            // bytes they would feed fall past the end of the array, and the bounds checks below
            // skip them.
            char c3 = 'A';
            char c4;
            if (i + 2 < length) {
                c4 = array[i + 2];
                i += 3;
            }
            else {
                i += 2;
                c4 = 'A';
            }
            if (i < length) {
                c3 = array[i];
                ++i;
            }
            // Keeps the index into the key table within the 128 ASCII codes. Negative table
            // entries then mark symbols outside the alphabet.
            if (c > '\u007f' || c2 > '\u007f' || c4 > '\u007f' || c3 > '\u007f') {
                Checks.fail("Illegal character in Base64 encoded data.");
                return null;
            }
            final byte b = key[c];
            final byte b2 = key[c2];
            final byte b3 = key[c4];
            final byte b4 = key[c3];
            if (b < 0 || b2 < 0 || b3 < 0 || b4 < 0) {
                Checks.fail("Illegal character in Base64 encoded data.");
                return null;
            }
            // Each group yields up to three bytes, and writing stops once n reaches value.length,
            // so for "TWE=" only the first two are stored.
            final int n2 = b3 >>> 2;
            final int n3 = (b4 & 0x3F) | b3 << 6;
            final int n4 = n + 1;
            value[n] = (byte)(b << 2 | b2 >>> 4);
            if (n4 < value.length) {
                n += 2;
                value[n4] = (byte)((b2 & 0xF) << 4 | n2);
            }
            else {
                n = n4;
            }
            if (n >= value.length) {
                continue;
            }
            value[n] = (byte)n3;
            ++n;
        }
        return value;
    }

    public static String decodeString(final String s, final boolean b)
    {
        final char[] charArray = s.toCharArray();
        final byte[] bytes = decodeChars(charArray, (byte[]) (b ? Base64Codec.urlSafeAlphabet : Base64Codec.standardAlphabet).key, charArray.length);
        // The decoded bytes become text through the platform default charset.
        return (bytes == null) ? null : new String(bytes);
    }

    public static char[] encodeBytes(final byte[] array, final char[] value)
    {
        final int length = array.length;
        // n counts the symbols that carry data, and later positions become '='. For 4 input bytes,
        // n is 6 and the output holds 8 chars, so the last two are '='.
        final int n = (length * 4 + 2) / 3;
        final char[] array2 = new char[(length + 2) / 3 * 4];
        int i = 0;
        int n2 = 0;
        while (i < length) {
            final int n3 = i + 1;
            final int n4 = array[i] & 0xFF;
            int n7;
            // Bytes past the end read as 0, so the last group still produces four indices.
            if (n3 < length) {
                final int n5 = array[n3] & 0xFF;
                i = n3 + 1;
                n7 = n5;
            }
            else {
                i = n3;
                n7 = 0;
            }
            int n8;
            if (i < length) {
                n8 = (array[i++] & 0xFF);
            }
            else {
                n8 = 0;
            }
            final int n9 = (n4 & 0x3) << 4 | n7 >>> 4;
            final int n10 = (n7 & 0xF) << 2 | n8 >>> 6;
            final int n11 = n8 & 0x3F;
            final int n12 = n2 + 1;
            array2[n2] = value[n4 >>> 2];
            final int n13 = n12 + 1;
            array2[n12] = value[n9];
            array2[n13] = ((n13 < n) ? value[n10] : '=');
            array2[n13 + 1] = ((n13 + 1 < n) ? value[n11] : '=');
            n2 = n13 + 2;
        }
        return array2;
    }

    public static String encodeToString(final String s, final boolean b)
    {
        String s2;
        try {
            s2 = new String(encodeBytes(s.getBytes("UTF-8"), (char[])(b ? Base64Codec.urlSafeAlphabet : Base64Codec.standardAlphabet).symbols));
        }
        catch (UnsupportedEncodingException ex) {
            // An encoding failure returns an empty string, not null as the decode methods do.
            s2 = "";
        }
        return s2;
    }
}
