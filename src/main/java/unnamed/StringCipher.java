/*
 * Turns a string into a checked text token and back, keyed by a second string. encode adds the
 * key's UTF-8 bytes to the value's bytes, writes the byte count, '#' and two hex digits per byte,
 * shifts each character through a 65-symbol alphabet, then appends the shift and a checksum.
 * decode verifies the checksum and undoes each step in reverse, returning null when a check fails.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.HashMap;

public abstract class StringCipher implements SaveFile {
    private static final String displayStr = "$rDTohA5NayB1Q3Ie4Rs08qOSk27l6xGt9WEHcmdbVgwF@pjLPXiKZfU#MunJCvzY";
    private static final String HEX_STR = "0123456789ABCDEF";
    /**
     * Maps each alphabet character to its position, used to shift characters in both directions.
     */
    public static final HashMap<Character, Integer> alphabetIndex;
    public static final Charset charset;

    static {
        new HashMap<>();
        alphabetIndex = new HashMap<>();
        new HashMap<>();
        charset = Charset.forName("UTF-8");
        for (int i = 0; i < 65; i++) {
            alphabetIndex.put(Character.valueOf(displayStr.charAt(i)), Integer.valueOf(i));
        }
    }

    public static String decode(String image, String defValue) {
        byte[] chars;
        if (defValue.length() >= 2) {
            // the last character is a checksum over the others
            int checksum = 0;
            for (int i = 0; i < defValue.length() - 1; i++) {
                checksum += defValue.charAt(i);
            }
            if (checksum > 65) {
                checksum %= 65;
            }
            if (defValue.charAt(defValue.length() - 1) == displayStr.charAt(checksum)) {
                // The character before the checksum is the shift that encode appended.
                int length = defValue.length() - 2;
                int intValue = alphabetIndex.get(Character.valueOf(defValue.charAt(length))).intValue();
                StringBuilder sb = new StringBuilder(length);
                for (int i2 = 0; i2 < length; i2++) {
                    // Reverses encode's shift by subtracting the position and the shift, then
                    // adding 65 until the index is non-negative.
                    int intValue2 = alphabetIndex.get(Character.valueOf(defValue.charAt(i2))).intValue() - i2 - intValue;
                    while (intValue2 < 0) {
                        intValue2 += 65;
                    }
                    sb.append(displayStr.charAt(intValue2));
                }
                String sb2 = sb.toString();
                int indexOf = sb2.indexOf(35);
                // Text before '#' is the decimal byte count; a count below 1 makes decode return
                // null.
                int count = NumberParser.parseInt(0, sb2.substring(0, indexOf));
                if (count < 1) {
                    chars = null;
                } else {
                    byte[] decoded = new byte[count];
                    int i3 = indexOf + 1;
                    // Reads only count hex pairs, so any padding added by encode is ignored.
                    for (int i4 = 0; i4 < count; i4++) {
                        int i5 = i3 + 1;
                        decoded[i4] = (byte) ((HEX_STR.indexOf(sb2.charAt(i3)) << 4) | HEX_STR.indexOf(sb2.charAt(i5)));
                        i3 = i5 + 1;
                    }
                    chars = decoded;
                }
                if (chars != null) {
                    byte[] bytes = image.getBytes(charset);
                    int i6 = 0;
                    for (int i7 = 0; i7 < chars.length; i7++) {
                        // Subtracting the key bytes cyclically reverses the addition in encode;
                        // byte arithmetic wraps, so the round trip holds for any byte values.
                        chars[i7] = (byte) (chars[i7] - bytes[i6]);
                        int next = i6 + 1;
                        if (next >= bytes.length) {
                            next = 0;
                        }
                        i6 = next;
                    }
                    return new String(chars, charset);
                }
                return null;
            }
            return null;
        }
        return null;
    }

    public static String encode(String image, String defValue) {
        byte[] bytes = image.getBytes(charset);
        byte[] bytes2 = defValue.getBytes(charset);
        int i = 0;
        for (int i2 = 0; i2 < bytes2.length; i2++) {
            // Key bytes repeat when the value is longer than the key, and each sum wraps within a
            // byte.
            bytes2[i2] = (byte) (bytes2[i2] + bytes[i]);
            int i3 = i + 1;
            i = i3 >= bytes.length ? 0 : i3;
        }
        StringBuilder sb = new StringBuilder((bytes2.length * 2) + 2);
        sb.append(bytes2.length);
        sb.append('#');
        for (byte b : bytes2) {
            // Example: byte 0x3C becomes "3C"; masking with 255 first stops negative bytes from
            // sign-extending.
            sb.append(HEX_STR.charAt((b & 255) >> 4));
            sb.append(HEX_STR.charAt(b & 15));
        }
        // A one-byte value gives "1#" plus two hex digits, four characters, so one random hex
        // digit is added to reach five.
        if (sb.length() < 5) {
            int length = 5 - sb.length();
            for (int i4 = 0; i4 < length; i4++) {
                sb.append(HEX_STR.charAt(RandomUtil.randomIndexBelow(16)));
            }
        }
        StringBuilder sb2 = new StringBuilder(sb.length());
        int i5 = 0;
        for (int i6 = 0; i6 < sb.length(); i6++) {
            i5 += sb.charAt(i6);
        }
        // The shift is derived from the whole text, so it varies with the token's content.
        int i7 = i5 % 65;
        for (int i8 = 0; i8 < sb.length(); i8++) {
            char charAt = sb.charAt(i8);
            // Every character of the intermediate text must be in the alphabet map, or unboxing
            // the missing index throws NullPointerException.
            int intValue = alphabetIndex.get(Character.valueOf(charAt)).intValue();
            // Character i moves by its own index plus the shift, wrapped into 0 to 64.
            int i9 = (i8 + intValue) + i7;
            if (i9 >= 65) {
                i9 %= 65;
            }
            sb2.append(displayStr.charAt(i9));
        }
        sb2.append(displayStr.charAt(i7));
        int i10 = 0;
        for (int i11 = 0; i11 < sb2.length(); i11++) {
            i10 += sb2.charAt(i11);
        }
        if (i10 > 65) {
            i10 %= 65;
        }
        // The checksum covers every character including the shift, matching decode's sum over all
        // but the last character.
        sb2.append(displayStr.charAt(i10));
        return sb2.toString();
    }
}
